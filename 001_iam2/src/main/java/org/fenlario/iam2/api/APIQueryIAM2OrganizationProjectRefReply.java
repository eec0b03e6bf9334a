/*
 * Reply listing organization-to-project ref inventories, mapped into the REST response through
 * allTo inventories. Its example builds a single fully populated ref.
 */
package org.fenlario.iam2.api;

import java.sql.Timestamp;
import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.iam2.entity.IAM2OrganizationProjectRefInventory;
import org.fenlario.utils.CollectionDSL;

@RestResponse(allTo = "inventories")
public class APIQueryIAM2OrganizationProjectRefReply extends APIQueryReply {
    /**
     * Null until set; the example fills it through setInventories.
     */
    private List<IAM2OrganizationProjectRefInventory> inventories;

    public List<IAM2OrganizationProjectRefInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<IAM2OrganizationProjectRefInventory> inventories) {
        this.inventories = inventories;
    }

    /**
     * Builds one ref with id 1, two separate uuid() calls for the organization and the project,
     * and identical create and last-op timestamps.
     */
    public static APIQueryIAM2OrganizationProjectRefReply __example__() {
        APIQueryIAM2OrganizationProjectRefReply reply = new APIQueryIAM2OrganizationProjectRefReply();

        IAM2OrganizationProjectRefInventory inventory = new IAM2OrganizationProjectRefInventory();
        inventory.setId(1L);
        inventory.setOrganizationUuid(uuid());
        inventory.setProjectUuid(uuid());
        // The long literal is milliseconds since the epoch, as java.sql.Timestamp expects; the
        // trailing lowercase l makes it a long.
        inventory.setCreateDate(new Timestamp(1510669257141l));
        inventory.setLastOpDate(new Timestamp(1510669257141l));

        // CollectionDSL.list wraps the single inventory into the reply's list.
        reply.setInventories(CollectionDSL.list(inventory));
        return reply;
    }
}
