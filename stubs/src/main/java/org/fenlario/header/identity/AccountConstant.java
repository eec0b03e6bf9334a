// Stand-in for the host: the admin account and admin checks.
package org.fenlario.header.identity;

public class AccountConstant {
    public static final String INITIAL_SYSTEM_ADMIN_UUID = "36c27e8ff05c4780bf6d2fa65700f22e";
    public static final String INITIAL_SYSTEM_ADMIN_NAME = "admin";

    public static boolean isAdmin(SessionInventory session) {
        return session != null && INITIAL_SYSTEM_ADMIN_UUID.equals(session.getAccountUuid())
                && (session.getUserUuid() == null || INITIAL_SYSTEM_ADMIN_UUID.equals(session.getUserUuid()));
    }

    public static boolean isAdminPermission(SessionInventory session) {
        return session != null && isAdminPermission(session.getAccountUuid());
    }

    public static boolean isAdminPermission(String accountUuid) {
        return INITIAL_SYSTEM_ADMIN_UUID.equals(accountUuid);
    }
}
