// Stand-in for the host: one policy statement (JSON) of a role.
package org.fenlario.header.identity.role;

import javax.persistence.*;
import org.fenlario.header.vo.ForeignKey;

@Entity
@Table
public class RolePolicyStatementVO {
    @Id
    @Column
    private String uuid;
    @Column
    @ForeignKey(parentEntityClass = RoleVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String roleUuid;
    @Column
    @Lob
    private String statement;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getRoleUuid() {
        return roleUuid;
    }

    public void setRoleUuid(String roleUuid) {
        this.roleUuid = roleUuid;
    }

    public String getStatement() {
        return statement;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }
}
