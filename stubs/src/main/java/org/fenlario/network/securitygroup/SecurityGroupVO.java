// Stand-in for the host: a security group.
package org.fenlario.network.securitygroup;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
public class SecurityGroupVO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String description;
    @Column
    private String state;
    @Column
    private Integer ipVersion;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setIpVersion(Integer ipVersion) {
        this.ipVersion = ipVersion;
    }
}
