/*
 * Copies a project-to-account link from IAM2ProjectAccountRefVO into a plain object holding two
 * uuids and two timestamps. valueOf reads each VO getter once into a new instance, and the
 * collection overload applies it to each element. __example__ builds a sample without any VO.
 */
package org.fenlario.iam2.entity;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.core.Platform;
import org.fenlario.header.search.Inventory;

/**
 * The annotation names IAM2ProjectAccountRefVO as the VO class this view maps.
 */
@Inventory(mappingVOClass = IAM2ProjectAccountRefVO.class)
public class IAM2ProjectAccountRefInventory {
    private String projectUuid;
    private String accountUuid;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * Copies field by field with no checks, so a null vo throws NullPointerException at the first
     * getter.
     */
    public static IAM2ProjectAccountRefInventory valueOf(IAM2ProjectAccountRefVO vo) {
        IAM2ProjectAccountRefInventory inv = new IAM2ProjectAccountRefInventory();
        inv.projectUuid = vo.getProjectUuid();
        inv.accountUuid = vo.getAccountUuid();
        inv.createDate = vo.getCreateDate();
        inv.lastOpDate = vo.getLastOpDate();
        return inv;
    }

    /**
     * Keeps the collection's iteration order. An empty collection gives an empty list, and a null
     * one throws on stream().
     */
    public static List<IAM2ProjectAccountRefInventory> valueOf(Collection<IAM2ProjectAccountRefVO> vos) {
        return vos.stream().map(IAM2ProjectAccountRefInventory::valueOf).collect(Collectors.toList());
    }

    /**
     * Builds a sample with two separate Platform.getUuid() values, and takes both timestamps from
     * the current clock.
     */
    public static IAM2ProjectAccountRefInventory __example__() {
        IAM2ProjectAccountRefInventory inv = new IAM2ProjectAccountRefInventory();
        inv.projectUuid = Platform.getUuid();
        inv.accountUuid = Platform.getUuid();
        inv.createDate = new Timestamp(System.currentTimeMillis());
        inv.lastOpDate = new Timestamp(System.currentTimeMillis());
        return inv;
    }

    public String getProjectUuid() {
        return projectUuid;
    }

    public void setProjectUuid(String projectUuid) {
        this.projectUuid = projectUuid;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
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
