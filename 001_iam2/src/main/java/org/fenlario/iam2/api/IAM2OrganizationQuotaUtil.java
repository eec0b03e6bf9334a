/*
 * Computes quota figures for IAM2 organizations from QuotaVO rows. In these rows, identityType
 * holds the simple class name of the owner kind: AccountVO rows are per-account quotas and
 * IAM2OrganizationVO rows are organization quotas. Usage for an organization is built by taking
 * each quota defined on the organization and summing the same-named quotas of a given account
 * list. Project quotas are gathered by a JPQL subquery that walks organization-project links to
 * project accounts, keyed by account uuid. All methods are static and fetch the DatabaseFacade or
 * use Q on each call, so no state is kept.
 */
package org.fenlario.iam2.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.Tuple;
import javax.persistence.TypedQuery;

import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.identity.AccountVO;
import org.fenlario.header.identity.Quota;
import org.fenlario.header.identity.QuotaVO;
import org.fenlario.header.identity.QuotaVO_;
import org.fenlario.iam2.entity.IAM2OrganizationVO;

public class IAM2OrganizationQuotaUtil {
    /**
     * Sums the named quota across the given accounts; for example, accounts holding values 4 and 6
     * give 10.
     */
    public static long getQuotaValue(List<String> accountUuids, String quotaName) {
        // Returning before the query means an empty list never reaches the in clause.
        if (accountUuids.isEmpty()) {
            return 0L;
        }

        DatabaseFacade dbf = Platform.getComponentLoader().getComponent(DatabaseFacade.class);
        String sql = "select sum (quota.value) from QuotaVO quota where quota.identityType = :identityType" +
                " and quota.identityUuid in (:accountUuids) and quota.name = :name";
        TypedQuery<Long> query = dbf.getEntityManager().createQuery(sql, Long.class);
        query.setParameter("accountUuids", accountUuids);
        query.setParameter("name", quotaName);
        query.setParameter("identityType", AccountVO.class.getSimpleName());

        Long value = query.getSingleResult();
        // A JPQL sum yields null when no row matches, and that case is reported as 0.
        return value == null ? 0L : value;
    }

    /**
     * Runs one sum query per quota defined on the organization, so the result has one usage entry
     * per such quota name, with zero used for names that no listed account holds.
     */
    public static List<Quota.QuotaUsage> getQuotaUsageByAccounts(List<String> accountUuids, String organizationUuid) {
        List<QuotaVO> quotaVOS = Q.New(QuotaVO.class).eq(QuotaVO_.identityUuid, organizationUuid)
                .eq(QuotaVO_.identityType, IAM2OrganizationVO.class.getSimpleName())
                .list();

        List<Quota.QuotaUsage> usages = new ArrayList<>();
        for (QuotaVO vo : quotaVOS) {
            Quota.QuotaUsage usage = new Quota.QuotaUsage();
            usage.setName(vo.getName());
            usage.setUsed(getQuotaValue(accountUuids, vo.getName()));
            usages.add(usage);
        }

        return usages;
    }

    public static Long findOrganizationQuota(String quotaName, String organizationUuid) {
        return Q.New(QuotaVO.class)
                .eq(QuotaVO_.name, quotaName)
                .eq(QuotaVO_.identityUuid, organizationUuid)
                .eq(QuotaVO_.identityType, IAM2OrganizationVO.class.getSimpleName())
                .select(QuotaVO_.value)
                .findValue();
    }

    /**
     * Adds up the per-account values, so an empty map gives 0.
     */
    public static long sumOfProjectQuotasInOrganization(String quotaName, String organizationUuid) {
        Map<String, Long> quotaMap = findProjectQuotasInOrganization(quotaName, organizationUuid);
        return quotaMap.values().stream().mapToLong(v -> v).sum();
    }

    public static Map<String, Long> findProjectQuotasInOrganization(String quotaName, String organizationUuid) {
        DatabaseFacade dbf = Platform.getComponentLoader().getComponent(DatabaseFacade.class);
        String sql = "select quota.identityUuid, quota.value" +
                " from QuotaVO quota where quota.identityType = :identityType" +
                " and quota.identityUuid in (select account.accountUuid from IAM2OrganizationProjectRefVO organRef," +
                " IAM2ProjectAccountRefVO account, IAM2OrganizationVO organ " +
                "where organRef.projectUuid = account.projectUuid" +
                " and organ.uuid = organRef.organizationUuid " +
                "and organ.rootOrganizationUuid = :organizationUuid " +
                ") and quota.name = :name";
        TypedQuery<Tuple> query = dbf.getEntityManager().createQuery(sql, Tuple.class);
        query.setParameter("name", quotaName);
        query.setParameter("identityType", AccountVO.class.getSimpleName());
        query.setParameter("organizationUuid", organizationUuid);

        List<Tuple> tuples = query.getResultList();
        // Collectors.toMap throws IllegalStateException if two rows share an account uuid.
        return tuples.stream().collect(Collectors.toMap(t -> t.get(0, String.class), t -> t.get(1, Long.class)));
    }

    private IAM2OrganizationQuotaUtil(){}
}
