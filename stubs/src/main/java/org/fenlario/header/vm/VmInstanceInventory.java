// Stand-in for the host: view of a VM instance.
package org.fenlario.header.vm;

public class VmInstanceInventory {
    private String uuid;
    private String name;
    private String state;

    public static VmInstanceInventory valueOf(VmInstanceVO vo) {
        VmInstanceInventory inv = new VmInstanceInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.state = vo.getState();
        return inv;
    }

    public String getUuid() {
        return uuid;
    }
}
