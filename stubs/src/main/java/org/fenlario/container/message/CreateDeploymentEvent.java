// Stand-in for the host: event of CreateDeploymentMsg.
package org.fenlario.container.message;

import io.kubernetes.client.openapi.models.V1Deployment;

import org.fenlario.header.message.APIEvent;

public class CreateDeploymentEvent extends APIEvent {
    private V1Deployment inventory;

    public CreateDeploymentEvent(String apiId) {
        super(apiId);
    }

    public V1Deployment getInventory() {
        return inventory;
    }

    public void setInventory(V1Deployment inventory) {
        this.inventory = inventory;
    }
}
