/*
 * Turns the clusters reported by one container management endpoint into inventory entries, one
 * entry for each cluster. Each entry also carries that endpoint's uuid, name and description.
 * valueOf does all of the building, and the remaining members are plain accessors. Each entry also
 * gets a project tag string that joins the endpoint uuid to the cluster id.
 */
package org.fenlario.iam2.container;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.container.entity.ContainerManagementEndpointVO;
import org.fenlario.iam2.container.zaku.ZakuApiStructures;

public class ContainerClusterInventory {
    private String containerUuid;
    /**
     * This is a primitive long, so an entry whose id was never set reads back as 0.
     */
    private long clusterId;
    private String clusterName;
    private String containerName;
    private String containerDescription;
    private String projectTag;

    public String getContainerUuid() {
        return containerUuid;
    }

    public void setContainerUuid(String containerUuid) {
        this.containerUuid = containerUuid;
    }

    public long getClusterId() {
        return clusterId;
    }

    public void setClusterId(long clusterId) {
        this.clusterId = clusterId;
    }

    public String getClusterName() {
        return clusterName;
    }

    public void setClusterName(String clusterName) {
        this.clusterName = clusterName;
    }

    public String getContainerName() {
        return containerName;
    }

    public void setContainerName(String containerName) {
        this.containerName = containerName;
    }

    public String getContainerDescription() {
        return containerDescription;
    }

    public void setContainerDescription(String containerDescription) {
        this.containerDescription = containerDescription;
    }

    public String getProjectTag() {
        return projectTag;
    }

    public void setProjectTag(String projectTag) {
        this.projectTag = projectTag;
    }

    /**
     * Output order follows the input array, and an empty array yields an empty list. A null array
     * throws NullPointerException, and a null endpoint throws once the array has at least one
     * element.
     */
    public static List<ContainerClusterInventory> valueOf(ZakuApiStructures.ZakuCluster[] clusters, ContainerManagementEndpointVO vm) {
        List<ContainerClusterInventory> inventories = new ArrayList<>();
        for (ZakuApiStructures.ZakuCluster cluster : clusters) {
            ContainerClusterInventory inventory = new ContainerClusterInventory();
            inventory.setClusterId(cluster.getId());
            inventory.setClusterName(cluster.getName());
            inventory.setContainerUuid(vm.getUuid());
            inventory.setContainerName(vm.getName());
            inventory.setContainerDescription(vm.getDescription());
            // For endpoint uuid abc and cluster id 7 the tag is
            // project::container::abc::cluster::7. It reads back values that were just set, so it
            // must stay after setClusterId and setContainerUuid.
            inventory.setProjectTag(String.format("project::container::%s::cluster::%s", inventory.getContainerUuid(), inventory.getClusterId()));
            inventories.add(inventory);
        }
        return inventories;
    }

}
