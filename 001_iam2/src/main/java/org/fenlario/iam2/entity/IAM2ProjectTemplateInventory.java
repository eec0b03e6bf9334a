/*
 * Maps IAM2ProjectTemplateVO rows to a plain view holding the template text and its metadata.
 * valueOf copies each VO getter into a new instance, and uuid comes from the getter the VO
 * inherits. The collection overload maps every element through valueOf, and __example__ builds a
 * sample without a VO.
 */
package org.fenlario.iam2.entity;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.core.Platform;
import org.fenlario.header.search.Inventory;

/**
 * Names IAM2ProjectTemplateVO as the mapped VO class.
 */
@Inventory(mappingVOClass = IAM2ProjectTemplateVO.class)
public class IAM2ProjectTemplateInventory {
    private String uuid;
    private String name;
    private String description;
    private String template;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * There are no null checks, so a null vo fails at the first getter call.
     */
    public static IAM2ProjectTemplateInventory valueOf(IAM2ProjectTemplateVO vo) {
        IAM2ProjectTemplateInventory inv = new IAM2ProjectTemplateInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.description = vo.getDescription();
        // The template string is copied unchanged, with no parsing or validation here.
        inv.template = vo.getTemplate();
        inv.createDate = vo.getCreateDate();
        inv.lastOpDate = vo.getLastOpDate();
        return inv;
    }

    /**
     * The result keeps the collection's iteration order, and empty input gives empty output.
     */
    public static List<IAM2ProjectTemplateInventory> valueOf(Collection<IAM2ProjectTemplateVO> vos) {
        return vos.stream().map(IAM2ProjectTemplateInventory::valueOf).collect(Collectors.toList());
    }

    /**
     * The sample has a fixed name, a fixed description and the literal "{}" as its template. uuid
     * comes from Platform.getUuid(), and both timestamps come from the current clock.
     */
    public static IAM2ProjectTemplateInventory __example__() {
        IAM2ProjectTemplateInventory inv = new IAM2ProjectTemplateInventory();
        inv.uuid = Platform.getUuid();
        inv.name = "template-1";
        inv.description = "the first template";
        inv.template = "{}";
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

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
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
