/*
 * A plain data view of an attribute row. valueOf copies the fields of an IAM2AttributeAO into a
 * new inventory, for one entity or for a collection, and the example factories build sample
 * instances. Subclasses reuse the protected copy constructor to fill the shared fields before
 * adding their own.
 */
package org.fenlario.iam2.entity;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.core.Platform;

public class IAM2AttributeInventory {
    private String uuid;
    private String name;
    private String value;
    private AttributeType type;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * Builds a customized sample with a fresh uuid and both timestamps set to the current time.
     */
    public static IAM2AttributeInventory __example__() {
        IAM2AttributeInventory ret = new IAM2AttributeInventory();

        ret.uuid = Platform.getUuid();
        ret.name = "attribute-name";
        ret.value = "attribute-value";
        ret.type = AttributeType.Customized;
        ret.createDate = new Timestamp(System.currentTimeMillis());
        ret.lastOpDate = new Timestamp(System.currentTimeMillis());

        return ret;
    }

    /**
     * Builds a system-attribute sample named "__ProjectAdmin__". Its value stays null.
     */
    public static IAM2AttributeInventory __example2__() {
        IAM2AttributeInventory ret = new IAM2AttributeInventory();

        ret.uuid = Platform.getUuid();
        ret.name = "__ProjectAdmin__";
        ret.type = AttributeType.System;
        ret.createDate = new Timestamp(System.currentTimeMillis());
        ret.lastOpDate = new Timestamp(System.currentTimeMillis());

        return ret;
    }

    /**
     * Protected so that subclasses such as IAM2OrganizationAttributeInventory can call it through
     * super(ao) and then copy their extra fields.
     */
    protected IAM2AttributeInventory(IAM2AttributeAO ao) {
        this.uuid = ao.getUuid();
        this.name = ao.getName();
        this.value = ao.getValue();
        this.type = ao.getType();
        this.createDate = ao.getCreateDate();
        this.lastOpDate = ao.getLastOpDate();
    }

    public IAM2AttributeInventory() {
    }

    public static IAM2AttributeInventory valueOf(IAM2AttributeAO ao) {
        return new IAM2AttributeInventory(ao);
    }

    /**
     * Keeps the input's iteration order, and an empty collection gives an empty list. The method
     * reference binds to the static valueOf(IAM2AttributeAO), so each element becomes a base
     * IAM2AttributeInventory even when it is a subclass VO, and subclass fields are dropped.
     */
    public static List<IAM2AttributeInventory> valueOf(Collection<? extends IAM2AttributeAO> aos) {
        return aos.stream().map(IAM2AttributeInventory::valueOf).collect(Collectors.toList());
    }

    public AttributeType getType() {
        return type;
    }

    public void setType(AttributeType type) {
        this.type = type;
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
}
