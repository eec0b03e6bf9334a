// Stand-in for the host: JSON form of messages for logs.
package org.fenlario.core.cloudbus;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class CloudBusGson {
    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }
}
