/*
 * Maps the link table that grants a role to a virtual ID for a target account, keyed by all three
 * columns through the nested id class. The upgrade code in this program creates these rows and
 * fills only the three key columns. The before-update hook then governs lastOpDate on every later
 * update.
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

/**
 * Link row granting a role to a virtual ID. The (virtualIDUuid, roleUuid, targetAccountUuid) triple is
 * the primary key, so one virtual ID holds a given role at most once per target account.
 */
@Entity
@Table
@IdClass(IAM2VirtualIDRoleRefVO.CompositeID.class)
public class IAM2VirtualIDRoleRefVO {
    static class CompositeID implements Serializable {
        private String virtualIDUuid;

        private String roleUuid;

        private String  targetAccountUuid;

        public String getVirtualIDUuid() {
            return virtualIDUuid;
        }

        public void setVirtualIDUuid(String virtualIDUuid) {
            this.virtualIDUuid = virtualIDUuid;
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
     * Declared to cascade on delete, so removing the parent virtual ID also removes its role
     * links.
     */
    @Id
    @Column
    @ForeignKey(parentEntityClass = IAM2VirtualIDVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String virtualIDUuid;

    /**
     * The same cascade rule applies on the role side: deleting the role removes every link to it.
     */
    @Id
    @Column
    @ForeignKey(parentEntityClass = RoleVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String roleUuid;

    @Id
    @Column
    private String targetAccountUuid;

    @Column
    private Timestamp createDate;

    @Column
    private Timestamp lastOpDate;

    /**
     * The JPA provider calls this before it flushes an update of a managed row. It sets lastOpDate
     * to null rather than stamping a time.
     */
    @PreUpdate
    private void preUpdate() {
        lastOpDate = null;
    }

    public String getVirtualIDUuid() {
        return virtualIDUuid;
    }

    public void setVirtualIDUuid(String virtualIDUuid) {
        this.virtualIDUuid = virtualIDUuid;
    }

    public String getRoleUuid() {
        return roleUuid;
    }

    public void setRoleUuid(String roleUuid) {
        this.roleUuid = roleUuid;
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

    public String getTargetAccountUuid() {
        return targetAccountUuid;
    }

    public void setTargetAccountUuid(String targetAccountUuid) {
        this.targetAccountUuid = targetAccountUuid;
    }
}
