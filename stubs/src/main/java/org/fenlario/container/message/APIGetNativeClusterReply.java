// Stand-in for the host: reply of APIGetNativeClusterMsg.
package org.fenlario.container.message;

import org.fenlario.container.entity.KubernetesClusterInventory;
import org.fenlario.header.message.APIReply;

public class APIGetNativeClusterReply extends APIReply {
    private KubernetesClusterInventory inventory;

    public KubernetesClusterInventory getInventory() {
        return inventory;
    }

    public void setInventory(KubernetesClusterInventory inventory) {
        this.inventory = inventory;
    }
}
