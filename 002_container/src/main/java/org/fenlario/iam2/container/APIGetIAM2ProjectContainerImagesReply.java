/*
 * Holds one page of container images for the project image listing, together with the image count
 * for the whole listing.
 */
package org.fenlario.iam2.container;

import java.util.List;

import org.fenlario.container.entity.ZakuImageInventory;
import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

/**
 * Sends both inventories and total, like the image tag reply.
 */
@RestResponse(fieldsTo = "all")
public class APIGetIAM2ProjectContainerImagesReply extends APIReply {
    List<ZakuImageInventory> inventories;
    /**
     * Counts the whole listing, so it can exceed inventories.size() when limit and start cut a
     * page. Because it is an Integer, it stays null if never set.
     */
    Integer total;

    public List<ZakuImageInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<ZakuImageInventory> inventories) {
        this.inventories = inventories;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
