/*
 * Reads and writes settings by key, looking up the private app_config file through App on each
 * call.
 */
package cn.pribetra.app.uilts;

import android.content.Context;
import android.content.SharedPreferences;

import cn.pribetra.app.App;

/**
 * The app's stored settings, in one SharedPreferences file.
 */
public class SPUtils {
    private static final SPUtils INSTANCE = new SPUtils();

    public static SPUtils getIntance() {
        return INSTANCE;
    }

    /**
     * The platform caches SharedPreferences by name, so repeated lookups return the same object.
     */
    private SharedPreferences preferences() {
        return App.getInstance().getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // An absent key returns an empty string.
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public void setString(String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        preferences().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }
}
