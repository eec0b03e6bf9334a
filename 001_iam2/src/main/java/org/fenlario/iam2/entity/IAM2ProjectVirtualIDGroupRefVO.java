/*
 * Persistent link between one project and one virtual ID group, keyed by the pair of their uuids
 * and carrying creation and last-operation timestamps. Both key columns are foreign keys that
 * cascade on delete, so removing either the project or the group removes the link row.
 */
package org.fenlario.iam2.entity;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

import org.fenlario.header.vo.ForeignKey;

@Entity
@Table
@IdClass(IAM2ProjectVirtualIDGroupRefVO.CompositeID.class)
public class IAM2ProjectVirtualIDGroupRefVO {
    @Id
    @Column
    @ForeignKey(parentEntityClass = IAM2ProjectVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String projectUuid;

    /**
     * With projectUuid this forms the key, so a given project and group can be linked at most
     * once.
     */
    @Id
    @Column
    @ForeignKey(parentEntityClass = IAM2VirtualIDGroupVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String groupUuid;

    @Column
    private Timestamp createDate;

    @Column
    private Timestamp lastOpDate;

    static class CompositeID implements Serializable {
        private String projectUuid;
        private String groupUuid;

        public String getProjectUuid() {
            return projectUuid;
        }

        public void setProjectUuid(String projectUuid) {
            this.projectUuid = projectUuid;
        }

        public String getGroupUuid() {
            return groupUuid;
        }

        public void setGroupUuid(String groupUuid) {
            this.groupUuid = groupUuid;
        }
    }

    public String getProjectUuid() {
        return projectUuid;
    }

    public void setProjectUuid(String projectUuid) {
        this.projectUuid = projectUuid;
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
