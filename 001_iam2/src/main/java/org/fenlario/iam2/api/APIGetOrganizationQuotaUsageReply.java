/*
 * A reply listing quota usages for an organization, with @RestResponse allTo mapping the whole
 * body to the usages list.
 */
package org.fenlario.iam2.api;

import java.util.Arrays;
import java.util.List;

import org.fenlario.header.identity.Quota;
import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "usages")
public class APIGetOrganizationQuotaUsageReply extends APIReply {
    /**
     * Each entry pairs a quota name with its total and used amounts.
     */
    private List<Quota.QuotaUsage> usages;

    /**
     * Sample with one usage: "vm.num" with a total of 20 and 5 used, which leaves 15 unused.
     */
    public static APIGetOrganizationQuotaUsageReply __example__() {
        APIGetOrganizationQuotaUsageReply ret = new APIGetOrganizationQuotaUsageReply();
        Quota.QuotaUsage usage = new Quota.QuotaUsage();
        usage.setName("vm.num");
        usage.setTotal(20L);
        usage.setUsed(5L);
        ret.usages = Arrays.asList(usage);
        return ret;
    }

    public List<Quota.QuotaUsage> getUsages() {
        return usages;
    }

    public void setUsages(List<Quota.QuotaUsage> usages) {
        this.usages = usages;
    }
}
