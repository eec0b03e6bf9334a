// Stand-in for the host: told before and after a user's password changes.
package org.fenlario.identity;

public interface PasswordUpdateExtensionPoint {
    void preUpdatePassword(String userUuid, String oldPassword, String newPassword);

    void afterUpdatePassword(String userUuid, String newPassword);
}
