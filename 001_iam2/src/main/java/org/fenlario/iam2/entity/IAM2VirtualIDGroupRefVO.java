/*
 * JPA entity linking one virtual ID to one virtual-ID group, keyed by the pair of uuids. Deleting
 * either parent deletes the link rows. Two timestamps are kept, and lastOpDate is cleared before
 * every update.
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

import org.fenlario.header.vo.ForeignKey;

@Entity
@Table
@IdClass(IAM2VirtualIDGroupRefVO.CompositeID.class)
public class IAM2VirtualIDGroupRefVO {
    /**
     * Deleting a virtual ID removes all its group links through the cascade.
     */
    @Id
    @Column
    @ForeignKey(parentEntityClass = IAM2VirtualIDVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String virtualIDUuid;

    /**
     * Deleting a group likewise removes every link pointing at it, so no orphan rows remain.
     */
    @Id
    @Column
    @ForeignKey(parentEntityClass = IAM2VirtualIDGroupVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String groupUuid;

    @Column
    private Timestamp createDate;

    @Column
    private Timestamp lastOpDate;

    /**
     * Holds the two key values for lookups by identity; the no-argument constructor lets JPA
     * create it reflectively.
     */
    static class CompositeID implements Serializable {
        private String virtualIDUuid;
        private String groupUuid;

        public CompositeID() {

        }

        public String getVirtualIDUuid() {
            return virtualIDUuid;
        }

        public void setVirtualIDUuid(String virtualIDUuid) {
            this.virtualIDUuid = virtualIDUuid;
        }

        public String getGroupUuid() {
            return groupUuid;
        }

        public void setGroupUuid(String groupUuid) {
            this.groupUuid = groupUuid;
        }
    }

    /**
     * Runs before each JPA update, so any value set through setLastOpDate is replaced by null in
     * the written row.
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

    public String getGroupUuid() {
        return groupUuid;
    }

    public void setGroupUuid(String groupUuid) {
        this.groupUuid = groupUuid;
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
