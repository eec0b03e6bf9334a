/*
 * Response event for an organization quota update, carrying the updated quota as a QuotaInventory.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.identity.QuotaInventory;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * allTo refers to the inventory field by name, so a field rename must be matched here.
 */
@RestResponse(allTo = "inventory")
public class APIUpdateOrganizationQuotaEvent extends APIEvent {
    private QuotaInventory inventory;

    public APIUpdateOrganizationQuotaEvent() {
    }

    public APIUpdateOrganizationQuotaEvent(String apiId) {
        super(apiId);
    }

    public QuotaInventory getInventory() {
        return inventory;
    }

    public void setInventory(QuotaInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * Builds the sample quota by hand rather than from a QuotaInventory example: name quota, value
     * 20, and a freshly generated identity uuid from the inherited uuid() helper.
     */
    public static APIUpdateOrganizationQuotaEvent __example__() {
        APIUpdateOrganizationQuotaEvent event = new APIUpdateOrganizationQuotaEvent();

        QuotaInventory inventory = new QuotaInventory();
        inventory.setName("quota");
        inventory.setValue(20L);
        inventory.setIdentityUuid(uuid());
        event.setInventory(inventory);

        return event;
    }
}
