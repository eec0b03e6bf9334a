// Stand-in for the host: a role: a named set of policy statements given to users.
package org.fenlario.header.identity.role;

import javax.persistence.*;
import java.sql.Timestamp;
import org.fenlario.header.identity.OwnedByAccount;
import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
public class RoleVO extends ResourceVO implements OwnedByAccount {
    @Column
    private String name;
    @Column
    private String description;
    @Column
    @Enumerated(EnumType.STRING)
    private RoleType type;
    @Column
    @Enumerated(EnumType.STRING)
    private RoleState state = RoleState.Enabled;
    @Column
    private String identity;
    @Transient
    private String accountUuid;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

    public RoleVO() {
    }

    public RoleVO(RoleVO other) {
        uuid = other.getUuid();
        name = other.name;
        description = other.description;
        type = other.type;
        state = other.state;
        identity = other.identity;
        accountUuid = other.accountUuid;
    }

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

    public RoleType getType() {
        return type;
    }

    public void setType(RoleType type) {
        this.type = type;
    }

    public RoleState getState() {
        return state;
    }

    public void setState(RoleState state) {
        this.state = state;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }
}
