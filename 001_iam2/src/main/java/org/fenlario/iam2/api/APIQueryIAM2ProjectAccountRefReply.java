/*
 * Carries the result of a query over project-to-account links, as a list of link inventories that
 * the REST layer reads through the inventories field. The static example builds a reply holding
 * one link with generated project and account uuids and fixed timestamps.
 */
package org.fenlario.iam2.api;

import java.sql.Timestamp;
import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefInventory;
import org.fenlario.utils.CollectionDSL;

/**
 * The annotation names the inventories field as the source of the REST response.
 */
@RestResponse(allTo = "inventories")
public class APIQueryIAM2ProjectAccountRefReply extends APIQueryReply {
    private List<IAM2ProjectAccountRefInventory> inventories;

    public List<IAM2ProjectAccountRefInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<IAM2ProjectAccountRefInventory> inventories) {
        this.inventories = inventories;
    }

    /**
     * Builds a sample reply whose single link has the same creation and last-operation timestamp.
     */
    public static APIQueryIAM2ProjectAccountRefReply __example__() {
        APIQueryIAM2ProjectAccountRefReply reply = new APIQueryIAM2ProjectAccountRefReply();

        IAM2ProjectAccountRefInventory inventory = new IAM2ProjectAccountRefInventory();
        inventory.setProjectUuid(uuid());
        inventory.setAccountUuid(uuid());
        inventory.setCreateDate(new Timestamp(1510669257141L));
        inventory.setLastOpDate(new Timestamp(1510669257141L));

        reply.setInventories(CollectionDSL.list(inventory));

        return reply;
    }
}
