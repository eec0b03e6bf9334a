/*
 * Reply that carries one IAM2VirtualIDInventory and declares Serializable.
 */
package org.fenlario.iam2.message;

import java.io.Serializable;

import org.fenlario.header.message.MessageReply;
import org.fenlario.iam2.entity.IAM2VirtualIDInventory;

/**
 * Java serialization of this object only succeeds if the inventory it holds is serializable too.
 */
public class CreateIAM2VirtualIDReply extends MessageReply implements Serializable {
    private IAM2VirtualIDInventory inventory;

    public IAM2VirtualIDInventory getInventory() {
        return inventory;
    }

    public void setInventory(IAM2VirtualIDInventory inventory) {
        this.inventory = inventory;
    }
}
