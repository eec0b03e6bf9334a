// Stand-in for the host: creates an identity type's built-in resources (roles ...) at boot.
package org.fenlario.identity;

public interface IdentityResourceGenerateExtensionPoint {
    String getIdentityType();

    void prepareResources();
}
