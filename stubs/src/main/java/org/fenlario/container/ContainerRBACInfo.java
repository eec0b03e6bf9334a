// Stand-in for the host: RBAC of the container side: every user may query clusters (the plug-in's
// ZQL extension narrows what a project sees) and create deployments and services.
package org.fenlario.container;

import org.fenlario.container.message.APIQueryNativeClusterMsg;
import org.fenlario.container.message.CreateDeploymentMsg;
import org.fenlario.container.message.CreateKubernetesServiceMsg;
import org.fenlario.header.cluster.APIQueryClusterMsg;
import org.fenlario.header.identity.rbac.RBACDescription;

public class ContainerRBACInfo implements RBACDescription {
    @Override
    public void permissions() {
        permissionBuilder().name("cluster").normalAPIs(APIQueryClusterMsg.class, APIQueryNativeClusterMsg.class).build();
        permissionBuilder().name("container").normalAPIs(CreateDeploymentMsg.class, CreateKubernetesServiceMsg.class).build();
    }

    @Override
    public void roles() {
        roleBuilder().uuid("5b1c2d3e4f5a4b6c8d7e9f0a1b2c3d4e").name("cluster-reader")
                .actions(APIQueryClusterMsg.class, APIQueryNativeClusterMsg.class).build();
        roleBuilder().uuid("6c2d3e4f5a6b4c7d9e8f0a1b2c3d4e5f").name("container-user")
                .actions(CreateDeploymentMsg.class, CreateKubernetesServiceMsg.class).build();
    }
}
