// Stand-in for the host: gives a Kubernetes client for the cluster an account works on.
package org.fenlario.container;

import io.kubernetes.client.openapi.ApiClient;

public interface ContainerClientExtensionPoint {
    ApiClient getContainerClient(String accountUuid);
}
