// Stand-in for the host: the live sessions, kept in memory (an API message names one by uuid).
package org.fenlario.identity;

import java.sql.Timestamp;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.fenlario.core.Platform;
import org.fenlario.header.identity.SessionInventory;

public class Session {
    private static final Map<String, SessionInventory> sessions = new ConcurrentHashMap<>();
    private static final long TIMEOUT_MS = Long.getLong("host.session.timeoutMs", 2 * 3600 * 1000L);

    public static SessionInventory login(String accountUuid, String userUuid) {
        SessionInventory s = new SessionInventory();
        s.setUuid(Platform.getUuid());
        s.setAccountUuid(accountUuid);
        s.setUserUuid(userUuid);
        long now = System.currentTimeMillis();
        s.setCreateDate(new Timestamp(now));
        s.setExpiredDate(new Timestamp(now + TIMEOUT_MS));
        sessions.put(s.getUuid(), s);
        return s;
    }

    // the session of that uuid, or null when unknown or expired
    public static SessionInventory get(String uuid) {
        SessionInventory s = uuid == null ? null : sessions.get(uuid);
        if (s != null && s.getExpiredDate().getTime() < System.currentTimeMillis()) {
            sessions.remove(uuid);
            return null;
        }
        return s;
    }

    public static void logout(String uuid) {
        if (uuid != null) {
            sessions.remove(uuid);
        }
    }

    public static void logoutAccount(String accountUuid) {
        if (accountUuid != null) {
            sessions.values().removeIf(s -> accountUuid.equals(s.getAccountUuid()));
        }
    }
}
