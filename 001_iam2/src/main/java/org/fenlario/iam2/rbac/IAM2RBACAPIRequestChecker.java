/*
 * Decides which API calls an IAM2 virtual ID may make within a target account. Policies come from
 * enabled roles bound to the virtual ID directly or through its groups, and each role's own
 * statements are wrapped into synthetic policies. evalVirtualIDAPIPermission then maps every API
 * class name to allow or deny, checking deny statements first. When used as the request checker,
 * the session's account UUID serves as the target account and its user UUID as the virtual ID.
 * Once the management node is ready, IAM2RBACExtensionPoint implementations are loaded from the
 * plugin registry into a static list.
 */
package org.fenlario.iam2.rbac;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.SQLBatchWithReturn;
import org.fenlario.header.identity.PolicyInventory;
import org.fenlario.header.identity.PolicyStatement;
import org.fenlario.header.identity.PolicyVO;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.identity.rbac.RBAC;
import org.fenlario.header.identity.role.RolePolicyStatementVO;
import org.fenlario.header.identity.role.RoleState;
import org.fenlario.header.identity.role.RoleType;
import org.fenlario.header.managementnode.ManagementNodeReadyExtensionPoint;
import org.fenlario.header.message.APIMessage;
import org.fenlario.identity.rbac.PolicyUtils;
import org.fenlario.identity.rbac.RBACAPIRequestChecker;
import org.fenlario.identity.rbac.RBACManager;
import org.fenlario.utils.CollectionDSL;
import org.fenlario.utils.gson.JSONObjectUtil;

/**
 * preConstruction=true makes Spring inject pluginRgty by type even into instances created with
 * new, before the constructor body runs.
 */
@Configurable(preConstruction=true, autowire=Autowire.BY_TYPE)
public class IAM2RBACAPIRequestChecker extends RBACAPIRequestChecker implements ManagementNodeReadyExtensionPoint {
    @Autowired
    private PluginRegistry pluginRgty;

    /**
     * Static, so one list is shared by every instance; it starts empty and is replaced wholesale
     * in managementNodeReady.
     */
    private static List<IAM2RBACExtensionPoint> iam2RBACExtensionPoints;

    static {
        iam2RBACExtensionPoints = new ArrayList<>();
    }

    /**
     * Evaluates every class in APIMessage.apiMessageClasses.
     */
    public Map<String, Boolean> evalVirtualIDAPIPermission(SessionInventory sessionInventory, String virtualIDUuid) {
        return evalVirtualIDAPIPermission(APIMessage.apiMessageClasses, sessionInventory, virtualIDUuid);
    }

    /**
     * Keys are fully qualified class names. For a class matched by both a deny and an allow action
     * the value is false, for one matched only by an allow it is true, and for one matched by
     * neither it is false. An empty apiClasses set gives an empty map.
     */
    public Map<String, Boolean> evalVirtualIDAPIPermission(Set<Class> apiClasses, SessionInventory sessionInventory, String virtualIDUuid) {
        // The session's account is used as the target account the virtual ID acts in.
        List<PolicyInventory> invs = getPoliciesForVirtualID(sessionInventory.getAccountUuid(), virtualIDUuid);
        Map<String, List<PolicyStatement>> denyRules = RBACManager.collectDenyStatements(invs);
        Map<String, List<PolicyStatement>> allowRules = RBACManager.collectAllowedStatements(invs);

        Map<String, Boolean> ret = new HashMap<>();

        // deny statements take precedence over allow statements; anything unmatched is denied
        apiClasses.forEach(clz -> {
            for (List<PolicyStatement> dss : denyRules.values()) {
                for (PolicyStatement ds : dss) {
                    for (String as : ds.getActions()) {
                        // evalStatement, from the parent checker, tests one statement action
                        // against the class name.
                        if (evalStatement(as, clz.getName())) {
                            ret.put(clz.getName(),false);
                            // This return leaves only the lambda for the current class, so the
                            // first matching deny settles it and the remaining classes are still
                            // evaluated.
                            return;
                        }
                    }
                }
            }

            for (List<PolicyStatement> ass : allowRules.values()) {
                for (PolicyStatement as : ass) {
                    for (String a : as.getActions()) {
                        if (evalStatement(a, clz.getName())) {
                            ret.put(clz.getName(), true);
                            return;
                        }
                    }
                }
            }

            // Reached only when no deny or allow action matched.
            ret.put(clz.getName(), false);
        });

        return ret;
    }

    public List<PolicyInventory> getPoliciesForVirtualID(String accountUuid, String virtualIDUuid) {
        // execute() runs scripts() and returns its result.
        return new SQLBatchWithReturn<List<PolicyInventory>>() {
            @Override
            protected List<PolicyInventory> scripts() {
                // Policies of enabled roles bound directly to the virtual ID, with the binding
                // scoped to the target account.
                List<PolicyVO> policyVOS = sql("select pl from PolicyVO pl, RolePolicyRefVO rp, IAM2VirtualIDRoleRefVO vr, RoleVO role where pl.uuid = rp.policyUuid and rp.roleUuid = vr.roleUuid and vr.virtualIDUuid = :uuid and role.uuid = rp.roleUuid and role.state = :state and vr.targetAccountUuid = :targetAccountUuid", PolicyVO.class)
                        .param("state", RoleState.Enabled)
                        .param("uuid", virtualIDUuid)
                        .param("targetAccountUuid", accountUuid)
                        .list();


                // Policies reached through the virtual ID's groups; here the account scope comes
                // from the group-role binding. Both lists are concatenated without removing
                // duplicates.
                policyVOS.addAll(sql("select pl from PolicyVO pl, RolePolicyRefVO rp,IAM2VirtualIDGroupRefVO gvr, IAM2VirtualIDGroupVO gp, IAM2VirtualIDGroupRoleRefVO gr, RoleVO role where pl.uuid = rp.policyUuid and rp.roleUuid = gr.roleUuid and gr.groupUuid = gp.uuid and gp.uuid = gvr.groupUuid and gvr.virtualIDUuid = :uuid and role.uuid = rp.roleUuid and role.state = :state and gr.targetAccountUuid = :targetAccountUuid", PolicyVO.class)
                        .param("targetAccountUuid", accountUuid)
                        .param("state", RoleState.Enabled)
                        .param("uuid", virtualIDUuid)
                        .list());

                // Converts the real policies first, so the synthetic role policies built below are
                // appended after them.
                List<PolicyInventory> invs = PolicyInventory.valueOf(policyVOS);
                {
                    // Statements attached directly to enabled roles the virtual ID holds in the
                    // target account.
                    List<RolePolicyStatementVO> rps = sql("select rp from RolePolicyStatementVO rp, IAM2VirtualIDRoleRefVO ref, RoleVO role where rp.roleUuid = ref.roleUuid and ref.virtualIDUuid = :uuid and role.uuid = rp.roleUuid and role.state = :state and ref.targetAccountUuid = :targetAccountUuid", RolePolicyStatementVO.class)
                            .param("state", RoleState.Enabled)
                            .param("targetAccountUuid", accountUuid)
                            .param("uuid", virtualIDUuid)
                            .list();

                    // The same statements for roles held through the virtual ID's groups.
                    rps.addAll(sql("select rp from RolePolicyStatementVO rp, IAM2VirtualIDGroupRefVO gvr, IAM2VirtualIDGroupRoleRefVO gr, RoleVO role where rp.roleUuid = gr.roleUuid and gr.groupUuid = gvr.groupUuid and gvr.virtualIDUuid = :uuid and role.uuid = rp.roleUuid and role.state = :state and gr.targetAccountUuid = :targetAccountUuid", RolePolicyStatementVO.class)
                            .param("targetAccountUuid", accountUuid)
                            .param("uuid", virtualIDUuid)
                            .param("state", RoleState.Enabled)
                            .list());

                    // roles owned by the account itself or by the built-in system account
                    List<RolePolicyStatementVO> rps2 = sql("select rp from RolePolicyStatementVO rp, IAM2VirtualIDRoleRefVO ref, RoleVO role where rp.roleUuid = ref.roleUuid and ref.virtualIDUuid = :uuid and role.uuid = rp.roleUuid and role.state = :state and role.type = :roleType and role.uuid in (select arf.resourceUuid from AccountResourceRefVO arf where arf.ownerAccountUuid in (:acntUuid))", RolePolicyStatementVO.class)
                            .param("acntUuid", CollectionDSL.list(new String[]{accountUuid, "36c27e8ff05c4780bf6d2fa65700f22e"}))
                            .param("state", RoleState.Enabled)
                            .param("roleType", RoleType.System)
                            .param("uuid", virtualIDUuid)
                            .list();
                    // The group counterpart of the query above. Both filter on System role type
                    // and ownership by either listed account instead of the binding's target
                    // account.
                    rps2.addAll(sql("select rp from RolePolicyStatementVO rp, IAM2VirtualIDGroupRefVO gvr, IAM2VirtualIDGroupRoleRefVO gr, RoleVO role where rp.roleUuid = gr.roleUuid and gr.groupUuid = gvr.groupUuid and gvr.virtualIDUuid = :uuid and role.uuid = rp.roleUuid and role.state = :state and role.type = :roleType and role.uuid in (select arf.resourceUuid from AccountResourceRefVO arf where arf.ownerAccountUuid in (:acntUuid))", RolePolicyStatementVO.class)
                            .param("acntUuid", CollectionDSL.list(new String[]{accountUuid, "36c27e8ff05c4780bf6d2fa65700f22e"}))
                            .param("roleType", RoleType.System)
                            .param("uuid", virtualIDUuid)
                            .param("state", RoleState.Enabled)
                            .list());

                    // group role statements into one synthetic policy per role
                    Map<String, List<RolePolicyStatementVO>> roleMap = new HashMap<>();
                    // Statements found by several queries for the same role land in one list, so a
                    // role matched by both rps and rps2 has its statements repeated.
                    rps.forEach(rp -> roleMap.computeIfAbsent(rp.getRoleUuid(), k -> new ArrayList<>()).add(rp));
                    rps2.forEach(rp -> roleMap.computeIfAbsent(rp.getRoleUuid(), k -> new ArrayList<>()).add(rp));
                    roleMap.forEach((roleUuid, lst) -> {
                        PolicyInventory pinv = new PolicyInventory();
                        // For example role uuid abc gives the name from-role-abc.
                        pinv.setName(String.format("from-role-%s", roleUuid));
                        // Each statement is stored as JSON text and parsed into a PolicyStatement
                        // here.
                        lst.forEach(rp -> pinv.addStatement(JSONObjectUtil.toObject(rp.getStatement(), PolicyStatement.class)));
                        invs.add(pinv);
                    });
                }

                // The order of the synthetic policies follows HashMap iteration and is not fixed.
                return invs;
            }
        }.execute();
    }

    @Override
    protected boolean evalAllowStatement(String as, String apiName) {
        // Converts the statement action to an API name pattern before matching.
        String ap = PolicyUtils.apiNamePatternFromAction(as);
        // The decision is handed to RBAC.checkAPIPermission along with the request's message and
        // whether the pattern matched.
        return RBAC.checkAPIPermission(rbacEntity.getApiMessage(), policyMatcher.match(ap, apiName));
    }

    @Override
    protected List<PolicyInventory> getPoliciesForAPI() {
        // The session's user UUID is passed as the virtual ID, and its account UUID as the target
        // account.
        return getPoliciesForVirtualID(rbacEntity.getApiMessage().getSession().getAccountUuid(), rbacEntity.getApiMessage().getSession().getUserUuid());
    }

	@Override
	public void managementNodeReady() {
		logger.debug("management node ready, init RBAC extensions");
		// Every instance then sees the registry's list, since the field is static.
		iam2RBACExtensionPoints = pluginRgty.getExtensionList(IAM2RBACExtensionPoint.class);
		logger.debug("extension size is: " + iam2RBACExtensionPoints.size());
	}
}
