/*
 * An inventory for an attribute attached to an organization. It adds organizationUuid to the base
 * fields and copies it from IAM2OrganizationAttributeVO, which the @Inventory annotation names as
 * its mapping class.
 */
package org.fenlario.iam2.entity;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.core.Platform;
import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = IAM2OrganizationAttributeVO.class)
public class IAM2OrganizationAttributeInventory extends IAM2AttributeInventory {
    private String organizationUuid;

    /**
     * Only name, value and organizationUuid are set. The uuid, type and timestamps stay null.
     */
    public static IAM2OrganizationAttributeInventory __example___2() {
        IAM2OrganizationAttributeInventory ret = new IAM2OrganizationAttributeInventory();

        ret.setName("attribute-name");
        ret.setValue("attribute-value");
        ret.organizationUuid = Platform.getUuid();

        return ret;
    }

    /**
     * super(ao) fills the shared fields first, then the organization link is copied.
     */
    public IAM2OrganizationAttributeInventory(IAM2OrganizationAttributeVO ao) {
        super(ao);
        this.organizationUuid = ao.getOrganizationUuid();
    }

    public IAM2OrganizationAttributeInventory() {
    }

    public static IAM2OrganizationAttributeInventory valueOf(IAM2OrganizationAttributeVO vo) {
        return new IAM2OrganizationAttributeInventory(vo);
    }

    /**
     * Each element goes through this class's valueOf, so the results keep organizationUuid. The
     * inherited valueOf(Collection) would produce base inventories without it.
     */
    public static List<IAM2OrganizationAttributeInventory> valueOf1(Collection<IAM2OrganizationAttributeVO> vos) {
        return vos.stream().map(IAM2OrganizationAttributeInventory::valueOf).collect(Collectors.toList());
    }

    public String getOrganizationUuid() {
        return organizationUuid;
    }

    public void setOrganizationUuid(String organizationUuid) {
        this.organizationUuid = organizationUuid;
    }

    /**
     * Hides the base class's static __example__ and returns the organization sample, typed as the
     * base class.
     */
    public static IAM2AttributeInventory __example__() {
        return __example___2();
    }
}
