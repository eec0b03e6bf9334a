// Stand-in for the host: an extra login check a backend asks for (named only; none is enforced here).
package org.fenlario.header.identity.login;

public class AdditionalAuthFeature {
    private final String name;

    public AdditionalAuthFeature(String name) {
        this.name = name;
    }
}
