// Stand-in for the host: API that removes VM nics from a security group.
package org.fenlario.network.securitygroup;

import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APIMessage;
import java.util.List;

public class APIDeleteVmNicFromSecurityGroupMsg extends APIMessage {
    @APIParam(resourceType = SecurityGroupVO.class)
    private String securityGroupUuid;
    private List<String> vmNicUuids;

    public String getSecurityGroupUuid() {
        return securityGroupUuid;
    }

    public void setSecurityGroupUuid(String securityGroupUuid) {
        this.securityGroupUuid = securityGroupUuid;
    }

    public List<String> getVmNicUuids() {
        return vmNicUuids;
    }

    public void setVmNicUuids(List<String> vmNicUuids) {
        this.vmNicUuids = vmNicUuids;
    }
}
