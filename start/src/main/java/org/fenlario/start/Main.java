/*
 * Runs the booted host as a line-driven API console. Each stdin line that is not blank or a #
 * comment holds a message class simple name, optionally followed by JSON fields. The message is
 * built by reflection, sent under the current session, and answered with one output line: the
 * result's class name and its non-null fields as JSON. A session key in the JSON switches the
 * current session for that line and later ones. Any SessionInventory found in a result is
 * remembered as the latest login. A bad line prints an ErrorCode line and the loop goes on until
 * end of input, then the host shuts down.
 */
package org.fenlario.start;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.fenlario.core.HostBoot;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;

import java.io.BufferedReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import static org.fenlario.core.Platform.argerr;

public class Main {
    // Messages may redeclare a field of their superclass, which gson refuses; the subclass field wins.
    private static List<Field> fields(Class<?> clz) {
        List<Field> ret = new ArrayList<>();
        Set<String> names = new HashSet<>();
        // Walks from the class up to Object; subclass fields are seen first, so names.add rejects
        // a later field with the same name.
        for (Class<?> c = clz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // Static and transient fields are left out, as gson leaves them out by default.
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && names.add(f.getName())) {
                    // Needed to read and write private fields.
                    f.setAccessible(true);
                    ret.add(f);
                }
            }
        }
        return ret;
    }

    private static Object fromJson(Gson gson, JsonObject json, Class<?> clz) throws ReflectiveOperationException {
        // Requires a no-argument constructor; fields missing from the JSON keep the value it gives
        // them.
        Object obj = clz.getDeclaredConstructor().newInstance();
        for (Field f : fields(clz)) {
            if (json.has(f.getName())) {
                // The generic type keeps type arguments, so a List<String> field is read as a list
                // of strings.
                Object v = gson.fromJson(json.get(f.getName()), f.getGenericType());
                // gson reads an unknown enum name as null
                if (v == null && !json.get(f.getName()).isJsonNull()) {
                    throw new IllegalArgumentException(String.format("invalid value %s for field[%s]", json.get(f.getName()), f.getName()));
                }
                f.set(obj, v);
            }
        }
        return obj;
    }

    private static String toJson(Gson gson, Object obj) throws IllegalAccessException {
        JsonObject ret = new JsonObject();
        for (Field f : fields(obj.getClass())) {
            Object v = f.get(obj);
            // Null fields are left out of the printed JSON.
            if (v != null) {
                ret.add(f.getName(), gson.toJsonTree(v));
            }
        }
        return gson.toJson(ret);
    }

    public static void main(String[] args) throws Exception {
        HostBoot host = HostBoot.boot();
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        // Message classes keyed by simple name; if two share a simple name, only the last one
        // registered stays.
        Map<String, Class> apis = new HashMap<>();
        for (Class c : APIMessage.apiMessageClasses) {
            apis.put(c.getSimpleName(), c);
        }

        // Starts as the admin session and stays in force across lines until a session key changes
        // it.
        SessionInventory session = host.adminSession();
        SessionInventory lastLogin = null;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // Splits off the first word only: a line such as APIQuerySecurityGroupMsg
            // {"conditions":[]} gives the class name and the JSON text.
            String[] parts = line.split("\\s+", 2);
            try {
                Class clz = apis.get(parts[0]);
                if (clz == null) {
                    throw new IllegalArgumentException("no API message named " + parts[0]);
                }
                // Malformed or non-object JSON throws a RuntimeException here, which is printed as
                // an error line.
                JsonObject json = parts.length > 1 ? JsonParser.parseString(parts[1]).getAsJsonObject() : new JsonObject();
                if (json.has("session")) {
                    // The session key is removed before the message is built, so it is not read as
                    // a field; its value must be an object with a uuid.
                    String uuid = json.remove("session").getAsJsonObject().get("uuid").getAsString();
                    // "last" names the session of the latest login, "admin" the stand-in admin's
                    SessionInventory picked = "last".equals(uuid) ? lastLogin : "admin".equals(uuid) ? host.adminSession() : host.session(uuid);
                    // "last" before any login gives null; the line then fails and the current
                    // session stays as it was.
                    if (picked == null) {
                        throw new IllegalArgumentException("no session " + uuid);
                    }
                    session = picked;
                }
                Message result = host.call((APIMessage) fromJson(gson, json, clz), session);
                // A SessionInventory field of any result, not only of login replies, replaces
                // lastLogin; if there are several, the last one scanned wins.
                for (Field f : fields(result.getClass())) {
                    if (f.get(result) instanceof SessionInventory) {
                        lastLogin = (SessionInventory) f.get(result);
                    }
                }
                System.out.println(result.getClass().getSimpleName() + " " + toJson(gson, result));
            } catch (RuntimeException | ReflectiveOperationException e) {
                // Both reflection failures and runtime errors become an argument error line; other
                // throwables, such as a failed read, leave main.
                System.out.println("ErrorCode " + gson.toJson(argerr("%s", e.getMessage())));
            }
            // Flushes after every line so a process reading the output sees each reply as it
            // comes.
            System.out.flush();
        }
        host.shutdown();
        // Exits explicitly after shutdown, so threads still running cannot keep the JVM alive.
        System.exit(0);
    }
}
