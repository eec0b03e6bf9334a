// Stand-in for the host: view of an L3 network.
package org.fenlario.header.network.l3;

public class L3NetworkInventory {
}
