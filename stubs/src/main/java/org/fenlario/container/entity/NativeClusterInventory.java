// Stand-in for the host: inventory of a native (Kubernetes) cluster, the target of cluster queries.
package org.fenlario.container.entity;

import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = NativeClusterVO.class)
public class NativeClusterInventory {
    private String uuid;
    private long id;
    private String name;
    private String endpointUuid;

    public static NativeClusterInventory valueOf(NativeClusterVO vo) {
        NativeClusterInventory inv = new NativeClusterInventory();
        inv.uuid = vo.getUuid();
        inv.id = vo.getId();
        inv.name = vo.getName();
        inv.endpointUuid = vo.getEndpointUuid();
        return inv;
    }

    public long getId() {
        return id;
    }
}
