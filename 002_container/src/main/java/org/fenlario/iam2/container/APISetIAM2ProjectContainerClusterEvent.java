/*
 * Event answering a set-project-container-cluster call, and the one-argument constructor hands
 * apiId to the APIEvent base.
 */
package org.fenlario.iam2.container;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APISetIAM2ProjectContainerClusterEvent extends APIEvent {
    public APISetIAM2ProjectContainerClusterEvent() {
    }
    public APISetIAM2ProjectContainerClusterEvent(String apiId) {
        super(apiId);
    }
}
