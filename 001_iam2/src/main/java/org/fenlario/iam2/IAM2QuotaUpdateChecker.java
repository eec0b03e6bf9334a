/*
 * Checks a proposed change to an account quota against the organization that holds the account's
 * project. The account is mapped to a project, the project to its organization's root
 * organization, and the root's quota of the same name caps the sum of all project quotas there,
 * with the new value in place of the account's current one. A null result allows the update, and a
 * missing link anywhere in that chain also allows it.
 */
package org.fenlario.iam2;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.identity.AccountVO;
import org.fenlario.header.identity.QuotaVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.iam2.api.IAM2OrganizationQuotaUtil;
import org.fenlario.iam2.entity.IAM2OrganizationProjectRefVO;
import org.fenlario.iam2.entity.IAM2OrganizationProjectRefVO_;
import org.fenlario.iam2.entity.IAM2OrganizationVO;
import org.fenlario.iam2.entity.IAM2OrganizationVO_;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO_;
import org.fenlario.identity.QuotaUpdateChecker;

public class IAM2QuotaUpdateChecker implements QuotaUpdateChecker {
    @Override
    public Set<String> type() {
        // Only account-level quotas are routed to this checker, which is why check throws for any
        // other identity type.
        Set<String> types = new HashSet<>();
        types.add(AccountVO.class.getSimpleName());
        return types;
    }

    @Override
    public ErrorCode check(QuotaVO quota, long updatedValue) {
        String identityType = quota.getIdentityType();
        if (AccountVO.class.getSimpleName().equals(identityType)) {
            return checkQuotaUpdateForAccount(quota, updatedValue);
        }
        throw new CloudRuntimeException(String.format("unexpected QuotaVO.identityType: %s", identityType));
    }

    private ErrorCode checkQuotaUpdateForAccount(QuotaVO quota, long updatedValue) {
        // An account with no project reference isn't bound by any organization limit.
        String projectUuid = findProjectUuidByAccount(quota.getIdentityUuid());
        if (projectUuid == null) {
            return null;
        }
        ErrorCode errorCode = checkQuotaUpdateForProject(projectUuid, quota, updatedValue);
        if (errorCode != null) {
            return errorCode;
        }
        return null;
    }

    private ErrorCode checkQuotaUpdateForProject(String projectUuid, QuotaVO quota, long updatedValue) {
        String organizationUuid = findRootOrganizationUuidByProject(projectUuid);
        if (organizationUuid == null) {
            return null;
        }

        Long organizationQuota = IAM2OrganizationQuotaUtil.findOrganizationQuota(quota.getName(), organizationUuid);
        // Both a missing organization quota and -1 mean the organization sets no cap.
        if (organizationQuota == null || organizationQuota == -1) {
            // no organization limit, check succeeded
            return null;
        }

        Map<String, Long> quotaMap = IAM2OrganizationQuotaUtil.findProjectQuotasInOrganization(quota.getName(), organizationUuid);
        // put overwrites the entry under the account's UUID with the proposed value, or adds it if
        // absent, so the account counts once at its new size. Example: organization quota 100,
        // entries 30 and 50, raising the 50 to 80 gives 110 and is rejected; lowering it to 60
        // gives 90 and passes.
        quotaMap.put(quota.getIdentityUuid(), updatedValue);

        long sumProjectQuota = quotaMap.values().stream().mapToLong(v -> v).sum();
        // A sum equal to the organization quota is accepted; only a strictly larger sum fails.
        if (sumProjectQuota > organizationQuota) {
            return Platform.argerr("the quota[name:%s] of Account[uuid:%s] can not be %d, otherwise it will exceeds the quota of organization[uuid:%s]",
                    quota.getName(), quota.getIdentityUuid(), updatedValue, organizationUuid);
        }

        return null;
    }

    private String findProjectUuidByAccount(String accountUuid) {
        return Q.New(IAM2ProjectAccountRefVO.class)
                .eq(IAM2ProjectAccountRefVO_.accountUuid, accountUuid)
                .select(IAM2ProjectAccountRefVO_.projectUuid)
                .findValue();
    }

    /**
     * Two lookups: the project's organization, then that organization's rootOrganizationUuid, so
     * the limit comes from the root even when the project sits in a sub-organization.
     */
    private String findRootOrganizationUuidByProject(String projectUuid) {
        String organizationUuid = Q.New(IAM2OrganizationProjectRefVO.class)
                .eq(IAM2OrganizationProjectRefVO_.projectUuid, projectUuid)
                .select(IAM2OrganizationProjectRefVO_.organizationUuid)
                .findValue();
        if (organizationUuid == null) {
            return null;
        }

        return Q.New(IAM2OrganizationVO.class)
                .eq(ResourceVO_.uuid, organizationUuid)
                .select(IAM2OrganizationVO_.rootOrganizationUuid)
                .findValue();
    }
}
