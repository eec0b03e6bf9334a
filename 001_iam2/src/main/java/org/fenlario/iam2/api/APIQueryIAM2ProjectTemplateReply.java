/*
 * Carries the project template query result as a list of template inventories, which the REST
 * layer reads through the inventories field.
 */
package org.fenlario.iam2.api;

import java.util.Arrays;
import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.iam2.entity.IAM2ProjectTemplateInventory;

@RestResponse(allTo = "inventories")
public class APIQueryIAM2ProjectTemplateReply extends APIQueryReply {
    private List<IAM2ProjectTemplateInventory> inventories;

    /**
     * Wraps the template inventory's own example in a fixed-size list and sets the field directly,
     * bypassing the setter.
     */
    public static APIQueryIAM2ProjectTemplateReply __example__() {
        APIQueryIAM2ProjectTemplateReply ret = new APIQueryIAM2ProjectTemplateReply();
        ret.inventories = Arrays.asList(IAM2ProjectTemplateInventory.__example__());
        return ret;
    }

    public List<IAM2ProjectTemplateInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<IAM2ProjectTemplateInventory> inventories) {
        this.inventories = inventories;
    }
}
