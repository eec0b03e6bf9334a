/*
 * JPA entity for an attribute owned by a virtual-ID group; it stores the group uuid beside the
 * shared attribute columns.
 */
package org.fenlario.iam2.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.header.vo.ForeignKey;
import org.fenlario.header.vo.ToInventory;

@Entity
@Table
public class IAM2VirtualIDGroupAttributeVO extends IAM2AttributeAO implements ToInventory {

    /**
     * Points at the uuid column of the group table.
     */
    @Column
    @ForeignKey(parentEntityClass = IAM2VirtualIDGroupVO.class, parentKey = "uuid")
    private String groupUuid;

    public String getGroupUuid() {
        return groupUuid;
    }

    public void setGroupUuid(String groupUuid) {
        this.groupUuid = groupUuid;
    }
}
