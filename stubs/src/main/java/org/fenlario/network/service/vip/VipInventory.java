// Stand-in for the host: view of a virtual IP.
package org.fenlario.network.service.vip;

public class VipInventory {
}
