// Stand-in for the host: inventory of a cluster, the target of cluster queries.
package org.fenlario.header.cluster;

import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = ClusterVO.class)
public class ClusterInventory {
    private String uuid;
    private String hypervisorType;

    public static ClusterInventory valueOf(ClusterVO vo) {
        ClusterInventory inv = new ClusterInventory();
        inv.uuid = vo.getUuid();
        inv.hypervisorType = vo.getHypervisorType();
        return inv;
    }
}
