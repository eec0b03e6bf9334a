// Stand-in for the host: API message that creates a Kubernetes service (quota-checked by the plug-in).
package org.fenlario.container.message;

import org.fenlario.header.message.APIMessage;

public class CreateKubernetesServiceMsg extends APIMessage {
}
