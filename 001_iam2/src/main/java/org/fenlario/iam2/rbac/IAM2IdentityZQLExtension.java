/*
 * Extends the identity ZQL restriction with IAM2 rules: which account uuids a session's queries
 * are limited to, and the SQL fragment that limits an inventory to those accounts' resources.
 * Platform admins are limited to accounts of projects in their zones or of projects with no zone
 * attribute. Other sessions get null from getRestrictAccountUuids. Virtual ID inventories use
 * their own fragment, which also admits resources outside a predefined uuid list.
 */
package org.fenlario.iam2.rbac;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.iam2.attribute.project.ProjectZoneRelation;
import org.fenlario.iam2.attribute.virtualid.IAM2PlatformAdmin;
import org.fenlario.iam2.entity.IAM2AttributeAO_;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO_;
import org.fenlario.identity.IdentityZQLExtension;

public class IAM2IdentityZQLExtension extends IdentityZQLExtension {
    @Override
    protected List<String> getRestrictAccountUuids(SessionInventory session) {
        if (!(Q.New(IAM2VirtualIDAttributeVO.class)
                .eq(IAM2VirtualIDAttributeVO_.virtualIDUuid, session.getUserUuid())
                .in(IAM2AttributeAO_.name, IAM2PlatformAdmin.legacyNames)
                .isExists())) {
            return null;
        }

        List<String> zoneUuids = IAM2PlatformRestrictHelper.getProjectAdminRestrictZoneUuids(session);
        if (zoneUuids == null) {
            return null;
        }
        // Selects accounts of projects whose zone attribute value is one of the admin's zones, and
        // of projects that lack any zone attribute.
        List<String> accountUuids = SQL.New("SELECT accountUuid from IAM2ProjectAccountRefVO ref " +
                "where ref.projectUuid " +
                "in (select attr.projectUuid from IAM2ProjectAttributeVO attr where attr.name = :attr and attr.value in :attrVal) " +
                "or ref.projectUuid in " +
                "(select uuid from IAM2ProjectVO where uuid not in (select attr.projectUuid from IAM2ProjectAttributeVO attr where attr.name = :attr))")
                .param("attr", ProjectZoneRelation.PROJECT_ZONES.getName())
                .param("attrVal", zoneUuids)
                .list();
        // An empty result becomes a new empty list, which is distinct from the null returned for
        // unrestricted cases.
        return accountUuids.isEmpty() ? new ArrayList<>() : accountUuids;
    }

    @Override
    protected String getAccountResourceSql(String inventoryName, String primaryKey, String accountStr) {
        // For virtual IDs, a row matches if its owner is among the given accounts, or if its uuid
        // is not in sanyuanSystemSystemPredefinedVirtualUuid; sharing is not consulted. Other
        // inventories match owned resources, plus resources shared with those accounts or made
        // public.
        if ("IAM2VirtualIDInventory".equals(inventoryName)) {
            return String.format("(%s.%s IN (SELECT accountresourcerefvo.resourceUuid FROM " +
                    "AccountResourceRefVO accountresourcerefvo WHERE  " +
                    "accountresourcerefvo.ownerAccountUuid in (%s) " +
                    "OR (accountresourcerefvo.resourceUuid is not null  " +
                    "and accountresourcerefvo.resourceUuid not in (%s))))", inventoryName, primaryKey, accountStr, convertListToString(IAM2RolePolicyStatementHelper.sanyuanSystemSystemPredefinedVirtualUuid));
        } else {
            return String.format("(%s.%s IN (SELECT accountresourcerefvo.resourceUuid FROM AccountResourceRefVO accountresourcerefvo WHERE  accountresourcerefvo.ownerAccountUuid in (%s) OR (accountresourcerefvo.resourceUuid IN (SELECT sharedresourcevo.resourceUuid FROM SharedResourceVO sharedresourcevo WHERE sharedresourcevo.receiverAccountUuid in (%s) OR sharedresourcevo.toPublic = 1))))", inventoryName, primaryKey, accountStr, accountStr);
        }
    }

    /**
     * Joins the items as quoted, comma-separated text, so [a, b] gives 'a','b'. A null or empty
     * list gives an empty string.
     */
    public static String convertListToString(List<String> strList) {
        StringBuffer sb =new StringBuffer();
        if(CollectionUtils.isNotEmpty(strList)){
            for(int i=0;i<strList.size();i++){
                if(i==0){
                    sb.append("'").append(strList.get(i)).append("'") ;
                }else {
                    sb.append(",").append("'").append(strList.get(i)).append("'");
                }
            }
        }
        return sb.toString();
    }
}
