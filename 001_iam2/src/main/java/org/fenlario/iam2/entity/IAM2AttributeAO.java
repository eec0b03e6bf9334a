/*
 * JPA mapped superclass for attribute records. Entity subclasses inherit its columns for uuid,
 * name, value, type, createDate and lastOpDate, along with its pre-update callback.
 */
package org.fenlario.iam2.entity;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.PreUpdate;

@MappedSuperclass
public class IAM2AttributeAO {
    /**
     * Primary key, assigned by the caller, since no generation strategy is declared.
     */
    @Id
    @Column
    private String uuid;

    @Column
    private String name;

    @Column
    private String value;

    /**
     * Stored as the enum constant's name because of EnumType.STRING, and set to Customized on
     * construction unless changed.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private AttributeType type = AttributeType.Customized;

    @Column
    private Timestamp createDate;

    @Column
    private Timestamp lastOpDate;

    /**
     * JPA calls this before each update of a managed row and clears lastOpDate, so a value passed
     * to setLastOpDate is not what that update writes.
     */
    @PreUpdate
    private void preUpdate() {
        lastOpDate = null;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public AttributeType getType() {
        return type;
    }

    public void setType(AttributeType type) {
        this.type = type;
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
