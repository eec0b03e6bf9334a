// Stand-in for the host: role states.
package org.fenlario.header.identity.role;

public enum RoleState {
    Enabled, Disabled
}
