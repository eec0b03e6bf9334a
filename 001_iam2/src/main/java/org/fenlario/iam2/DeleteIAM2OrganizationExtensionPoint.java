/*
 * Extension hook whose only method takes an organization UUID and returns nothing.
 */
package org.fenlario.iam2;

public interface DeleteIAM2OrganizationExtensionPoint {
    /**
     * 删除组织之后的回调
     */
    void afterDeleteOrganization(String orgUuid);
}
