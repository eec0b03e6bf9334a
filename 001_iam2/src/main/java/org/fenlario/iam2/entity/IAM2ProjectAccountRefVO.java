/*
 * A link row joining a project to an account. projectUuid and accountUuid together form the
 * primary key, declared through the nested CompositeID, so each pair can exist only once. Both
 * columns are foreign keys with cascade on delete, so removing either the project or the account
 * removes the link. The row also carries createDate and lastOpDate columns.
 */
package org.fenlario.iam2.entity;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

import org.fenlario.header.identity.AccountVO;
import org.fenlario.header.vo.ForeignKey;

@Entity
@Table
@IdClass(IAM2ProjectAccountRefVO.CompositeID.class)
public class IAM2ProjectAccountRefVO {
    static class CompositeID implements Serializable {
        private String projectUuid;
        private String accountUuid;

        public String getProjectUuid() {
            return projectUuid;
        }

        public void setProjectUuid(String projectUuid) {
            this.projectUuid = projectUuid;
        }

        public String getAccountUuid() {
            return accountUuid;
        }

        public void setAccountUuid(String accountUuid) {
            this.accountUuid = accountUuid;
        }

        @Override
        public boolean equals(Object o) {
            // The same instance is always equal, which skips the field comparison.
            if (this == o) {
                return true;
            }
            // instanceof is false for null, so null and foreign types return false here.
            if (!(o instanceof CompositeID)) {
                return false;
            }
            CompositeID that = (CompositeID) o;
            // Objects.equals treats two null values as equal, so two ids with both fields null
            // compare equal.
            return Objects.equals(projectUuid, that.projectUuid) && Objects.equals(accountUuid, that.accountUuid);
        }

        @Override
        public int hashCode() {
            // Kept consistent with equals: two ids with the same project and account uuids hash
            // alike.
            return Objects.hash(projectUuid, accountUuid);
        }
    }

    /**
     * Deleting the referenced IAM2ProjectVO row deletes this link through the cascade.
     */
    @Id
    @Column
    @ForeignKey(parentEntityClass = IAM2ProjectVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String projectUuid;

    /**
     * Deleting the referenced AccountVO row likewise deletes this link.
     */
    @Id
    @Column
    @ForeignKey(parentEntityClass = AccountVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String accountUuid;

    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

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

    public String getProjectUuid() {
        return projectUuid;
    }

    public void setProjectUuid(String projectUuid) {
        this.projectUuid = projectUuid;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }
}
