// Stand-in for the host: a provider that lists clusters, repositories, images and tags of an endpoint.
package org.fenlario.container;

import java.util.List;

import org.fenlario.container.entity.ContainerImageTagInventory;
import org.fenlario.container.entity.ContainerManagementEndpointVO;
import org.fenlario.container.entity.KubernetesClusterInventory;
import org.fenlario.container.entity.ProjectRepositoryInventory;
import org.fenlario.container.entity.ZakuImageInventory;

public abstract class KubernetesNativeProvider {
    public abstract NativeProviderType getNativeProviderType();

    public abstract List<KubernetesClusterInventory> listClusters(ContainerManagementEndpointVO endpoint);

    public abstract KubernetesClusterInventory getCluster(ContainerManagementEndpointVO endpoint, String clusterId);

    public abstract List<ProjectRepositoryInventory> listRepositories(ContainerManagementEndpointVO endpoint);

    public abstract List<ZakuImageInventory> listImages(ProjectRepositoryInventory repository, ContainerManagementEndpointVO endpoint);

    public abstract List<ContainerImageTagInventory> listImageTags(ZakuImageInventory image, ProjectRepositoryInventory repository, ContainerManagementEndpointVO endpoint);
}
