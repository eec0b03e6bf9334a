// Stand-in for the host: API that creates a VM with nics on L3 networks.
package org.fenlario.header.vm;

import org.fenlario.header.message.APIParam;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.message.APICreateMessage;
import java.util.List;

public class APICreateVmInstanceMsg extends APICreateMessage {
    private String name;
    @APIParam(resourceType = L3NetworkVO.class)
    private List<String> l3NetworkUuids;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getL3NetworkUuids() {
        return l3NetworkUuids;
    }

    public void setL3NetworkUuids(List<String> l3NetworkUuids) {
        this.l3NetworkUuids = l3NetworkUuids;
    }
}
