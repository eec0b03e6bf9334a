/*
 * Reply that carries one IAM2OrganizationInventory next to the inherited MessageReply state.
 */
package org.fenlario.iam2.message;

import org.fenlario.header.message.MessageReply;
import org.fenlario.iam2.entity.IAM2OrganizationInventory;

public class CreateIAM2OrganizationReply extends MessageReply {
    /**
     * This field stays null until setInventory is called.
     */
    private IAM2OrganizationInventory inventory;

    public IAM2OrganizationInventory getInventory() {
        return inventory;
    }

    public void setInventory(IAM2OrganizationInventory inventory) {
        this.inventory = inventory;
    }
}
