/*
 * Turns an IAM2ProjectVO into a flat, string-typed view of a project that includes its attribute
 * list. valueOf copies each field, converts the state enum to text and hands the VO's attributes
 * to IAM2ProjectAttributeInventory.valueOf1. The collection overload maps each VO through valueOf
 * in order, and __example__ fills a sample without reading any VO.
 */
package org.fenlario.iam2.entity;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.core.Platform;
import org.fenlario.header.search.Inventory;

/**
 * Declares IAM2ProjectVO as the VO class this view maps.
 */
@Inventory(mappingVOClass = IAM2ProjectVO.class)
public class IAM2ProjectInventory {
    private String uuid;
    private String name;
    private String description;
    private String state;
    private String linkedAccountUuid;
    private List<IAM2ProjectAttributeInventory> attributes;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    public static IAM2ProjectInventory valueOf(IAM2ProjectVO vo) {
        IAM2ProjectInventory inv = new IAM2ProjectInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.description = vo.getDescription();
        // The null check keeps a VO with no state from failing. Otherwise the stored text is the
        // enum constant's toString, so ProjectState.Enabled becomes "Enabled".
        inv.state = vo.getState() == null ? null : vo.getState().toString();
        inv.linkedAccountUuid = vo.getLinkedAccountUuid();
        // Attribute conversion is delegated entirely to valueOf1, and whatever it returns for the
        // VO's attribute set is stored as is.
        inv.attributes = IAM2ProjectAttributeInventory.valueOf1(vo.getAttributes());
        inv.createDate = vo.getCreateDate();
        inv.lastOpDate = vo.getLastOpDate();
        return inv;
    }

    /**
     * Keeps the source order. Empty input yields an empty list, and null input throws
     * NullPointerException.
     */
    public static List<IAM2ProjectInventory> valueOf(Collection<IAM2ProjectVO> vos) {
        return vos.stream().map(IAM2ProjectInventory::valueOf).collect(Collectors.toList());
    }

    /**
     * Unlike valueOf, this leaves attributes null, and it sets state from ProjectState.Enabled.
     * uuid and linkedAccountUuid are two independent Platform.getUuid() values.
     */
    public static IAM2ProjectInventory __example__() {
        IAM2ProjectInventory inv = new IAM2ProjectInventory();
        inv.uuid = Platform.getUuid();
        inv.name = "project-1";
        inv.description = "the first project";
        inv.state = ProjectState.Enabled.toString();
        inv.linkedAccountUuid = Platform.getUuid();
        inv.createDate = new Timestamp(System.currentTimeMillis());
        inv.lastOpDate = new Timestamp(System.currentTimeMillis());
        return inv;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getLinkedAccountUuid() {
        return linkedAccountUuid;
    }

    public void setLinkedAccountUuid(String linkedAccountUuid) {
        this.linkedAccountUuid = linkedAccountUuid;
    }

    public List<IAM2ProjectAttributeInventory> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<IAM2ProjectAttributeInventory> attributes) {
        this.attributes = attributes;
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
