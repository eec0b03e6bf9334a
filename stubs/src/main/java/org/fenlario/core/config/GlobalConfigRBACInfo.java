// Stand-in for the host: RBAC of global configs: every user may query them (the plug-in's own
// checker narrows what a virtual ID's session may call).
package org.fenlario.core.config;

import org.fenlario.header.identity.rbac.RBACDescription;

public class GlobalConfigRBACInfo implements RBACDescription {
    @Override
    public void permissions() {
        permissionBuilder().name("global-config").normalAPIs(APIQueryGlobalConfigMsg.class).build();
    }

    @Override
    public void roles() {
        roleBuilder().uuid("7d3e4f5a6b7c4d8e9f0a1b2c3d4e5f60").name("global-config-reader").actions(APIQueryGlobalConfigMsg.class).build();
    }
}
