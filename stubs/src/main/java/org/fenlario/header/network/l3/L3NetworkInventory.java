// Stand-in for the host: view of an L3 network.
package org.fenlario.header.network.l3;

public class L3NetworkInventory {
    private String uuid;
    private String name;

    public static L3NetworkInventory valueOf(L3NetworkVO vo) {
        L3NetworkInventory inv = new L3NetworkInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        return inv;
    }
}
