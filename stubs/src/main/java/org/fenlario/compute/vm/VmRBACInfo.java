// Stand-in for the host: RBAC of VM instances: the VM APIs are normal APIs whose targets are VMs and L3 networks.
package org.fenlario.compute.vm;

import org.fenlario.header.identity.rbac.RBACDescription;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.vm.VmInstanceVO;

public class VmRBACInfo implements RBACDescription {
    @Override
    public void permissions() {
        permissionBuilder().name("vm").normalAPIs("org.fenlario.header.vm.**").targetResources(VmInstanceVO.class, L3NetworkVO.class).build();
    }
}
