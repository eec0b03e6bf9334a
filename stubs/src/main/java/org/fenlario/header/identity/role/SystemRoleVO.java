// Stand-in for the host: a role made by the system (no own columns here).
package org.fenlario.header.identity.role;

public class SystemRoleVO extends RoleVO {
}
