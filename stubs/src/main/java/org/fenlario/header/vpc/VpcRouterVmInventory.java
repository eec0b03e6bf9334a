// Stand-in for the host: view of a VPC router VM.
package org.fenlario.header.vpc;

import org.fenlario.header.vm.VmInstanceInventory;

public class VpcRouterVmInventory extends VmInstanceInventory {
}
