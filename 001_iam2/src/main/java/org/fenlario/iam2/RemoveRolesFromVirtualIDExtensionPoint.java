/*
 * Hooks around removing roles from a virtual ID; the before hook also gets organization and
 * project, and both report back through a NoErrorCompletion instead of returning.
 */
package org.fenlario.iam2;

import java.util.List;

import org.fenlario.header.core.NoErrorCompletion;

public interface RemoveRolesFromVirtualIDExtensionPoint {
    void beforeRemoveRolesFromVirtualID(List<String> roleUuids, String virtualIDUuid, String organizationUuid,
                                        String projectUuid, NoErrorCompletion completion);

    void afterRemoveRolesFromVirtualID(String virtualIDUuid, NoErrorCompletion completion);
}
