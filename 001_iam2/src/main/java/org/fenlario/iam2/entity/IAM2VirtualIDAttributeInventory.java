/*
 * Read-only view of a virtual-ID attribute row: the inherited attribute fields plus the owning
 * virtual ID uuid, built from the entity by the constructor.
 */
package org.fenlario.iam2.entity;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.header.search.Inventory;

/**
 * The collection converter is found by the name given here, so the string must match the method
 * name valueOf1 exactly.
 */
@Inventory(mappingVOClass = IAM2VirtualIDAttributeVO.class,
        collectionValueOfMethod = "valueOf1")
public class IAM2VirtualIDAttributeInventory extends IAM2AttributeInventory {
    private String virtualIDUuid;

    public IAM2VirtualIDAttributeInventory(IAM2VirtualIDAttributeVO ao){
        super(ao);
        // Only the uuid column is copied here; every other attribute field comes from the
        // superclass constructor.
        this.virtualIDUuid = ao.getVirtualIDUuid();
    }

    public IAM2VirtualIDAttributeInventory(){
    }

    /**
     * An empty collection gives an empty list, and a null collection throws when stream() is
     * called.
     */
    public static List<IAM2VirtualIDAttributeInventory> valueOf1(Collection<IAM2VirtualIDAttributeVO> vos) {
        return vos.stream().map(IAM2VirtualIDAttributeInventory::valueOf).collect(Collectors.toList());
    }

    public static IAM2VirtualIDAttributeInventory valueOf(IAM2VirtualIDAttributeVO vo) {
        return new IAM2VirtualIDAttributeInventory(vo);
    }

    public String getVirtualIDUuid() {
        return virtualIDUuid;
    }

    public void setVirtualIDUuid(String virtualIDUuid) {
        this.virtualIDUuid = virtualIDUuid;
    }
}
