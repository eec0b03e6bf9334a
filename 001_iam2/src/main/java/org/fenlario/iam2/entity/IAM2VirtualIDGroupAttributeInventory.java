/*
 * Read-only view of a virtual-ID group attribute row. It copies the inherited attribute fields
 * through the superclass constructor and adds the owning group uuid.
 */
package org.fenlario.iam2.entity;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.header.search.Inventory;

/**
 * The string collectionValueOfMethod must keep naming valueOf1, the list converter below, because
 * it refers to that method by name.
 */
@Inventory(mappingVOClass = IAM2VirtualIDGroupAttributeVO.class,
        collectionValueOfMethod = "valueOf1")
public class IAM2VirtualIDGroupAttributeInventory extends IAM2AttributeInventory {
    private String groupUuid;

    public IAM2VirtualIDGroupAttributeInventory(IAM2VirtualIDGroupAttributeVO ao){
        super(ao);
        this.groupUuid = ao.getGroupUuid();
    }

    public IAM2VirtualIDGroupAttributeInventory(){
    }

    public static IAM2VirtualIDGroupAttributeInventory valueOf(IAM2VirtualIDGroupAttributeVO ao){
        return new IAM2VirtualIDGroupAttributeInventory(ao);
    }

    /**
     * Maps each entity through valueOf in stream order; an empty input yields an empty list, and a
     * null input throws.
     */
    public static List<IAM2VirtualIDGroupAttributeInventory> valueOf1(Collection<IAM2VirtualIDGroupAttributeVO> vos) {
        return vos.stream().map(IAM2VirtualIDGroupAttributeInventory::valueOf).collect(Collectors.toList());
    }

    public String getGroupUuid() {
        return groupUuid;
    }

    public void setGroupUuid(String groupUuid) {
        this.groupUuid = groupUuid;
    }
}
