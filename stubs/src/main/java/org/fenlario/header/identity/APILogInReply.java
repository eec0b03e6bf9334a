// Stand-in for the host: reply of a login API carrying the new session.
package org.fenlario.header.identity;

import org.fenlario.header.message.APIReply;

public class APILogInReply extends APIReply {
    private SessionInventory inventory;

    public SessionInventory getInventory() {
        return inventory;
    }

    public void setInventory(SessionInventory inventory) {
        this.inventory = inventory;
    }
}
