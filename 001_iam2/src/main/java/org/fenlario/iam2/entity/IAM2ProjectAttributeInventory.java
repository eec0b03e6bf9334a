/*
 * Turns a persisted project attribute row into its inventory form. The parent inventory copies the
 * shared attribute fields and this class adds the owning project's uuid. valueOf wraps the
 * constructor for one row, and valueOf1 maps a collection through valueOf.
 */
package org.fenlario.iam2.entity;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.header.search.Inventory;

/**
 * The annotation names valueOf1 as the collection converter, so renaming that method means
 * changing this string too.
 */
@Inventory(mappingVOClass = IAM2ProjectAttributeVO.class, collectionValueOfMethod = "valueOf1")
public class IAM2ProjectAttributeInventory extends IAM2AttributeInventory {
    private String projectUuid;

    public String getProjectUuid() {
        return projectUuid;
    }

    public void setProjectUuid(String projectUuid) {
        this.projectUuid = projectUuid;
    }

    public IAM2ProjectAttributeInventory(IAM2ProjectAttributeVO ao) {
        super(ao);
        this.projectUuid = ao.getProjectUuid();
    }

    public IAM2ProjectAttributeInventory() {
    }

    public static IAM2ProjectAttributeInventory valueOf(IAM2ProjectAttributeVO ao){
        return new IAM2ProjectAttributeInventory(ao);
    }

    /**
     * An empty collection gives an empty list, and the list keeps the input's iteration order.
     */
    public static List<IAM2ProjectAttributeInventory> valueOf1(Collection<? extends IAM2ProjectAttributeVO> aos){
        return aos.stream().map(IAM2ProjectAttributeInventory::valueOf).collect(Collectors.toList());
    }
}
