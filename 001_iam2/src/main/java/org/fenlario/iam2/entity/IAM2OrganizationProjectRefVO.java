/*
 * JPA entity for a link row joining one project to one organization, with a database-generated
 * numeric id plus creation and last-operation timestamps.
 */
package org.fenlario.iam2.entity;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.PreUpdate;
import javax.persistence.Table;

import org.fenlario.header.vo.ForeignKey;

@Entity
@Table
public class IAM2OrganizationProjectRefVO {
    /**
     * IDENTITY lets the database assign the id on insert, so it is null before the row is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private Long id;

    /**
     * Declares CASCADE as the on-delete action toward IAM2ProjectVO; the organization reference
     * below does the same toward IAM2OrganizationVO.
     */
    @Column
    @ForeignKey(parentEntityClass = IAM2ProjectVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String projectUuid;

    @Column
    @ForeignKey(parentEntityClass = IAM2OrganizationVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String organizationUuid;

    @Column
    private Timestamp createDate;

    @Column
    private Timestamp lastOpDate;

    /**
     * JPA callback run before each update of this entity; it nulls lastOpDate, so whatever
     * setLastOpDate held is not written by that update.
     */
    @PreUpdate
    private void preUpdate() {
        lastOpDate = null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProjectUuid() {
        return projectUuid;
    }

    public void setProjectUuid(String projectUuid) {
        this.projectUuid = projectUuid;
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
