// Stand-in for the host: told before a role is deleted.
package org.fenlario.identity.rbac;

public interface DeleteRoleExtensionPoint {
    void beforeDeleteRole(String roleUuid);
}
