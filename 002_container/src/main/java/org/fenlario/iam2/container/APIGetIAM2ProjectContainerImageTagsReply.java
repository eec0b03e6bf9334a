/*
 * Holds image tag inventories with a total count, and fieldsTo all exposes both fields in the REST
 * body.
 */
package org.fenlario.iam2.container;

import java.util.List;

import org.fenlario.container.entity.ContainerImageTagInventory;
import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(fieldsTo = "all")
public class APIGetIAM2ProjectContainerImageTagsReply extends APIReply {
    List<ContainerImageTagInventory> inventories;
    /**
     * This is a boxed Integer, so it stays null rather than zero when it is never set.
     */
    Integer total;


    public void setTotal(Integer total) {
        this.total = total;
    }
    public Integer getTotal() {
        return total;
    }

    public List<ContainerImageTagInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<ContainerImageTagInventory> inventories) {
        this.inventories = inventories;
    }
}
