/*
 * Converts IAM2VirtualIDVO into a view of a virtual ID with its name, description, type, state
 * text and converted attributes. valueOf copies field by field, and the collection overload maps
 * each VO through it in iteration order. __example__ fills a sample without any VO. The VO's
 * password has no field here, so it never reaches this view.
 */
package org.fenlario.iam2.entity;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.core.Platform;
import org.fenlario.header.search.Inventory;

/**
 * Names IAM2VirtualIDVO as the mapped VO class.
 */
@Inventory(mappingVOClass = IAM2VirtualIDVO.class)
public class IAM2VirtualIDInventory {
    private String uuid;
    private String name;
    private String description;
    private String type;
    private String state;
    private List<IAM2VirtualIDAttributeInventory> attributes;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * There is no null check on vo.
     */
    public static IAM2VirtualIDInventory valueOf(IAM2VirtualIDVO vo) {
        IAM2VirtualIDInventory inv = new IAM2VirtualIDInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.description = vo.getDescription();
        // type is copied as the raw string, with no mapping to a fixed set here.
        inv.type = vo.getType();
        // A null state stays null. Otherwise the enum's toString is stored, so State.Enabled
        // becomes "Enabled".
        inv.state = vo.getState() == null ? null : vo.getState().toString();
        // Passes the VO's attribute set, which is empty by default, to
        // IAM2VirtualIDAttributeInventory.valueOf1 and keeps the result.
        inv.attributes = IAM2VirtualIDAttributeInventory.valueOf1(vo.getAttributes());
        inv.createDate = vo.getCreateDate();
        inv.lastOpDate = vo.getLastOpDate();
        return inv;
    }

    /**
     * An empty collection gives an empty list, and null input throws on stream().
     */
    public static List<IAM2VirtualIDInventory> valueOf(Collection<IAM2VirtualIDVO> vos) {
        return vos.stream().map(IAM2VirtualIDInventory::valueOf).collect(Collectors.toList());
    }

    /**
     * The sample sets state to State.Enabled but leaves type and attributes null.
     */
    public static IAM2VirtualIDInventory __example__() {
        IAM2VirtualIDInventory inv = new IAM2VirtualIDInventory();
        inv.uuid = Platform.getUuid();
        inv.name = "Jack";
        inv.description = "virtual ID of Jack";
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<IAM2VirtualIDAttributeInventory> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<IAM2VirtualIDAttributeInventory> attributes) {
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
