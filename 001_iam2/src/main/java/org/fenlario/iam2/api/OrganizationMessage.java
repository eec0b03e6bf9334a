/*
 * Lets a message expose the uuid of the organization it targets.
 */
package org.fenlario.iam2.api;

public interface OrganizationMessage {
    String getOrganizationUuid();
}
