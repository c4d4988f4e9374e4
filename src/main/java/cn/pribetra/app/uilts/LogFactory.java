package cn.pribetra.app.uilts;

import android.util.Log;

import cn.pribetra.app.api.Constant;

public class LogFactory {
    /**
     * Logs only in a debug build (Constant.ISDEBUG).
     */
    public static void test(String message) {
        if (Constant.ISDEBUG) {
            Log.d("test", message);
        }
    }
}
