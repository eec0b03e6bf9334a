/*
 * Plugin contract returning role UUIDs, plus extra role policy statements for a given account and
 * user.
 */
package org.fenlario.iam2.rbac;

import java.util.List;

import org.fenlario.header.identity.role.RolePolicyStatementVO;

public interface IAM2RBACExtensionPoint {
    List<String> excludedRoleUuids();

    List<RolePolicyStatementVO> additionalPolicyStatements(String accountUuid, String userUuid);
}
