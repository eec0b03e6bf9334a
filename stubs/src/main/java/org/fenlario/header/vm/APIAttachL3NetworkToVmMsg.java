// Stand-in for the host: API that gives a VM a nic on an L3 network.
package org.fenlario.header.vm;

import org.fenlario.header.message.APIParam;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.message.APIMessage;

public class APIAttachL3NetworkToVmMsg extends APIMessage {
    @APIParam(resourceType = VmInstanceVO.class)
    private String vmInstanceUuid;
    @APIParam(resourceType = L3NetworkVO.class)
    private String l3NetworkUuid;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public String getL3NetworkUuid() {
        return l3NetworkUuid;
    }

    public void setL3NetworkUuid(String l3NetworkUuid) {
        this.l3NetworkUuid = l3NetworkUuid;
    }
}
