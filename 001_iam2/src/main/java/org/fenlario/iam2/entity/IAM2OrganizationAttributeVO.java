/*
 * Persistent entity for one attribute of an organization. It adds an organizationUuid column to
 * the fields of IAM2AttributeAO and declares it a foreign key to IAM2OrganizationVO.uuid.
 * IAM2OrganizationVO loads its attribute set by joining on this column.
 */
package org.fenlario.iam2.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.header.vo.ForeignKey;
import org.fenlario.header.vo.ToInventory;

@Entity
@Table
public class IAM2OrganizationAttributeVO extends IAM2AttributeAO implements ToInventory {
    @Column
    @ForeignKey(parentEntityClass = IAM2OrganizationVO.class, parentKey = "uuid")
    private String organizationUuid;

    public String getOrganizationUuid() {
        return organizationUuid;
    }

    public void setOrganizationUuid(String organizationUuid) {
        this.organizationUuid = organizationUuid;
    }
}
