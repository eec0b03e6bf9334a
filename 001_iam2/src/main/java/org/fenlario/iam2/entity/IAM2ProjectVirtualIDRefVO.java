/*
 * Persistent link between one project and one virtual ID, keyed by the pair of their uuids and
 * carrying creation and last-operation timestamps. Both key columns are foreign keys that cascade
 * on delete, so deleting either the project or the virtual ID deletes the link. A pre-update hook
 * resets the last-operation timestamp on each update.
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
@IdClass(IAM2ProjectVirtualIDRefVO.CompositeID.class)
public class IAM2ProjectVirtualIDRefVO {
    @Id
    @Column
    @ForeignKey(parentEntityClass = IAM2ProjectVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String projectUuid;

    /**
     * With projectUuid this forms the key, so a given project and virtual ID can be linked at most
     * once.
     */
    @Id
    @Column
    @ForeignKey(parentEntityClass = IAM2VirtualIDVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String virtualIDUuid;

    @Column
    private Timestamp createDate;

    @Column
    private Timestamp lastOpDate;

    static class CompositeID implements Serializable {
        private String projectUuid;
        private String virtualIDUuid;

        public String getProjectUuid() {
            return projectUuid;
        }

        public void setProjectUuid(String projectUuid) {
            this.projectUuid = projectUuid;
        }

        public String getVirtualIDUuid() {
            return virtualIDUuid;
        }

        public void setVirtualIDUuid(String virtualIDUuid) {
            this.virtualIDUuid = virtualIDUuid;
        }
    }

    /**
     * Runs before each update is flushed and replaces any lastOpDate the caller set with null
     * before the row is written.
     */
    @PreUpdate
    private void preUpdate() {
        lastOpDate = null;
    }

    public String getProjectUuid() {
        return projectUuid;
    }

    public void setProjectUuid(String projectUuid) {
        this.projectUuid = projectUuid;
    }

    public String getVirtualIDUuid() {
        return virtualIDUuid;
    }

    public void setVirtualIDUuid(String virtualIDUuid) {
        this.virtualIDUuid = virtualIDUuid;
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
