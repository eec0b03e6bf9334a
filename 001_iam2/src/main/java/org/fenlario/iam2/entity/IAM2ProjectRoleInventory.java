/*
 * Builds the inventory form of a project role from its persisted row. The base role inventory
 * copies the shared role fields, and this class adds the project role type as the enum constant's
 * name. Callers use valueOf or valueOf1 because the VO constructor is protected. The annotations
 * register the class as a child of the role inventory under the type IAM2_PROJECT.
 */
package org.fenlario.iam2.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.configuration.PythonClassInventory;
import org.fenlario.header.identity.role.RoleInventory;
import org.fenlario.header.search.Inventory;
import org.fenlario.header.search.Parent;

@PythonClassInventory
@Inventory(mappingVOClass = IAM2ProjectRoleVO.class, collectionValueOfMethod = "valueOf1",
        parent = @Parent(inventoryClass = RoleInventory.class, type = "IAM2_PROJECT"))
public class IAM2ProjectRoleInventory extends RoleInventory {
    private String iam2ProjectRoleType;

    protected IAM2ProjectRoleInventory(IAM2ProjectRoleVO vo) {
        super(vo);
        // The VO must have its role type set: a null type throws NullPointerException here, which
        // aborts valueOf and with it the whole valueOf1 loop.
        this.iam2ProjectRoleType = vo.getIam2ProjectRoleType().toString();
    }

    public IAM2ProjectRoleInventory() {
    }

    public String getIam2ProjectRoleType() {
        return iam2ProjectRoleType;
    }

    public void setIam2ProjectRoleType(String iam2ProjectRoleType) {
        this.iam2ProjectRoleType = iam2ProjectRoleType;
    }

    public static IAM2ProjectRoleInventory valueOf(IAM2ProjectRoleVO vo) {
        return new IAM2ProjectRoleInventory(vo);
    }

    public static List<IAM2ProjectRoleInventory> valueOf1(Collection<IAM2ProjectRoleVO> vos) {
        List<IAM2ProjectRoleInventory> invs = new ArrayList<>();
        for (IAM2ProjectRoleVO vo : vos) {
            invs.add(valueOf(vo));
        }

        return invs;
    }
}
