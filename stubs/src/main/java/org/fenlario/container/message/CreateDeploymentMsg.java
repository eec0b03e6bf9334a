// Stand-in for the host: API message that creates a Kubernetes deployment (quota-checked by the plug-in).
package org.fenlario.container.message;

import io.kubernetes.client.openapi.models.V1Deployment;

import org.fenlario.header.message.APIMessage;

public class CreateDeploymentMsg extends APIMessage {
    private V1Deployment deployment;

    public V1Deployment getDeployment() {
        return deployment;
    }

    public void setDeployment(V1Deployment deployment) {
        this.deployment = deployment;
    }
}
