/*
 * Parses JSON into an instance of the given class with one shared Gson.
 */
package cn.pribetra.app.uilts;

import com.google.gson.Gson;

public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }
}
