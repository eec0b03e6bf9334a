/*
 * Responds to a project expunge with no fields of its own, and it defines no __example__ method.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIExpungeIAM2ProjectEvent extends APIEvent {
    public APIExpungeIAM2ProjectEvent(){
    }

    public APIExpungeIAM2ProjectEvent(String apiId) {
        super(apiId);
    }
}
