// Stand-in for the host: per-thread context of the query being run (session, target inventory).
package org.fenlario.zql;

import java.util.HashMap;
import java.util.Map;

import org.fenlario.header.identity.SessionInventory;

/**
 * Keeps per-thread query state; set stores the session and target, clean clears all three, and
 * each thread's customized map starts empty.
 */
public class ZQLContext {
    private static final ThreadLocal<SessionInventory> session = new ThreadLocal<>();
    private static final ThreadLocal<String> target = new ThreadLocal<>();
    private static final ThreadLocal<Map<String, Object>> customized = ThreadLocal.withInitial(HashMap::new);

    public static void set(SessionInventory s, String inventoryName) {
        session.set(s);
        target.set(inventoryName);
    }

    public static void clean() {
        session.remove();
        target.remove();
        customized.remove();
    }

    public static SessionInventory getAPISession() {
        return session.get();
    }

    public static String getQueryTargetInventoryName() {
        return target.get();
    }

    public static void putCustomizedContext(String key, Object value) {
        customized.get().put(key, value);
    }

    public static Object getCustomizedContext(String key) {
        return customized.get().get(key);
    }

    public static void removeCustomizedContext(String key) {
        customized.get().remove(key);
    }
}
