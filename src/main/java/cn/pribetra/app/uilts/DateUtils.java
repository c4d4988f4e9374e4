/*
 * True when the millisecond time falls on today's date in the default time zone, matched by year
 * and day of year.
 */
package cn.pribetra.app.uilts;

import java.util.Calendar;

public class DateUtils {
    public static boolean isToday(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        return now.get(Calendar.YEAR) == time.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR);
    }
}
