/*
 * Read-side copy of a link row between an organization and a project, built from
 * IAM2OrganizationProjectRefVO. valueOf copies the five fields one for one, and the collection
 * overload maps each row in order into a new list; __example__ fills every field with sample
 * values.
 */
package org.fenlario.iam2.entity;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.core.Platform;
import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = IAM2OrganizationProjectRefVO.class)
public class IAM2OrganizationProjectRefInventory {
    /**
     * A boxed Long, so an inventory built from an entity not yet saved carries a null id.
     */
    private Long id;
    private String organizationUuid;
    private String projectUuid;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * No conversion is needed because every field has the same type on both sides; a null vo
     * throws on the first getter.
     */
    public static IAM2OrganizationProjectRefInventory valueOf(IAM2OrganizationProjectRefVO vo) {
        IAM2OrganizationProjectRefInventory inv = new IAM2OrganizationProjectRefInventory();
        inv.id = vo.getId();
        inv.organizationUuid = vo.getOrganizationUuid();
        inv.projectUuid = vo.getProjectUuid();
        inv.createDate = vo.getCreateDate();
        inv.lastOpDate = vo.getLastOpDate();
        return inv;
    }

    public static List<IAM2OrganizationProjectRefInventory> valueOf(Collection<IAM2OrganizationProjectRefVO> vos) {
        return vos.stream().map(IAM2OrganizationProjectRefInventory::valueOf).collect(Collectors.toList());
    }

    /**
     * id is set to 1 and both uuids are fresh; the two timestamps are read one after the other
     * from the clock.
     */
    public static IAM2OrganizationProjectRefInventory __example__() {
        IAM2OrganizationProjectRefInventory inv = new IAM2OrganizationProjectRefInventory();
        inv.id = 1L;
        inv.organizationUuid = Platform.getUuid();
        inv.projectUuid = Platform.getUuid();
        inv.createDate = new Timestamp(System.currentTimeMillis());
        inv.lastOpDate = new Timestamp(System.currentTimeMillis());
        return inv;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrganizationUuid() {
        return organizationUuid;
    }

    public void setOrganizationUuid(String organizationUuid) {
        this.organizationUuid = organizationUuid;
    }

    public String getProjectUuid() {
        return projectUuid;
    }

    public void setProjectUuid(String projectUuid) {
        this.projectUuid = projectUuid;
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
