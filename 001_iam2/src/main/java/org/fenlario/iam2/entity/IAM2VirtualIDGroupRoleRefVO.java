/*
 * JPA entity that records a (group, role, target account) triple, keyed by all three uuids
 * together. The nested CompositeID class mirrors the three @Id fields, as JPA's @IdClass mapping
 * requires. A pre-update callback clears lastOpDate on each update.
 */
package org.fenlario.iam2.entity;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.PreUpdate;
import javax.persistence.Table;

import org.fenlario.header.identity.role.RoleVO;
import org.fenlario.header.vo.ForeignKey;

@Entity
@Table
@IdClass(IAM2VirtualIDGroupRoleRefVO.CompositeID.class)
public class IAM2VirtualIDGroupRoleRefVO {
    /**
     * Declared as a child of IAM2VirtualIDGroupVO with CASCADE on delete.
     */
    @Id
    @Column
    @ForeignKey(parentEntityClass = IAM2VirtualIDGroupVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String groupUuid;

    /**
     * Declared as a child of RoleVO, also with CASCADE on delete.
     */
    @Id
    @Column
    @ForeignKey(parentEntityClass = RoleVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String roleUuid;

    /**
     * This is part of the key but has no ForeignKey declaration, unlike the other two key columns.
     */
    @Id
    @Column
    private String targetAccountUuid;

    @Column
    private Timestamp createDate;

    @Column
    private Timestamp lastOpDate;

    static class CompositeID implements Serializable {
        private String groupUuid;
        private String roleUuid;
        private String targetAccountUuid;

        public String getGroupUuid() {
            return groupUuid;
        }

        public void setGroupUuid(String groupUuid) {
            this.groupUuid = groupUuid;
        }

        public String getRoleUuid() {
            return roleUuid;
        }

        public void setRoleUuid(String roleUuid) {
            this.roleUuid = roleUuid;
        }

        public String getTargetAccountUuid() {
            return targetAccountUuid;
        }

        public void setTargetAccountUuid(String targetAccountUuid) {
            this.targetAccountUuid = targetAccountUuid;
        }
    }

    /**
     * Runs before each JPA update and nulls lastOpDate.
     */
    @PreUpdate
    private void preUpdate() {
        lastOpDate = null;
    }

    public String getGroupUuid() {
        return groupUuid;
    }

    public void setGroupUuid(String groupUuid) {
        this.groupUuid = groupUuid;
    }

    public String getRoleUuid() {
        return roleUuid;
    }

    public void setRoleUuid(String roleUuid) {
        this.roleUuid = roleUuid;
    }

    public String getTargetAccountUuid() {
        return targetAccountUuid;
    }

    public void setTargetAccountUuid(String targetAccountUuid) {
        this.targetAccountUuid = targetAccountUuid;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }

    public void setLastOpDate(Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }
}
