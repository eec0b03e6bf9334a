// Stand-in for the host: links a security group to an L3 network.
package org.fenlario.network.securitygroup;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table
public class SecurityGroupL3NetworkRefVO {
    @Id
    @Column
    private String uuid;
    @Column
    private String securityGroupUuid;
    @Column
    private String l3NetworkUuid;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setSecurityGroupUuid(String securityGroupUuid) {
        this.securityGroupUuid = securityGroupUuid;
    }

    public void setL3NetworkUuid(String l3NetworkUuid) {
        this.l3NetworkUuid = l3NetworkUuid;
    }
}
