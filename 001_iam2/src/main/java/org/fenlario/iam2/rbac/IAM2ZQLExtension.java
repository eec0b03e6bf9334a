/*
 * Adds IAM2 visibility rules to ZQL queries in two passes that share a set of sentinel
 * entity/field pairs. marshalZQLASTTree first tags a query whose target inventory is one of nine
 * inventories with a placeholder restrict expression. restrictByExpr later recognizes that tag and
 * turns it into a where-clause fragment built from the API session held in ZQLContext, or throws
 * SkipThisRestrictExprException so that no condition is added. Identity queries choose between two
 * filters depending on whether any organization besides the default one exists.
 * zqlCustomizeContext separately sets a context flag for organization queries made by an identity
 * and returns a runnable that clears it again.
 */
package org.fenlario.iam2.rbac;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQLBatchWithReturn;
import org.fenlario.header.identity.AccountConstant;
import org.fenlario.header.identity.AccountInventory;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.identity.role.RoleInventory;
import org.fenlario.header.identity.role.RoleType;
import org.fenlario.header.identity.role.RoleVO;
import org.fenlario.header.network.l3.L3NetworkInventory;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.vpc.VpcRouterVmInventory;
import org.fenlario.header.zql.ASTNode;
import org.fenlario.header.zql.MarshalZQLASTTreeExtensionPoint;
import org.fenlario.header.zql.RestrictByExprExtensionPoint;
import org.fenlario.header.zql.ZQLCustomizeContextExtensionPoint;
import org.fenlario.header.zql.ZQLExtensionContext;
import org.fenlario.iam2.attribute.project.ProjectZoneRelation;
import org.fenlario.iam2.attribute.virtualid.IAM2OrganizationOperator;
import org.fenlario.iam2.attribute.virtualid.IAM2PlatformAdmin;
import org.fenlario.iam2.attribute.virtualid.IAM2PlatformUser;
import org.fenlario.iam2.attribute.virtualid.IAM2ProjectAdmin;
import org.fenlario.iam2.attribute.virtualid.IAM2ProjectOperator;
import org.fenlario.iam2.entity.IAM2AttributeAO_;
import org.fenlario.iam2.entity.IAM2OrganizationInventory;
import org.fenlario.iam2.entity.IAM2OrganizationVO;
import org.fenlario.iam2.entity.IAM2ProjectInventory;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDInventory;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;
import org.fenlario.network.service.vip.VipInventory;
import org.fenlario.network.service.vip.VipVO;
import org.fenlario.zql.ZQLContext;
import org.fenlario.zql.ast.ZQLMetadata;
import org.fenlario.iam2.IAM2Constant;
import org.fenlario.iam2.IAM2Manager;

/**
 * All three extension methods read the target inventory and session from ZQLContext rather than
 * from their arguments, so they depend on that context being populated for the current query.
 */
public class IAM2ZQLExtension implements MarshalZQLASTTreeExtensionPoint, RestrictByExprExtensionPoint, ZQLCustomizeContextExtensionPoint {
    /**
     * Each NAME/FIELD pair below is a sentinel tag. marshalZQLASTTree writes it onto a placeholder
     * expression, and restrictByExpr must match both parts to pick a filter. Changing a string on
     * one side only leaves the placeholder unmatched, and restrictByExpr then returns null for it.
     */
    private final static String ACCOUNT_ENTITY_NAME = "__DUMMY_ACCOUNT__";
    private final static String ACCOUNT_ENTITY_FIELD = "__DUMMY_ACCOUNT_FIELD__";

    private final static String ROLE_ENTITY_NAME = "__DUMMY_ROLE__";
    private final static String ROLE_ENTITY_FIELD = "__DUMMY_ROLE_FIELD__";

    private final static String ID_ENTITY_NAME = "__DUMMY_ID__";
    private final static String ID_ENTITY_FIELD = "__DUMMY_ID_FIELD__";

    private final static String PROJECT_ENTITY_NAME = "__DUMMY_PROJECT__";
    private final static String PROJECT_ENTITY_FIELD = "__DUMMY_PROJECT_FIELD__";

    private final static String ORGANIZATION_ENTITY_NAME = "__DUMMY_ORGANIZATION__";
    private final static String ORGANIZATION_ENTITY_FIELD = "__DUMMY_ORGANIZATION_FIELD__";

    private final static String VM_ENTITY_NAME = "__DUMMY_VM__";
    private final static String VM_ENTITY_FIELD = "__DUMMY_VM_FIELD__";

    private final static String VPC_ROUTER_VM_ENTITY_NAME = "__DUMMY_VPC_ROUTER_VM__";
    private final static String VPC_ROUTER_VM_ENTITY_FIELD = "__DUMMY_VPC_ROUTER_VM_FIELD__";

    private final static String VIP_ENTITY_NAME = "__DUMMY_VIP__";
    private final static String VIP_ENTITY_FIELD = "__DUMMY_VIP_FIELD__";

    private final static String L3_ENTITY_NAME = "__DUMMY_L3__";
    private final static String L3_ENTITY_FIELD = "__DUMMY_L3_FIELD__";

    /**
     * Compares the target inventory class name against the nine inventories in order and adds
     * exactly one placeholder for the first match. The placeholder carries no condition of its
     * own; it only ensures restrictByExpr is asked for this query. Targets outside the list are
     * left unchanged.
     */
    @Override
    public void marshalZQLASTTree(ASTNode.Query node) {
        if (AccountInventory.class.getName().equals(ZQLContext.getQueryTargetInventoryName())) {
            ASTNode.RestrictExpr restrictExpr = new ASTNode.RestrictExpr();
            restrictExpr.setEntity(ACCOUNT_ENTITY_NAME);
            restrictExpr.setField(ACCOUNT_ENTITY_FIELD);
            node.addRestrictExpr(restrictExpr);
        } else if (RoleInventory.class.getName().equals(ZQLContext.getQueryTargetInventoryName())) {
            ASTNode.RestrictExpr restrictExpr = new ASTNode.RestrictExpr();
            restrictExpr.setEntity(ROLE_ENTITY_NAME);
            restrictExpr.setField(ROLE_ENTITY_FIELD);
            node.addRestrictExpr(restrictExpr);
        } else if (IAM2VirtualIDInventory.class.getName().equals(ZQLContext.getQueryTargetInventoryName())) {
            ASTNode.RestrictExpr restrictExpr = new ASTNode.RestrictExpr();
            restrictExpr.setEntity(ID_ENTITY_NAME);
            restrictExpr.setField(ID_ENTITY_FIELD);
            node.addRestrictExpr(restrictExpr);
        } else if (IAM2ProjectInventory.class.getName().equals(ZQLContext.getQueryTargetInventoryName())) {
            ASTNode.RestrictExpr restrictExpr = new ASTNode.RestrictExpr();
            restrictExpr.setEntity(PROJECT_ENTITY_NAME);
            restrictExpr.setField(PROJECT_ENTITY_FIELD);
            node.addRestrictExpr(restrictExpr);
        } else if (IAM2OrganizationInventory.class.getName().equals(ZQLContext.getQueryTargetInventoryName())) {
            ASTNode.RestrictExpr restrictExpr = new ASTNode.RestrictExpr();
            restrictExpr.setEntity(ORGANIZATION_ENTITY_NAME);
            restrictExpr.setField(ORGANIZATION_ENTITY_FIELD);
            node.addRestrictExpr(restrictExpr);
        } else if (VmInstanceInventory.class.getName().equals(ZQLContext.getQueryTargetInventoryName())) {
            ASTNode.RestrictExpr restrictExpr = new ASTNode.RestrictExpr();
            restrictExpr.setEntity(VM_ENTITY_NAME);
            restrictExpr.setField(VM_ENTITY_FIELD);
            node.addRestrictExpr(restrictExpr);
        } else if (VpcRouterVmInventory.class.getName().equals(ZQLContext.getQueryTargetInventoryName())) {
            ASTNode.RestrictExpr restrictExpr = new ASTNode.RestrictExpr();
            restrictExpr.setEntity(VPC_ROUTER_VM_ENTITY_NAME);
            restrictExpr.setField(VPC_ROUTER_VM_ENTITY_FIELD);
            node.addRestrictExpr(restrictExpr);
        } else if (VipInventory.class.getName().equals(ZQLContext.getQueryTargetInventoryName())) {
            ASTNode.RestrictExpr restrictExpr = new ASTNode.RestrictExpr();
            restrictExpr.setEntity(VIP_ENTITY_NAME);
            restrictExpr.setField(VIP_ENTITY_FIELD);
            node.addRestrictExpr(restrictExpr);
        } else if (L3NetworkInventory.class.getName().equals(ZQLContext.getQueryTargetInventoryName())) {
            ASTNode.RestrictExpr restrictExpr = new ASTNode.RestrictExpr();
            restrictExpr.setEntity(L3_ENTITY_NAME);
            restrictExpr.setField(L3_ENTITY_FIELD);
            node.addRestrictExpr(restrictExpr);
        }


    }

    /**
     * Dispatches on the sentinel pair and returns a fragment in which the target inventory's
     * simple name from ZQLMetadata serves as the alias of the queried entity. Uuids from the
     * session are formatted straight into the text inside single quotes. Throwing
     * SkipThisRestrictExprException drops the placeholder, so the caller gets no extra condition
     * from it.
     */
    @Override
    public String restrictByExpr(ZQLExtensionContext context, ASTNode.RestrictExpr expr) {
        // Account queries are restricted for every caller, whatever the session holds.
        if (ACCOUNT_ENTITY_FIELD.equals(expr.getField()) && ACCOUNT_ENTITY_NAME.equals(expr.getEntity())) {
            return filterIAM2ProjectAccount(context);
        } else if (ROLE_ENTITY_NAME.equals(expr.getEntity()) && ROLE_ENTITY_FIELD.equals(expr.getField())) {
            // Roles: an organization operator whose account has admin permission sees only roles
            // that are neither System nor PredefinedBySystem. Such a role must also be owned,
            // through AccountResourceRefVO with resourceType RoleVO, either by an account of a
            // project under the root organization named in the operator's attribute, or by the
            // fixed account literal in the query.
            SessionInventory session = ZQLContext.getAPISession();

            // The null check comes first in the condition, so the later calls never read a missing
            // session.
            if (session != null && IAM2OrganizationOperator.isOrganizationOperation(session.getUserUuid()) && AccountConstant.isAdminPermission(session.getAccountUuid())) {
                ZQLMetadata.InventoryMetadata src = ZQLMetadata.getInventoryMetadataByName(context.getQueryTargetInventoryName());
                // The attribute join matches when the operator's organization-operation attribute
                // value equals a root organization uuid. For attribute value R, projects linked to
                // any organization whose rootOrganizationUuid is R qualify, and so do their
                // accounts and those accounts' roles.
                return String.format("(%s.type != '%s' and %s.type != '%s' and ( %s.uuid in (select ref.resourceUuid from AccountResourceRefVO ref where ref.accountUuid in (select account.accountUuid from IAM2ProjectAccountRefVO account inner join IAM2OrganizationProjectRefVO organRef on organRef.projectUuid = account.projectUuid inner join IAM2OrganizationVO organ on organRef.organizationUuid = organ.uuid inner join IAM2VirtualIDAttributeVO attribute on attribute.value = organ.rootOrganizationUuid where ref.resourceType = '%s' and attribute.virtualIDUuid = '%s' and attribute.name = '%s')) or %s.uuid in (select role.uuid from RoleVO role, AccountResourceRefVO ref where role.uuid = ref.resourceUuid and ref.accountUuid = '%s' and ref.resourceType = '%s')))",
                        src.simpleInventoryName(), RoleType.System, src.simpleInventoryName(), RoleType.PredefinedBySystem, src.simpleInventoryName(), RoleVO.class.getSimpleName(), session.getUserUuid(), IAM2OrganizationOperator.IAM2_ORGANIZATION_OPERATION.getName(), src.simpleInventoryName(), "36c27e8ff05c4780bf6d2fa65700f22e", RoleVO.class.getSimpleName());
            }

            // Fallback for every other caller, including a null session: only roles of type System
            // are hidden.
            ZQLMetadata.InventoryMetadata src = ZQLMetadata.getInventoryMetadataByName(context.getQueryTargetInventoryName());
            return String.format("(%s.type != '%s')", src.simpleInventoryName(), RoleType.System);
        } else if (ID_ENTITY_NAME.equals(expr.getEntity()) && ID_ENTITY_FIELD.equals(expr.getField())) {
            return filterVirtualID(context);
        } else if (PROJECT_ENTITY_NAME.equals(expr.getEntity()) && PROJECT_ENTITY_FIELD.equals(expr.getField())) {
            SessionInventory session = ZQLContext.getAPISession();

            // Organization operators with admin permission see only projects linked through
            // IAM2OrganizationProjectRefVO to an organization whose root uuid is stored as their
            // organization-operation attribute value.
            if (session != null && IAM2OrganizationOperator.isOrganizationOperation(session.getUserUuid()) && AccountConstant.isAdminPermission(session.getAccountUuid())) {
                ZQLMetadata.InventoryMetadata src = ZQLMetadata.getInventoryMetadataByName(context.getQueryTargetInventoryName());
                return String.format("%s.uuid in (select organRef.projectUuid from IAM2OrganizationProjectRefVO organRef inner join IAM2OrganizationVO organ on organ.uuid = organRef.organizationUuid inner join IAM2VirtualIDAttributeVO attribute on attribute.value = organ.rootOrganizationUuid where attribute.virtualIDUuid = '%s' and attribute.name = '%s')", src.simpleInventoryName(), session.getUserUuid(), IAM2OrganizationOperator.IAM2_ORGANIZATION_OPERATION.getName());
            } else if (Q.New(IAM2VirtualIDAttributeVO.class).eq(IAM2VirtualIDAttributeVO_.virtualIDUuid, context.getAPISession().getUserUuid()).in(IAM2AttributeAO_.name, IAM2PlatformAdmin.legacyNames).isExists()) {
                List<String> zoneUuids = IAM2PlatformRestrictHelper.getProjectAdminRestrictZoneUuids(context.getAPISession());
                if (zoneUuids == null) {
                    throw new SkipThisRestrictExprException();
                }
                ZQLMetadata.InventoryMetadata src = ZQLMetadata.getInventoryMetadataByName(context.getQueryTargetInventoryName());
                // Admits projects whose PROJECT_ZONES attribute value is one of the admin's zones,
                // plus projects that have no PROJECT_ZONES attribute at all. For zones z1 and z2,
                // the IN list is formatted as 'z1','z2'.
                return String.format("%s.uuid in (select attr.projectUuid from IAM2ProjectAttributeVO attr where attr.name = '%s' and attr.value in (%s)) or %s.uuid not in (select attr.projectUuid from IAM2ProjectAttributeVO attr where attr.name = '%s')",
                        src.simpleInventoryName(), ProjectZoneRelation.PROJECT_ZONES.getName(), zoneUuids.stream().map(uuid -> String.format("'%s'", uuid)).collect(Collectors.joining(",")),
                        src.simpleInventoryName(), ProjectZoneRelation.PROJECT_ZONES.getName());
            } else {
                // Callers that are neither organization operators with admin permission nor
                // platform admins get no condition on projects.
                throw new SkipThisRestrictExprException();
            }
        } else if (ORGANIZATION_ENTITY_NAME.equals(expr.getEntity()) && ORGANIZATION_ENTITY_FIELD.equals(expr.getField())) {
            SessionInventory session = ZQLContext.getAPISession();

            // A caller that is not an organization operator, and either lacks admin permission or
            // is a platform user, sees only organizations sharing a root with an organization it
            // belongs to. For example, membership in child C of root R admits every organization
            // whose rootOrganizationUuid is R.
            if (!IAM2OrganizationOperator.isOrganizationOperation(session.getUserUuid()) && (!AccountConstant.isAdminPermission(session) || IAM2PlatformUser.isPlatformUser(session.getUserUuid()))) {
                ZQLMetadata.InventoryMetadata src = ZQLMetadata.getInventoryMetadataByName(context.getQueryTargetInventoryName());
                return String.format("%s.rootOrganizationUuid in (SELECT DISTINCT org.rootOrganizationUuid from IAM2OrganizationVO org, IAM2VirtualIDOrganizationRefVO ref WHERE org.uuid = ref.organizationUuid and ref.virtualIDUuid = '%s')", src.simpleInventoryName(), context.getAPISession().getUserUuid());
            } else {
                // Organization operators, and admins who are not platform users, get no condition
                // on organizations.
                throw new SkipThisRestrictExprException();
            }
        } else if (VM_ENTITY_NAME.equals(expr.getEntity()) && VM_ENTITY_FIELD.equals(expr.getField())) {
            SessionInventory session = ZQLContext.getAPISession();

            // Only organization operators with admin permission are restricted. They see VMs
            // owned, with resourceType VmInstanceVO, by accounts of projects under the root
            // organization in their attribute. Every other caller gets no condition here.
            if (session != null && IAM2OrganizationOperator.isOrganizationOperation(session.getUserUuid()) && AccountConstant.isAdminPermission(session.getAccountUuid())) {
                ZQLMetadata.InventoryMetadata src = ZQLMetadata.getInventoryMetadataByName(context.getQueryTargetInventoryName());
                return String.format("%s.uuid in (select ref.resourceUuid from AccountResourceRefVO ref where ref.accountUuid in (select account.accountUuid from IAM2ProjectAccountRefVO account inner join IAM2OrganizationProjectRefVO organRef on organRef.projectUuid = account.projectUuid inner join IAM2OrganizationVO organ on organRef.organizationUuid = organ.uuid inner join IAM2VirtualIDAttributeVO attribute on attribute.value = organ.rootOrganizationUuid where ref.resourceType = '%s' and attribute.virtualIDUuid = '%s' and attribute.name = '%s'))", src.simpleInventoryName(), VmInstanceVO.class.getSimpleName(), session.getUserUuid(), IAM2OrganizationOperator.IAM2_ORGANIZATION_OPERATION.getName());
            } else {
                throw new SkipThisRestrictExprException();
            }
        } else if (VPC_ROUTER_VM_ENTITY_NAME.equals(expr.getEntity()) && VPC_ROUTER_VM_ENTITY_FIELD.equals(expr.getField())) {
            SessionInventory session = ZQLContext.getAPISession();

            // Same ownership filter as the VM branch, including matching ownership rows whose
            // resourceType is VmInstanceVO's simple name.
            if (session != null && IAM2OrganizationOperator.isOrganizationOperation(session.getUserUuid()) && AccountConstant.isAdminPermission(session.getAccountUuid())) {
                ZQLMetadata.InventoryMetadata src = ZQLMetadata.getInventoryMetadataByName(context.getQueryTargetInventoryName());
                return String.format("%s.uuid in (select ref.resourceUuid from AccountResourceRefVO ref where ref.accountUuid in (select account.accountUuid from IAM2ProjectAccountRefVO account inner join IAM2OrganizationProjectRefVO organRef on organRef.projectUuid = account.projectUuid inner join IAM2OrganizationVO organ on organRef.organizationUuid = organ.uuid inner join IAM2VirtualIDAttributeVO attribute on attribute.value = organ.rootOrganizationUuid where ref.resourceType = '%s' and attribute.virtualIDUuid = '%s' and attribute.name = '%s'))", src.simpleInventoryName(), VmInstanceVO.class.getSimpleName(), session.getUserUuid(), IAM2OrganizationOperator.IAM2_ORGANIZATION_OPERATION.getName());
            } else {
                throw new SkipThisRestrictExprException();
            }
        } else if (VIP_ENTITY_NAME.equals(expr.getEntity()) && VIP_ENTITY_FIELD.equals(expr.getField())) {
            SessionInventory session = ZQLContext.getAPISession();

            // Same ownership filter as the VM branch, with VipVO as the resource type.
            if (session != null && IAM2OrganizationOperator.isOrganizationOperation(session.getUserUuid()) && AccountConstant.isAdminPermission(session.getAccountUuid())) {
                ZQLMetadata.InventoryMetadata src = ZQLMetadata.getInventoryMetadataByName(context.getQueryTargetInventoryName());
                return String.format("%s.uuid in (select ref.resourceUuid from AccountResourceRefVO ref where ref.accountUuid in (select account.accountUuid from IAM2ProjectAccountRefVO account inner join IAM2OrganizationProjectRefVO organRef on organRef.projectUuid = account.projectUuid inner join IAM2OrganizationVO organ on organRef.organizationUuid = organ.uuid inner join IAM2VirtualIDAttributeVO attribute on attribute.value = organ.rootOrganizationUuid where ref.resourceType = '%s' and attribute.virtualIDUuid = '%s' and attribute.name = '%s'))", src.simpleInventoryName(), VipVO.class.getSimpleName(), session.getUserUuid(), IAM2OrganizationOperator.IAM2_ORGANIZATION_OPERATION.getName());
            } else {
                throw new SkipThisRestrictExprException();
            }
        } else if (L3_ENTITY_NAME.equals(expr.getEntity()) && L3_ENTITY_FIELD.equals(expr.getField())) {
            SessionInventory session = ZQLContext.getAPISession();

            // Same project-ownership filter with L3NetworkVO as the resource type, widened by an
            // OR to networks shared publicly through SharedResourceVO rows that have toPublic set
            // to true.
            if (session != null && IAM2OrganizationOperator.isOrganizationOperation(session.getUserUuid()) && AccountConstant.isAdminPermission(session.getAccountUuid())) {
                ZQLMetadata.InventoryMetadata src = ZQLMetadata.getInventoryMetadataByName(context.getQueryTargetInventoryName());
                return String.format("%s.uuid in (select ref.resourceUuid from AccountResourceRefVO ref where ref.accountUuid in (select account.accountUuid from IAM2ProjectAccountRefVO account inner join IAM2OrganizationProjectRefVO organRef on organRef.projectUuid = account.projectUuid inner join IAM2OrganizationVO organ on organRef.organizationUuid = organ.uuid inner join IAM2VirtualIDAttributeVO attribute on attribute.value = organ.rootOrganizationUuid where ref.resourceType = '%s' and attribute.virtualIDUuid = '%s' and attribute.name = '%s')) or %s.uuid in (select share.resourceUuid from SharedResourceVO share where share.toPublic = true and share.resourceType = '%s')", src.simpleInventoryName(), L3NetworkVO.class.getSimpleName(), session.getUserUuid(), IAM2OrganizationOperator.IAM2_ORGANIZATION_OPERATION.getName(), src.simpleInventoryName(), L3NetworkVO.class.getSimpleName());
            } else {
                throw new SkipThisRestrictExprException();
            }
        }

        // Every branch above returns or throws, so this line is reached only for a pair this class
        // does not define. Null signals that this class adds nothing for that expression.
        return null;
    }

    /**
     * Hides every account that belongs to an IAM2 project through IAM2ProjectAccountRefVO, and
     * also hides the account with IAM2Manager.DUMMY_ACCOUNT_UUID. The subquery is correlated on
     * the outer alias, so it is evaluated per account row.
     */
    private String filterIAM2ProjectAccount(ZQLExtensionContext context) {
        ZQLMetadata.InventoryMetadata src = ZQLMetadata.getInventoryMetadataByName(context.getQueryTargetInventoryName());
        return String.format("%s.uuid not in (select ref.accountUuid from IAM2ProjectAccountRefVO ref where ref.accountUuid = %s.uuid) and %s.uuid != '%s'", src.simpleInventoryName(), src.simpleInventoryName(), src.simpleInventoryName(), IAM2Manager.DUMMY_ACCOUNT_UUID);
    }

    /**
     * Applies when only the default organization exists. Admins, and holders of any project-admin
     * or project-operator legacy attribute name, get no condition. Any other identity sees only
     * identities in the project its session account is bound to.
     */
    private String getFilterForVirtualIDWithoutAnyOrganization(ZQLExtensionContext context) {
        SessionInventory session = ZQLContext.getAPISession();

        if (AccountConstant.isAdminPermission(session)) {
            throw new SkipThisRestrictExprException();
        } else if (Q.New(IAM2VirtualIDAttributeVO.class).eq(IAM2VirtualIDAttributeVO_.virtualIDUuid, session.getUserUuid()).in(IAM2AttributeAO_.name, Stream.concat(IAM2ProjectAdmin.legacyNames.stream(), IAM2ProjectOperator.legacyNames.stream()).collect(Collectors.toList())).isExists()) {
            throw new SkipThisRestrictExprException();
        } else {
            ZQLMetadata.InventoryMetadata src = ZQLMetadata.getInventoryMetadataByName(context.getQueryTargetInventoryName());
            // The projectUuid comparison uses '=' against a subquery, so it expects the session
            // account to map to at most one IAM2ProjectAccountRefVO row.
            return String.format("(%s.uuid in (select virtualidref.virtualIDUuid from IAM2ProjectVirtualIDRefVO virtualidref where virtualidref.projectUuid = (select projectref.projectUuid from IAM2ProjectAccountRefVO projectref where projectref.accountUuid = '%s')))", src.simpleInventoryName(), session.getAccountUuid());
        }
    }

    /**
     * Applies once a non-default organization exists. A non-admin or a platform user sees three
     * groups OR-ed together: identities in its account's project, identities in any organization
     * under a root it belongs to, and itself. Admins that are not platform users get no condition.
     */
    private String getFilterForVirtualIDWithOrganization(ZQLExtensionContext context) {
        SessionInventory session = ZQLContext.getAPISession();

        if (!AccountConstant.isAdminPermission(session) || IAM2PlatformUser.isPlatformUser(session.getUserUuid())) {
            ZQLMetadata.InventoryMetadata src = ZQLMetadata.getInventoryMetadataByName(context.getQueryTargetInventoryName());
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(String.format("(%s.uuid in (select virtualidref.virtualIDUuid from IAM2ProjectVirtualIDRefVO virtualidref where virtualidref.projectUuid = (select projectref.projectUuid from IAM2ProjectAccountRefVO projectref where projectref.accountUuid = '%s'))) or (%s.uuid in (select virtualidref.virtualIDUuid from IAM2VirtualIDOrganizationRefVO virtualidref where virtualidref.organizationUuid in (select uuid from IAM2OrganizationVO where rootOrganizationUuid in (select distinct organization.rootOrganizationUuid from IAM2OrganizationVO organization, IAM2VirtualIDOrganizationRefVO ref where  ref.virtualIDUuid = '%s' and organization.uuid = ref.organizationUuid)))) or (%s.uuid = '%s')",
                    src.simpleInventoryName(), session.getAccountUuid(), src.simpleInventoryName(), session.getUserUuid(), src.simpleInventoryName(), session.getUserUuid()));

            // Project admins and operators also see identities attached directly to the default
            // initial organization. This is appended as one more OR term, so it can only widen the
            // result.
            if (Q.New(IAM2VirtualIDAttributeVO.class).eq(IAM2VirtualIDAttributeVO_.virtualIDUuid, session.getUserUuid()).in(IAM2AttributeAO_.name, Stream.concat(IAM2ProjectAdmin.legacyNames.stream(), IAM2ProjectOperator.legacyNames.stream()).collect(Collectors.toList())).isExists()) {
                stringBuilder.append(String.format(" or (%s.uuid in (select virtualidref.virtualIDUuid from IAM2VirtualIDOrganizationRefVO virtualidref where virtualidref.organizationUuid = '%s'))",  src.simpleInventoryName(), IAM2Constant.INITIAL_ORGANIZATION_DEFAULT_UUID));
            }

            return stringBuilder.toString();
        } else {
            throw new SkipThisRestrictExprException();
        }
    }

    /**
     * Chooses the filter by querying for organizations other than the default on every call.
     * Creating the first extra organization therefore changes which filter later identity queries
     * receive.
     */
    private String filterVirtualID(ZQLExtensionContext context) {
        // no organization exists besides the default root one
        if ( !Q.New(IAM2OrganizationVO.class).notEq(ResourceVO_.uuid, IAM2Constant.INITIAL_ORGANIZATION_DEFAULT_UUID).isExists()) {
            return getFilterForVirtualIDWithoutAnyOrganization(context);
        } else {
            return getFilterForVirtualIDWithOrganization(context);
        }
    }

    /**
     * The session is read into a local so the anonymous batch can use it. The SQLBatchWithReturn
     * runs at once through execute(), and its result, a cleanup runnable or null, is handed back
     * to the caller.
     */
    @Override
    public Runnable zqlCustomizeContext(ASTNode.Query node) {
        SessionInventory session = ZQLContext.getAPISession();
        return new SQLBatchWithReturn<Runnable>() {
            @Override
            protected Runnable scripts() {
                // Only organization queries are customized; for any other target the null result
                // means there is nothing to undo.
                if (IAM2OrganizationInventory.class.getName().equals(ZQLContext.getQueryTargetInventoryName())) {
                    return forOrganization();
                }

                return null;
            }

            private Runnable forOrganization() {
                // an identity querying organizations skips the identity filter;
                // the returned runnable restores the context
                if (Q.New(IAM2VirtualIDVO.class).eq(ResourceVO_.uuid, session.getUserUuid()).isExists()) {
                    // The flag is set before the runnable is returned, so the caller has to run
                    // that runnable after the query to remove it. The key must match character for
                    // character wherever the flag is read and removed.
                    ZQLContext.putCustomizedContext("__SKIP_IDENTITY_FILTER __", true);
                    return () -> {
                        ZQLContext.removeCustomizedContext("__SKIP_IDENTITY_FILTER __");
                    };
                }

                // Callers whose user uuid is not an identity leave the context untouched and
                // receive no runnable.
                return null;
            }

        }.execute();
    }
}
