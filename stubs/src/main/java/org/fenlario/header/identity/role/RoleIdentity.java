// Stand-in for the host: name of a role identity (which factory makes the role).
package org.fenlario.header.identity.role;

public class RoleIdentity {
    private final String name;

    public RoleIdentity(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
