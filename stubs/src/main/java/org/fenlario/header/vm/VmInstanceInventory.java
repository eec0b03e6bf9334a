// Stand-in for the host: view of a VM instance, with the uuids of its nics.
package org.fenlario.header.vm;

import java.util.List;

import org.fenlario.core.db.Q;

public class VmInstanceInventory {
    private String uuid;
    private String name;
    private String state;
    private List<String> vmNicUuids;

    public static VmInstanceInventory valueOf(VmInstanceVO vo) {
        VmInstanceInventory inv = new VmInstanceInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.state = vo.getState();
        inv.vmNicUuids = Q.New(VmNicVO.class).select(VmNicVO_.uuid).eq(VmNicVO_.vmInstanceUuid, vo.getUuid()).listValues();
        return inv;
    }

    public String getUuid() {
        return uuid;
    }
}
