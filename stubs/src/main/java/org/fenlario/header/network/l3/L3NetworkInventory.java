// Stand-in for the host: view of an L3 network.
package org.fenlario.header.network.l3;

public class L3NetworkInventory {
    private String uuid;
    private String name;
    private String l2NetworkUuid;
}
