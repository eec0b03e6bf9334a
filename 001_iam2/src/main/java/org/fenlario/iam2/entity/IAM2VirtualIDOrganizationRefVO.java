/*
 * JPA entity linking a virtual ID to an organization, keyed by the uuid pair. A delete on either
 * parent cascades to these rows, and lastOpDate is set to null before every update.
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

@IdClass(IAM2VirtualIDOrganizationRefVO.CompositeID.class)
public class IAM2VirtualIDOrganizationRefVO {
    /**
     * Removing a virtual ID removes its organization links.
     */
    @Id
    @Column
    @ForeignKey(parentEntityClass = IAM2VirtualIDVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String virtualIDUuid;

    /**
     * Removing an organization removes every link to it, so a link never outlives either side.
     */
    @Id
    @Column
    @ForeignKey(parentEntityClass = IAM2OrganizationVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String organizationUuid;

    @Column
    private Timestamp createDate;

    @Column
    private Timestamp lastOpDate;

    /**
     * Key holder used when finding a link by identity; JPA instantiates it through the empty
     * constructor.
     */
    static class CompositeID implements Serializable {
        private String virtualIDUuid;
        private String organizationUuid;

        public CompositeID() {

        }

        public String getVirtualIDUuid() {
            return virtualIDUuid;
        }

        public void setVirtualIDUuid(String virtualIDUuid) {
            this.virtualIDUuid = virtualIDUuid;
        }

        public String getOrganizationUuid() {
            return organizationUuid;
        }

        public void setOrganizationUuid(String organizationUuid) {
            this.organizationUuid = organizationUuid;
        }
    }

    /**
     * Because this runs before each update, a lastOpDate set by a caller is overwritten with null
     * in the stored row; only inserts keep the caller's value.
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

    public String getOrganizationUuid() {
        return organizationUuid;
    }

    public void setOrganizationUuid(String organizationUuid) {
        this.organizationUuid = organizationUuid;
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
