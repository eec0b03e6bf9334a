// Stand-in for the host: names a kind of native (Kubernetes) cluster provider.
package org.fenlario.container;

public class NativeProviderType {
    private final String typeName;

    public NativeProviderType(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        return typeName;
    }
}
