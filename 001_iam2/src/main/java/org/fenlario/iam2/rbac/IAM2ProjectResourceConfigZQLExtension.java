/*
 * Builds the row filter applied when non-admin sessions query resource configs through ZQL. Admin
 * sessions skip the filter by throwing SkipThisRestrictExprException. Other sessions see configs
 * on resources their account owns, and also configs on their projects when any project of the
 * account has one.
 */
package org.fenlario.iam2.rbac;

import org.fenlario.core.db.SQL;
import org.fenlario.header.identity.AccountConstant;
import org.fenlario.header.zql.RestrictByExprExtensionPoint;
import org.fenlario.header.zql.ZQLExtensionContext;
import org.fenlario.iam2.entity.IAM2ProjectVO;
import org.fenlario.resourceconfig.ResourceConfigZQLExtension;
import org.fenlario.zql.ast.ZQLMetadata;

public class IAM2ProjectResourceConfigZQLExtension extends ResourceConfigZQLExtension {

    @Override
    protected String filterResourceOwner(ZQLExtensionContext context) {
        if (AccountConstant.isAdminPermission(context.getAPISession())) {
            throw new RestrictByExprExtensionPoint.SkipThisRestrictExprException();
        }

        // The query's inventory metadata supplies the alias that each uuid condition is written
        // against.
        ZQLMetadata.InventoryMetadata src = ZQLMetadata.getInventoryMetadataByName(context.getQueryTargetInventoryName());

        // Counts configs whose resource is a project the account is in; a count of zero selects
        // the shorter filter.
        if (SQL.New("select count(1) from ResourceConfigVO config, IAM2ProjectAccountRefVO acc where config.resourceUuid = acc.projectUuid and acc.accountUuid = :accountUuid and config.resourceType = :resourceType").param("accountUuid", context.getAPISession().getAccountUuid()).param("resourceType", IAM2ProjectVO.class.getSimpleName()).<Long>find() > 0) {
            // The second clause admits configs attached to the account's projects, joined with OR
            // so account-owned configs stay visible.
            return String.format("%s.uuid in (select config.uuid from ResourceConfigVO config, AccountResourceRefVO ref where config.resourceUuid = ref.resourceUuid and ref.accountUuid = '%s')" +
                            " or %s.uuid in (select config.uuid from ResourceConfigVO config, IAM2ProjectAccountRefVO acc where config.resourceUuid = acc.projectUuid and acc.accountUuid = '%s')",
                    src.simpleInventoryName(), context.getAPISession().getAccountUuid(), src.simpleInventoryName(), context.getAPISession().getAccountUuid()
            );
        } else {
            return String.format("%s.uuid in (select config.uuid from ResourceConfigVO config, AccountResourceRefVO ref where config.resourceUuid = ref.resourceUuid and ref.accountUuid = '%s')",
                    src.simpleInventoryName(), context.getAPISession().getAccountUuid());
        }
    }
}
