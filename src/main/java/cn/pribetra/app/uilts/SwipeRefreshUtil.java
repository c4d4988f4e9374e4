package cn.pribetra.app.uilts;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;

public class SwipeRefreshUtil {
    /**
     * The app's colours for the refresh spinner.
     */
    public static void init(SwipeRefreshLayout swipeRefresh) {
        swipeRefresh.setColorSchemeColors(Color.parseColor("#2F9BF0"), Color.parseColor("#C41E3A"));
    }
}
