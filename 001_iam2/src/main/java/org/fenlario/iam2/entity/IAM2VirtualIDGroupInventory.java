/*
 * Builds a flat view of a virtual ID group from IAM2VirtualIDGroupVO, keeping the owning project's
 * uuid, the state as text and the converted attribute list. valueOf does the copy for one object,
 * and the collection overload streams each VO through it in order. __example__ produces a sample
 * that does not depend on any VO. The VO's transient accountUuid is not carried over.
 */
package org.fenlario.iam2.entity;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.core.Platform;
import org.fenlario.header.search.Inventory;

/**
 * Binds this view to IAM2VirtualIDGroupVO as its mapped VO class.
 */
@Inventory(mappingVOClass = IAM2VirtualIDGroupVO.class)
public class IAM2VirtualIDGroupInventory {
    private String uuid;
    private String name;
    private String description;
    private String projectUuid;
    private String state;
    private List<IAM2VirtualIDGroupAttributeInventory> attributes;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * Copies without checking vo for null, and every scalar field goes across unchanged.
     */
    public static IAM2VirtualIDGroupInventory valueOf(IAM2VirtualIDGroupVO vo) {
        IAM2VirtualIDGroupInventory inv = new IAM2VirtualIDGroupInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.description = vo.getDescription();
        inv.projectUuid = vo.getProjectUuid();
        // A group with no state yields null here. Otherwise the enum's toString is stored, so
        // State.Enabled becomes "Enabled".
        inv.state = vo.getState() == null ? null : vo.getState().toString();
        // Passes the VO's attribute set to IAM2VirtualIDGroupAttributeInventory.valueOf1. The VO
        // starts that set as an empty HashSet.
        inv.attributes = IAM2VirtualIDGroupAttributeInventory.valueOf1(vo.getAttributes());
        inv.createDate = vo.getCreateDate();
        inv.lastOpDate = vo.getLastOpDate();
        return inv;
    }

    /**
     * Empty input gives an empty list, and a null collection throws NullPointerException from
     * stream().
     */
    public static List<IAM2VirtualIDGroupInventory> valueOf(Collection<IAM2VirtualIDGroupVO> vos) {
        return vos.stream().map(IAM2VirtualIDGroupInventory::valueOf).collect(Collectors.toList());
    }

    /**
     * projectUuid is a separate Platform.getUuid() value, state is State.Enabled and attributes
     * stay null.
     */
    public static IAM2VirtualIDGroupInventory __example__() {
        IAM2VirtualIDGroupInventory inv = new IAM2VirtualIDGroupInventory();
        inv.uuid = Platform.getUuid();
        inv.name = "group-1";
        inv.description = "the first group";
        inv.projectUuid = Platform.getUuid();
        inv.state = State.Enabled.toString();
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

    public String getProjectUuid() {
        return projectUuid;
    }

    public void setProjectUuid(String projectUuid) {
        this.projectUuid = projectUuid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<IAM2VirtualIDGroupAttributeInventory> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<IAM2VirtualIDGroupAttributeInventory> attributes) {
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
