/*
 * Read-side view of an organization, built from IAM2OrganizationVO: enum fields become strings,
 * attribute entities become IAM2OrganizationAttributeInventory objects, and the other fields are
 * copied as they are. The single-entity valueOf does the mapping and the collection overload
 * applies it to each element, while __example__ builds a sample by hand.
 */
package org.fenlario.iam2.entity;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.core.Platform;
import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = IAM2OrganizationVO.class)
public class IAM2OrganizationInventory {
    private String uuid;
    private String name;
    private String description;
    /**
     * State and type hold the enums' toString forms, or null when the entity has none.
     */
    private String state;
    private String type;
    /**
     * srcType is copied as a string straight from the entity, with no conversion.
     */
    private String srcType;
    private String parentUuid;
    /**
     * These are plain uuid strings; the inventory holds no linked parent or root objects.
     */
    private String rootOrganizationUuid;
    private List<IAM2OrganizationAttributeInventory> attributes;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * Maps one entity field by field, passing timestamps through unchanged from the entity
     * getters. Nothing is validated, so a null vo fails on the first getter call.
     */
    public static IAM2OrganizationInventory valueOf(IAM2OrganizationVO vo) {
        IAM2OrganizationInventory inv = new IAM2OrganizationInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.description = vo.getDescription();
        // The null check keeps an entity with no state from throwing; a present state becomes its
        // toString() form and a missing one stays null. The same applies to type below.
        inv.state = vo.getState() == null ? null : vo.getState().toString();
        inv.type = vo.getType() == null ? null : vo.getType().toString();
        inv.srcType = vo.getSrcType();
        inv.parentUuid = vo.getParentUuid();
        inv.rootOrganizationUuid = vo.getRootOrganizationUuid();
        // Hands the entity's attribute collection to the converter's valueOf1 overload.
        inv.attributes = IAM2OrganizationAttributeInventory.valueOf1(vo.getAttributes());
        inv.createDate = vo.getCreateDate();
        inv.lastOpDate = vo.getLastOpDate();
        return inv;
    }

    /**
     * Converts each entity, in the collection's encounter order, into a new list; an empty
     * collection gives an empty list.
     */
    public static List<IAM2OrganizationInventory> valueOf(Collection<IAM2OrganizationVO> vos) {
        return vos.stream().map(IAM2OrganizationInventory::valueOf).collect(Collectors.toList());
    }

    /**
     * Sample of an enabled company with a fresh uuid and current timestamps; srcType, parentUuid,
     * rootOrganizationUuid and attributes stay null. The two timestamps are read from the clock
     * separately, so they can differ by a millisecond.
     */
    public static IAM2OrganizationInventory __example__() {
        IAM2OrganizationInventory inv = new IAM2OrganizationInventory();
        inv.uuid = Platform.getUuid();
        inv.name = "organization-1";
        inv.description = "the first organization";
        inv.state = State.Enabled.toString();
        inv.type = OrganizationType.Company.toString();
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSrcType() {
        return srcType;
    }

    public void setSrcType(String srcType) {
        this.srcType = srcType;
    }

    public String getParentUuid() {
        return parentUuid;
    }

    public void setParentUuid(String parentUuid) {
        this.parentUuid = parentUuid;
    }

    public String getRootOrganizationUuid() {
        return rootOrganizationUuid;
    }

    public void setRootOrganizationUuid(String rootOrganizationUuid) {
        this.rootOrganizationUuid = rootOrganizationUuid;
    }

    public List<IAM2OrganizationAttributeInventory> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<IAM2OrganizationAttributeInventory> attributes) {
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
