// Stand-in for the host: a component's RBAC declarations (permissions, roles, API checkers), read at boot.
package org.fenlario.header.identity.rbac;

public interface RBACDescription {
    void permissions();

    default void contributeToRoles() {
    }

    default void roles() {
    }

    default void globalReadableResources() {
    }

    default RBAC.PermissionBuilder permissionBuilder() {
        return new RBAC.PermissionBuilder();
    }

    default RBAC.RoleBuilder roleBuilder() {
        return new RBAC.RoleBuilder();
    }

    default void registerAPIPermissionChecker(Class<?> apiClass, RBAC.APIPermissionChecker checker) {
        RBAC.permissionCheckers.add(new Object[]{apiClass, checker});
    }
}
