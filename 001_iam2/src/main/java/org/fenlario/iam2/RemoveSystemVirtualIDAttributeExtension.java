/*
 * Single-method hook receiving a virtual ID attribute's inventory ahead of its removal.
 */
package org.fenlario.iam2;

import org.fenlario.iam2.entity.IAM2VirtualIDAttributeInventory;

public interface RemoveSystemVirtualIDAttributeExtension {
    void beforeRemoveAttribute(IAM2VirtualIDAttributeInventory inv);
}
