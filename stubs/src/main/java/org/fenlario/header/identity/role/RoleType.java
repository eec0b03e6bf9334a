// Stand-in for the host: kinds of roles.
package org.fenlario.header.identity.role;

public enum RoleType {
    System, PredefinedBySystem, Customized
}
