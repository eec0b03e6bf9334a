// Stand-in for the host: API message that creates a Kubernetes service (quota-checked by the plug-in).
package org.fenlario.container.message;

import io.kubernetes.client.openapi.models.V1Service;

import org.fenlario.header.message.APIMessage;

public class CreateKubernetesServiceMsg extends APIMessage {
    private V1Service service;

    public V1Service getService() {
        return service;
    }

    public void setService(V1Service service) {
        this.service = service;
    }
}
