/*
 * Reply event for the bulk creation of IAM2 virtual IDs from a file; it reports how many users
 * were imported, the one field its RestResponse annotation names.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "numberOfImportedUser")
public class APIBatchCreateIAM2VirtualIDFromConfigFileEvent extends APIEvent {
    /**
     * Starts at 0, so an event whose count is never set reports zero imports.
     */
    private int numberOfImportedUser = 0;

    public int getNumberOfImportedUser() {
        return numberOfImportedUser;
    }

    public void setNumberOfImportedUser(int numberOfImportedUser) {
        this.numberOfImportedUser = numberOfImportedUser;
    }

    public static APIBatchCreateIAM2VirtualIDFromConfigFileEvent __example__() {
        APIBatchCreateIAM2VirtualIDFromConfigFileEvent ret = new APIBatchCreateIAM2VirtualIDFromConfigFileEvent();
        // The sample reports ten imported users.
        ret.numberOfImportedUser = 10;
        return ret;
    }

    public APIBatchCreateIAM2VirtualIDFromConfigFileEvent() {}

    public APIBatchCreateIAM2VirtualIDFromConfigFileEvent(String apiId) {
        super(apiId);
    }

    public static APIEvent __exampleEvent__() {
        return __example__();
    }
}
