/*
 * Reply to a project-role query, carrying the matched roles as a list of IAM2ProjectRoleInventory;
 * RestResponse(allTo = "inventories") maps the whole response body onto that one field.
 */
package org.fenlario.iam2.api;

import java.util.Arrays;
import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.iam2.entity.IAM2ProjectRoleInventory;
import org.fenlario.iam2.entity.IAM2ProjectRoleType;

@RestResponse(allTo = "inventories")
public class APIQueryIAM2ProjectRoleReply extends APIQueryReply {
    private List<IAM2ProjectRoleInventory> inventories;

    /**
     * Sample reply holding one inventory whose only filled field is the role type, the string form
     * of IAM2ProjectRoleType.CreatedByAdmin; Arrays.asList gives a fixed-size list.
     */
    public static APIQueryIAM2ProjectRoleReply __example__() {
        APIQueryIAM2ProjectRoleReply ret = new APIQueryIAM2ProjectRoleReply();
        IAM2ProjectRoleInventory inv = new IAM2ProjectRoleInventory();
        inv.setIam2ProjectRoleType(IAM2ProjectRoleType.CreatedByAdmin.toString());
        ret.inventories = Arrays.asList(inv);
        return ret;
    }

    public List<IAM2ProjectRoleInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<IAM2ProjectRoleInventory> inventories) {
        this.inventories = inventories;
    }
}
