/*
 * Hooks run when a system attribute is added, updated or removed; the update hook does nothing
 * unless overridden.
 */
package org.fenlario.iam2.attribute;

import org.fenlario.iam2.entity.IAM2AttributeInventory;

public interface AttributeAction {
    Class getResourceType();
    String getAttributeName();

    void actAtAdd(IAM2AttributeInventory inv);
    default void actAtUpdate(IAM2AttributeInventory inv) {}
    void actAtRemove(IAM2AttributeInventory inv);
}
