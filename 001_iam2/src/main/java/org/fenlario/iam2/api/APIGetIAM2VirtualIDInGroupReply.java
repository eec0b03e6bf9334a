/*
 * Reply holding one page of IAM2VirtualIDInventory entries and a total, with all fields mapped
 * into the REST response.
 */
package org.fenlario.iam2.api;

import java.util.Arrays;
import java.util.List;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.iam2.entity.IAM2VirtualIDInventory;

@RestResponse(fieldsTo = {"all"})
public class APIGetIAM2VirtualIDInGroupReply extends APIReply {
    // Null until set; the example assigns it directly.
    private List<IAM2VirtualIDInventory> inventories;

    // Boxed Long, so it stays null unless set.
    private Long total;

    // Sample with one inventory; total is taken from the list size, so it is 1, cast from int to
    // long.
    public static APIGetIAM2VirtualIDInGroupReply __example__() {
        APIGetIAM2VirtualIDInGroupReply ret = new APIGetIAM2VirtualIDInGroupReply();
        ret.inventories = Arrays.asList(IAM2VirtualIDInventory.__example__());
        ret.setTotal((long) ret.inventories.size());
        return ret;
    }

    public List<IAM2VirtualIDInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<IAM2VirtualIDInventory> inventories) {
        this.inventories = inventories;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}
