/*
 * Extension hook taking a list of virtual ID UUIDs, one role UUID, two account UUIDs and a
 * NoErrorCompletion.
 */
package org.fenlario.iam2;

import java.util.List;

import org.fenlario.header.core.NoErrorCompletion;

public interface AddRolesToVirtualIDExtensionPoint {
    void afterAddRolesToVirtualID(List<String> virtualIDUuids, String roleUuid,
                                  String accountUuid, String lastOpAccountUuid,
                                  NoErrorCompletion completion);
}
