/*
 * Enforces a per-project "force security group" rule on API calls on top of the base
 * operation-target check. check runs the parent check first, then stores the entity in the
 * inherited rbacEntity field, which isMatch and the inner batch read afterwards. Inside one
 * SQLBatch it finds the caller's project and reads that project's IAM2_FORCE_ENABLE_SECURITY_GROUP
 * config. When the config is on, every parameter of the message class is passed to
 * checkOperationTarget. Only L3-network parameters on create messages can end in a rejection.
 */
package org.fenlario.iam2.rbac;

import java.util.Collection;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.cluster.ClusterAO_;
import org.fenlario.header.cluster.ClusterVO;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.identity.rbac.PolicyMatcher;
import org.fenlario.header.identity.rbac.RBAC;
import org.fenlario.header.identity.rbac.RBACEntity;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.network.l2.L2NetworkClusterRefVO;
import org.fenlario.header.network.l2.L2NetworkClusterRefVO_;
import org.fenlario.header.network.l3.L3NetworkAO_;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.vm.APICreateVmInstanceMsg;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.iam2.IAM2APIRequestCheckerExtensionPoint;
import org.fenlario.iam2.IAM2GlobalConfig;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO_;
import org.fenlario.identity.rbac.OperationTargetAPIRequestChecker;
import org.fenlario.identity.rbac.PolicyUtils;
import org.fenlario.resourceconfig.ResourceConfigFacade;

import static org.fenlario.core.Platform.argerr;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class IAM2OperationTargetAPIRequestChecker extends OperationTargetAPIRequestChecker {
    private static PolicyMatcher policyMatcher;

    static {
        policyMatcher = new PolicyMatcher();
    }

    @Autowired
    private ResourceConfigFacade rcf;
    @Autowired
    private PluginRegistry pluginRgty;

    /**
     * Turns the policy action into an API-name pattern and matches it against the message class's
     * full name, so it depends on rbacEntity being set by check.
     */
    protected boolean isMatch(String action) {
        String apiNamePattern = PolicyUtils.apiNamePatternFromAction(action);
        return policyMatcher.match(apiNamePattern, rbacEntity.getApiMessage().getClass().getName());
    }

    @Override
    public void check(RBACEntity entity) {
        super.check(entity);
        // Must follow super.check, because the RBAC info read next and isMatch both use the stored
        // entity.
        rbacEntity = entity;
        RBAC.Permission info = getRBACInfo();

        new SQLBatch() {
            @Override
            protected void scripts() {
                // Takes one project ref for the session's account; the config lookup below is
                // keyed on this project uuid.
                String projectUuid = Q.New(IAM2ProjectAccountRefVO.class)
                        .eq(IAM2ProjectAccountRefVO_.accountUuid, rbacEntity.getApiMessage().getSession().getAccountUuid())
                        .select(IAM2ProjectAccountRefVO_.projectUuid).findValue();

                Boolean EnableSecurityGroupFlag = rcf.getResourceConfigValue(IAM2GlobalConfig.IAM2_FORCE_ENABLE_SECURITY_GROUP, projectUuid, Boolean.class);

                if (EnableSecurityGroupFlag) {
                    // Every declared field parameter of this message class is visited, not only
                    // the fields the caller filled in.
                    Collection<APIMessage.FieldParam> lst = APIMessage.getApiParams().get(rbacEntity.getApiMessage().getClass());
                    lst.forEach(this::checkOperationTarget);
                }
            }

            private void checkOperationTarget(APIMessage.FieldParam param) {
                // A parameter whose resourceType is Object carries no target resource, so it is
                // skipped.
                Class resourceType = param.param.resourceType();
                if (resourceType == Object.class) {
                    return;
                }

                // With no target resources in the permission info, this check has nothing to
                // apply.
                if (info.getTargetResources().isEmpty()) {
                    return;
                }

                if (rbacEntity.getApiMessage() instanceof APISyncCallMessage) {
                    // sync call message doesn't need this check
                    return;
                }

                // OperationFailureException passes through unchanged so its error code survives;
                // any other failure, such as the IllegalAccessException the L3 check declares, is
                // wrapped in CloudRuntimeException.
                try {
                    if (resourceType.equals(L3NetworkVO.class)) {
                        checkL3IfTheSecurityGroup(param);
                    }
                } catch (OperationFailureException oe) {
                    throw oe;
                } catch (Exception e) {
                    throw new CloudRuntimeException(e);
                }
            }

            private void checkL3IfTheSecurityGroup(APIMessage.FieldParam param) throws IllegalAccessException {
                List<String> systemtags = rbacEntity.getApiMessage().getSystemTags();

                // VM creation without L3 networks, or with any cluster behind them whose
                // hypervisor type is ESX, returns before any tag is required.
                if (rbacEntity.getApiMessage() instanceof APICreateVmInstanceMsg) {
                    APICreateVmInstanceMsg cmsg = (APICreateVmInstanceMsg) rbacEntity.getApiMessage();
                    if (cmsg.getL3NetworkUuids().isEmpty()) {
                        return;
                    }

                    // Walks L3 uuids to their L2 networks, then to the clusters attached to them;
                    // clusters from every listed network are pooled.
                    List<String> l2Uuids = Q.New(L3NetworkVO.class).in(ResourceVO_.uuid, cmsg.getL3NetworkUuids()).select(L3NetworkAO_.l2NetworkUuid).listValues();
                    List<String> clusterUuids = Q.New(L2NetworkClusterRefVO.class).in(L2NetworkClusterRefVO_.l2NetworkUuid, l2Uuids).select(L2NetworkClusterRefVO_.clusterUuid).listValues();
                    // No attached cluster at all rejects the VM creation, whatever the system tags
                    // hold.
                    if (clusterUuids.isEmpty()) {
                        throw new ApiMessageInterceptionException(argerr(String.format("create vm instance failed, because l3 network[uuid:%s] is not attached any clusters", cmsg.getL3NetworkUuids())));
                    }

                    List<String> hypervisorTypes = Q.New(ClusterVO.class).in(ResourceVO_.uuid, clusterUuids).select(ClusterAO_.hypervisorType).listValues();
                    if (hypervisorTypes.contains("ESX")) {
                        return;
                    }
                }

                String refTag = null;
                if (systemtags == null || systemtags.isEmpty()) {
                } else {
                    // Each extension is asked in registry order; the first non-empty result is
                    // kept and the loop stops, so later extensions are not consulted.
                    for (IAM2APIRequestCheckerExtensionPoint exp : pluginRgty.getExtensionList(IAM2APIRequestCheckerExtensionPoint.class)) {
                        refTag = exp.checkTagsIncludedSecurityGroupTag(systemtags);
                        if (StringUtils.isEmpty(refTag)) {
                            continue;
                        }
                        break;
                    }
                }

                // Only create messages are judged here: a found security-group tag lets them
                // through, a missing one rejects them, and non-create messages pass either way.
                if (rbacEntity.getApiMessage() instanceof APICreateMessage && !StringUtils.isEmpty(refTag)) {
                    return;
                } else if (rbacEntity.getApiMessage() instanceof APICreateMessage && StringUtils.isEmpty(refTag)) {
                    throw new ApiMessageInterceptionException(argerr("since the project starts the force securityGroup, systemtag is required for VM operation"));
                }
            }
        }.execute();
    }
}
