// Stand-in for the host: links a VM nic to a security group.
package org.fenlario.network.securitygroup;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table
public class VmNicSecurityGroupRefVO {
    @Id
    @Column
    private String uuid;
    @Column
    private String vmNicUuid;
    @Column
    private String securityGroupUuid;
    @Column
    private String vmInstanceUuid;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getVmNicUuid() {
        return vmNicUuid;
    }

    public void setVmNicUuid(String vmNicUuid) {
        this.vmNicUuid = vmNicUuid;
    }

    public void setSecurityGroupUuid(String securityGroupUuid) {
        this.securityGroupUuid = securityGroupUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }
}
