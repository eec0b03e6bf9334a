// Stand-in for the host: name of an identity type.
package org.fenlario.header.identity;

public class IdentityType {
    private final String name;

    public IdentityType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
