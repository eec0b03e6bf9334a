// Stand-in for the host: JSON conversion with gson.
package org.fenlario.utils.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

public class JSONObjectUtil {
    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public static String toJsonString(Object obj) {
        return gson.toJson(obj);
    }

    public static <T> T toObject(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> T toObject(JsonElement json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> T rehashObject(Object obj, Class<T> clazz) {
        return gson.fromJson(gson.toJsonTree(obj), clazz);
    }
}
