/*
 * Persistent attribute row tied to one project: it adds a projectUuid column, declared as a
 * foreign key to the project's uuid, to the inherited attribute columns.
 */
package org.fenlario.iam2.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.header.vo.ForeignKey;
import org.fenlario.header.vo.ToInventory;

@Entity
@Table
public class IAM2ProjectAttributeVO extends IAM2AttributeAO implements ToInventory {
    /**
     * The project's attribute set joins on this column but never writes it, so an attribute is
     * linked to a project only through this field.
     */
    @Column
    @ForeignKey(parentEntityClass = IAM2ProjectVO.class, parentKey = "uuid")
    private String projectUuid;

    public String getProjectUuid() {
        return projectUuid;
    }

    public void setProjectUuid(String projectUuid) {
        this.projectUuid = projectUuid;
    }
}
