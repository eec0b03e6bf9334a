/*
 * Extension hook computing an AttributeAction from a current account UUID and a list of duties.
 */
package org.fenlario.iam2;

import java.util.List;

import org.fenlario.iam2.attribute.AttributeAction;

public interface IAM2AttributeCalculateExtensionPoint {
    AttributeAction getAdminAttributeAction(String currentAccountUuid, List<String> duties);
}
