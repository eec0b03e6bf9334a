/*
 * JPA entity for an attribute attached to one virtual ID, adding only the owning uuid to the
 * shared attribute columns.
 */
package org.fenlario.iam2.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.header.core.encrypt.CovertSubClass;
import org.fenlario.header.core.encrypt.CovertSubClasses;
import org.fenlario.header.vo.ForeignKey;
import org.fenlario.header.vo.ToInventory;

@Entity
@Table
@CovertSubClasses({
        @CovertSubClass(classSimpleName = "IAM2VirtualIDAttributeVO", columnName = "name", columnValue = "phone"),
        @CovertSubClass(classSimpleName = "IAM2VirtualIDAttributeVO", columnName = "name", columnValue = "mail"),
})
public class IAM2VirtualIDAttributeVO extends IAM2AttributeAO implements ToInventory {

    // References the uuid of a virtual ID row, with no delete action given, unlike the link
    // tables.
    @Column
    @ForeignKey(parentEntityClass = IAM2VirtualIDVO.class, parentKey = "uuid")
    private String virtualIDUuid;

    public String getVirtualIDUuid() {
        return virtualIDUuid;
    }

    public void setVirtualIDUuid(String virtualIDUuid) {
        this.virtualIDUuid = virtualIDUuid;
    }
}
