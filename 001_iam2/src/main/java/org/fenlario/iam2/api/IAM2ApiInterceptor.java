/*
 * Validates and normalizes IAM2 API messages before they are dispatched. intercept matches the
 * message by instanceof against a fixed list and calls the matching validate overload. An overload
 * either throws to reject the message or changes it in place: it drops memberships and roles that
 * already exist, deduplicates lists, or fills UUIDs from the session or from attribute rows.
 * intercept then calls setServiceId, which routes the message by its virtual ID, project or
 * organization UUID. Shared helpers handle attribute length limits, the reserved name, container
 * quota pairs, stale virtual IDs and organization-wide quota sums, and they read the database
 * through Q, SQL, SQLBatch and dbf at interception time.
 */
package org.fenlario.iam2.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.Query;
import javax.persistence.Tuple;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.config.GlobalConfigVO;
import org.fenlario.core.config.GlobalConfigVO_;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.identity.AccountVO;
import org.fenlario.header.identity.AccountVO_;
import org.fenlario.header.identity.QuotaVO;
import org.fenlario.header.identity.QuotaVO_;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.iam2.IAM2ProjectBase;
import org.fenlario.iam2.attribute.project.Retire;
import org.fenlario.iam2.attribute.project.RetirePolicy;
import org.fenlario.iam2.entity.IAM2AttributeAO_;
import org.fenlario.iam2.entity.IAM2OrganizationAttributeVO;
import org.fenlario.iam2.entity.IAM2OrganizationAttributeVO_;
import org.fenlario.iam2.entity.IAM2OrganizationProjectRefVO;
import org.fenlario.iam2.entity.IAM2OrganizationProjectRefVO_;
import org.fenlario.iam2.entity.IAM2OrganizationVO;
import org.fenlario.iam2.entity.IAM2OrganizationVO_;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO_;
import org.fenlario.iam2.entity.IAM2ProjectAttributeVO;
import org.fenlario.iam2.entity.IAM2ProjectAttributeVO_;
import org.fenlario.iam2.entity.IAM2ProjectTemplateVO;
import org.fenlario.iam2.entity.IAM2ProjectTemplateVO_;
import org.fenlario.iam2.entity.IAM2ProjectVO;
import org.fenlario.iam2.entity.IAM2ProjectVO_;
import org.fenlario.iam2.entity.IAM2ProjectVirtualIDRefVO;
import org.fenlario.iam2.entity.IAM2ProjectVirtualIDRefVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupAttributeVO;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupAttributeVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupRefVO;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupRefVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupRoleRefVO;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupRoleRefVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDOrganizationRefVO;
import org.fenlario.iam2.entity.IAM2VirtualIDOrganizationRefVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDRoleRefVO;
import org.fenlario.iam2.entity.IAM2VirtualIDRoleRefVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;
import org.fenlario.iam2.entity.IAM2VirtualIDVO_;
import org.fenlario.iam2.entity.OrganizationType;
import org.fenlario.iam2.entity.ProjectState;
import org.fenlario.iam2.entity.State;
import org.fenlario.identity.AccountManager;
import org.fenlario.identity.QuotaUtil;
import org.fenlario.resourceconfig.ResourceConfigFacade;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.iam2.IAM2Constant;
import org.fenlario.iam2.rbac.IAM2RolePolicyStatementHelper;

import static org.fenlario.core.Platform.argerr;
import static org.fenlario.core.Platform.operr;

/**
 * Keeps no per-message state. The only fields are the injected services, so every decision comes
 * from the message and from database reads made during interception.
 */
public class IAM2ApiInterceptor implements ApiMessageInterceptor {
    /**
     * Source of the quota definitions map that checkQuota uses to reject unknown quota names and
     * to supply defaults for the container quota pairs.
     */
    @Autowired
    private AccountManager acntMgr;
    /**
     * Used only by setServiceId, which sets the target service id for the message.
     */
    @Autowired
    private CloudBus bus;
    /**
     * Used for findByUuid lookups and for the entity manager behind the raw JPQL query in the
     * group-role validator.
     */
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private ResourceConfigFacade rcf;

    /**
     * Rejects at the first bad attribute, in list order. A name must be non-null and at most 2048
     * characters; for example, 2048 characters pass and 2049 fail. A value may be null. The
     * null-name check must come first, because the length check that follows dereferences the
     * name.
     */
    private void validateAttributes(List<Attribute> attrs) {
        attrs.forEach(attr -> {
            if (attr.getName() == null) {
                throw new ApiMessageInterceptionException(argerr("attribute name cannot be null, value[%s]", attr.getValue()));
            }

            if (attr.getName().length() > 2048) {
                throw new ApiMessageInterceptionException(argerr("attribute name[%s] exceed the max length of 2048 chars", attr.getName()));
            }

            // A null value is accepted; only a non-null value longer than 2048 characters is
            // rejected.
            if (attr.getValue() != null && attr.getValue().length() > 2048) {
                throw new ApiMessageInterceptionException(argerr("attribute[name:%s] value[%s] exceed the max length of 2048 chars", attr.getName(), attr.getValue()));
            }
        });
    }

    /**
     * Checks the three message interfaces in a fixed order, so a message that implements more than
     * one is routed by its virtual ID first, then its project, then its organization. A message
     * that implements none of them keeps whatever target it already had.
     */
    private void setServiceId(APIMessage msg) {
        if (msg instanceof VirtualIDMessage) {
            VirtualIDMessage vmsg = (VirtualIDMessage) msg;
            bus.makeTargetServiceIdByResourceUuid(msg, "iam2", vmsg.getVirtualIDUuid());
        } else if (msg instanceof ProjectMessage) {
            ProjectMessage pmsg = (ProjectMessage) msg;
            bus.makeTargetServiceIdByResourceUuid(msg, "iam2", pmsg.getProjectUuid());
        } else if (msg instanceof OrganizationMessage) {
            OrganizationMessage omsg = (OrganizationMessage) msg;
            bus.makeTargetServiceIdByResourceUuid(msg, "iam2", omsg.getOrganizationUuid());
        }
    }

    /**
     * The if/else chain runs at most one validator per message, and message types not in the list
     * pass through without checks. A validator that throws stops the message before routing.
     * Otherwise the same instance is returned, possibly changed by its validator.
     */
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        if (msg instanceof APIAddAttributesToIAM2ProjectMsg) {
            validate((APIAddAttributesToIAM2ProjectMsg) msg);
        } else if (msg instanceof APIAddAttributesToIAM2VirtualIDGroupMsg) {
            validate((APIAddAttributesToIAM2VirtualIDGroupMsg) msg);
        } else if (msg instanceof APIAddAttributesToIAM2VirtualIDMsg) {
            validate((APIAddAttributesToIAM2VirtualIDMsg) msg);
        } else if (msg instanceof APIAddAttributesToIAM2OrganizationMsg) {
            validate((APIAddAttributesToIAM2OrganizationMsg) msg);
        } else if (msg instanceof APIAddIAM2VirtualIDsToGroupMsg) {
            validate((APIAddIAM2VirtualIDsToGroupMsg) msg);
        } else if (msg instanceof APIAddIAM2VirtualIDsToOrganizationMsg) {
            validate((APIAddIAM2VirtualIDsToOrganizationMsg) msg);
        } else if (msg instanceof APIAddIAM2VirtualIDsToProjectMsg) {
            validate((APIAddIAM2VirtualIDsToProjectMsg) msg);
        } else if (msg instanceof APIAddRolesToIAM2VirtualIDGroupMsg) {
            validate((APIAddRolesToIAM2VirtualIDGroupMsg) msg);
        } else if (msg instanceof APIAddRolesToIAM2VirtualIDMsg) {
            validate((APIAddRolesToIAM2VirtualIDMsg) msg);
        } else if (msg instanceof APIChangeIAM2OrganizationParentMsg) {
            validate((APIChangeIAM2OrganizationParentMsg) msg);
        } else if (msg instanceof APICreateIAM2OrganizationMsg) {
            validate((APICreateIAM2OrganizationMsg) msg);
        } else if (msg instanceof APICreateIAM2ProjectMsg) {
            validate((APICreateIAM2ProjectMsg) msg);
        } else if (msg instanceof APICreateIAM2VirtualIDGroupMsg) {
            validate((APICreateIAM2VirtualIDGroupMsg) msg);
        } else if (msg instanceof APICreateIAM2VirtualIDMsg) {
            validate((APICreateIAM2VirtualIDMsg) msg);
        } else if (msg instanceof APIUpdateIAM2OrganizationMsg) {
            validate((APIUpdateIAM2OrganizationMsg) msg);
        } else if (msg instanceof APIGetIAM2VirtualIDAPIPermissionMsg) {
            validate((APIGetIAM2VirtualIDAPIPermissionMsg) msg);
        } else if (msg instanceof APIGetIAM2ProjectsOfVirtualIDMsg) {
            validate((APIGetIAM2ProjectsOfVirtualIDMsg) msg);
        } else if (msg instanceof APICreateIAM2ProjectTemplateMsg) {
            validate((APICreateIAM2ProjectTemplateMsg) msg);
        } else if (msg instanceof APILoginIAM2ProjectMsg) {
            validate((APILoginIAM2ProjectMsg) msg);
        } else if (msg instanceof APIChangeIAM2ProjectStateMsg) {
            validate((APIChangeIAM2ProjectStateMsg) msg);
        } else if (msg instanceof APIUpdateIAM2ProjectTemplateMsg) {
            validate((APIUpdateIAM2ProjectTemplateMsg) msg);
        } else if (msg instanceof APIUpdateIAM2VirtualIDAttributeMsg) {
            validate((APIUpdateIAM2VirtualIDAttributeMsg) msg);
        } else if (msg instanceof APIUpdateIAM2ProjectAttributeMsg) {
            validate((APIUpdateIAM2ProjectAttributeMsg) msg);
        } else if (msg instanceof APIUpdateIAM2OrganizationAttributeMsg) {
            validate((APIUpdateIAM2OrganizationAttributeMsg) msg);
        } else if (msg instanceof APIUpdateIAM2VirtualIDGroupAttributeMsg) {
            validate((APIUpdateIAM2VirtualIDGroupAttributeMsg) msg);
        } else if (msg instanceof APICreateIAM2ProjectFromTemplateMsg) {
            validate((APICreateIAM2ProjectFromTemplateMsg) msg);
        } else if (msg instanceof APIUpdateIAM2VirtualIDMsg) {
            validate((APIUpdateIAM2VirtualIDMsg) msg);
        } else if (msg instanceof APIUpdateIAM2ProjectMsg) {
            validate((APIUpdateIAM2ProjectMsg) msg);
        } else if (msg instanceof APISetIAM2ProjectRetirePolicyMsg) {
            validate((APISetIAM2ProjectRetirePolicyMsg) msg);
        } else if (msg instanceof APIAttachIAM2ProjectToIAM2OrganizationMsg) {
            validate((APIAttachIAM2ProjectToIAM2OrganizationMsg) msg);
        } else if (msg instanceof APIDetachIAM2ProjectFromIAM2OrganizationMsg) {
            validate((APIDetachIAM2ProjectFromIAM2OrganizationMsg) msg);
        } else if (msg instanceof APIAddIAM2VirtualIDGroupToProjectsMsg) {
            validate((APIAddIAM2VirtualIDGroupToProjectsMsg) msg);
        } else if (msg instanceof APIAddIAM2VirtualIDsToProjectsMsg) {
            validate((APIAddIAM2VirtualIDsToProjectsMsg) msg);
        } else if (msg instanceof APIDeleteIAM2OrganizationMsg) {
            validate((APIDeleteIAM2OrganizationMsg) msg);
        } else if (msg instanceof APICreateIAM2ProjectTemplateFromProjectMsg) {
            validate((APICreateIAM2ProjectTemplateFromProjectMsg) msg);
        } else if (msg instanceof APISetIAM2ProjectLoginExpiredMsg) {
            validate((APISetIAM2ProjectLoginExpiredMsg) msg);
        } else if (msg instanceof APIUpdateOrganizationQuotaMsg) {
            validate((APIUpdateOrganizationQuotaMsg) msg);
        }

        // Runs after validation, so a UUID that a validator writes into the message, such as the
        // owner found from an attribute row, is already set when routing reads it.
        setServiceId(msg);
        return msg;
    }

    /**
     * A value of -1 means unlimited and skips the check. If the organization has no quota row with
     * this name yet, there is nothing to compare and the update passes. Otherwise the new limit
     * must cover what its projects already hold: with project quotas summing to 40, a request of
     * 30 is rejected and 40 passes, because only a strictly larger sum fails.
     */
    private void validate(APIUpdateOrganizationQuotaMsg msg) {
        if(msg.getValue() == -1){
            //No restrictions
            return;
        }

        QuotaVO quotaVO = Q.New(QuotaVO.class).eq(QuotaVO_.identityUuid, msg.getOrganizationUuid())
                .eq(QuotaVO_.identityType, IAM2OrganizationVO.class.getSimpleName())
                .eq(QuotaVO_.name,msg.getName()).find();

        if(quotaVO == null){
            return;
        }

        // quotaVO's name equals msg.getName(), since the query above filtered on it.
        long projectUsed = IAM2OrganizationQuotaUtil.sumOfProjectQuotasInOrganization(quotaVO.getName(), msg.getOrganizationUuid());

        if(projectUsed > msg.getValue()){
            throw new ApiMessageInterceptionException(argerr("The Organization[uuid: %s] used [name: %s, usedValue: %s] exceeds Request:%s.",
                    msg.getOrganizationUuid(),msg.getName(), projectUsed, msg.getValue()));
        }

    }

    /**
     * The text only has to contain the policy word somewhere; anything before it is ignored. If
     * both words appear, allow is chosen. For "allow X to Y", the first split gives " X to Y" and
     * the second gives [" X ", " Y"], which passes. Failures throw OperationFailureException, not
     * the interception exception.
     */
    private void validate(APISetIAM2ProjectLoginExpiredMsg msg) {
        if(!msg.getLoginExpired().contains(IAM2ProjectBase.Policy.allow.toString())
            && !msg.getLoginExpired().contains(IAM2ProjectBase.Policy.rejection.toString())){
            throw new OperationFailureException(Platform.operr("%s is not a valid value. Valid values are  allow/rejection  xxx to xxx",
                    msg.getLoginExpired()));
        }

        IAM2ProjectBase.Policy policy = msg.getLoginExpired().contains(IAM2ProjectBase.Policy.allow.toString()) ? IAM2ProjectBase.Policy.allow
                : IAM2ProjectBase.Policy.rejection;

        // The limit of 2 splits only at the first policy word. Because String.split drops trailing
        // empty parts, text ending in "to" yields one part and is rejected, and so does any extra
        // "to" that yields a third part.
        String[] crons = msg.getLoginExpired().split(policy.name(), 2)[1].split("to");
        if(crons.length != 2){
            throw new OperationFailureException(Platform.operr("%s is not a valid value. Valid values are  allow/rejection  xxx to xxx",
                    msg.getLoginExpired()));
        }
    }

    /**
     * The default organization is identified by a fixed constant UUID; any other UUID passes here.
     */
    private void validate(APIDeleteIAM2OrganizationMsg msg) {
        if(msg.getOrganizationUuid().equals(IAM2Constant.INITIAL_ORGANIZATION_DEFAULT_UUID)){
            throw new ApiMessageInterceptionException(argerr("The default organization[%s] cannot be deleted", msg.getUuid()));
        }
    }

    /**
     * Template names must be unique across all existing templates, whichever project a template
     * was created from.
     */
    private void validate(APICreateIAM2ProjectTemplateFromProjectMsg msg) {
        boolean exist = Q.New(IAM2ProjectTemplateVO.class).eq(IAM2ProjectTemplateVO_.name, msg.getName()).isExists();
        if (exist) {
            throw new ApiMessageInterceptionException(argerr("duplicate template name[%s]", msg.getName()));
        }
    }

    /**
     * Everything inside the batch runs as one database unit. Stale virtual IDs are rejected first.
     * Then IDs already linked to any of the target projects are removed from the message's own
     * list. The role check after the batch always runs, even when projectUuids is null.
     */
    private void validate(APIAddIAM2VirtualIDsToProjectsMsg msg) {
        new SQLBatch() {
            @Override
            protected void scripts() {
                checkIfAnyVirtualIDExists(msg.getVirtualIDUuids());

                if (msg.getProjectUuids() == null) {
                    // This return leaves only scripts(); the PROJECT_ADMIN role check below still
                    // runs.
                    return;
                }

                List<String> already = q(IAM2ProjectVirtualIDRefVO.class)
                        .select(IAM2ProjectVirtualIDRefVO_.virtualIDUuid)
                        .in(IAM2ProjectVirtualIDRefVO_.projectUuid, msg.getProjectUuids())
                        .in(IAM2ProjectVirtualIDRefVO_.virtualIDUuid, msg.getVirtualIDUuids())
                        .listValues();

                // Changes the message's own list in place, so it must be mutable. An ID that is
                // already in any one of the listed projects is dropped for all of them: with V1 in
                // P1, adding [V1, V2] to [P1, P2] leaves [V2].
                msg.getVirtualIDUuids().removeAll(already);
            }
        }.execute();

        // Any request that includes the project admin role is rejected. A null or empty role list
        // passes.
        if (null!=msg.getRoleUuids() && !msg.getRoleUuids().isEmpty()){
            if(msg.getRoleUuids().contains(IAM2RolePolicyStatementHelper.PROJECT_ADMIN_ROLE_UUID)){
                throw new ApiMessageInterceptionException(argerr("illegal operation, cannot add Role[%s]","PROJECT_ADMIN_ROLE"));
            }
        }

    }

    /**
     * For each struct, roles that any of its groups already hold for the project's account are
     * removed from that struct's role list. With groups G1 and G2 and roles [R1, R2], where G1
     * already has R1 for the account, the struct keeps [R2] for both groups. getRoleUuids() must
     * be non-null, because isEmpty is called on it.
     */
    private void validate(APIAddIAM2VirtualIDGroupToProjectsMsg msg) {
        new SQLBatch() {
            @Override
            protected void scripts() {
                msg.getStructs().forEach(struct -> {
                    if (struct.getRoleUuids().isEmpty()) {
                        // Inside forEach, this return only skips to the next struct; a struct with
                        // no roles needs no deduplication.
                        return;
                    }

                    // Maps the project to its backing account, because group role refs are scoped
                    // by a target account UUID rather than by project.
                    String accountUuid = q(IAM2ProjectAccountRefVO.class)
                            .select(IAM2ProjectAccountRefVO_.accountUuid)
                            .eq(IAM2ProjectAccountRefVO_.projectUuid, struct.getProjectUuid())
                            .findValue();

                    List<String> alreadyRoleUuid = q(IAM2VirtualIDGroupRoleRefVO.class)
                            .select(IAM2VirtualIDGroupRoleRefVO_.roleUuid)
                            .in(IAM2VirtualIDGroupRoleRefVO_.groupUuid, struct.getGroupUuids())
                            .eq(IAM2VirtualIDGroupRoleRefVO_.targetAccountUuid, accountUuid)
                            .in(IAM2VirtualIDGroupRoleRefVO_.roleUuid, struct.getRoleUuids())
                            .listValues();

                    struct.getRoleUuids().removeAll(alreadyRoleUuid);
                });
            }
        }.execute();
    }

    /**
     * The reserved-name check applies only when the update actually changes the name.
     */
    private void validate(APIUpdateIAM2ProjectMsg msg) {
        if (msg.getName() != null) {
            notAdminName(msg.getName());
        }
    }

    private void validate(APIUpdateIAM2VirtualIDMsg msg) {
        if (msg.getName() != null) {
            notAdminName(msg.getName());
        }
    }

    /**
     * The comparison ignores case, so "Admin" and "ADMIN" are refused as well.
     */
    private void notAdminName(String name) {
        if (name.equalsIgnoreCase("admin")) {
            throw new ApiMessageInterceptionException(argerr("admin is a reserved name, please use another name"));
        }
    }

    /**
     * Besides the reserved name, the project name must not match any existing account name.
     */
    private void validate(APICreateIAM2ProjectFromTemplateMsg msg) {
        notAdminName(msg.getName());

        if (Q.New(AccountVO.class).eq(AccountVO_.name, msg.getName()).isExists()) {
            throw new ApiMessageInterceptionException(argerr("invalid name[%s], there has been a project or account with the same name", msg.getName()));
        }
    }

    /**
     * The message carries only the attribute UUID. This looks up the group that owns the attribute
     * and writes it into the message for later steps. The lookup gives null when no group
     * attribute row has this UUID, which rejects the message.
     */
    private void validate(APIUpdateIAM2VirtualIDGroupAttributeMsg msg) {
        msg.setGroupUuid(Q.New(IAM2VirtualIDGroupAttributeVO.class)
                .select(IAM2VirtualIDGroupAttributeVO_.groupUuid)
                .eq(IAM2AttributeAO_.uuid, msg.getUuid()).findValue());

        if (msg.getGroupUuid() == null) {
            throw new ApiMessageInterceptionException(argerr("attribute[uuid:%s] is not for any group", msg.getUuid()));
        }
    }

    /**
     * Same lookup for organization attributes: the owning organization UUID is copied into the
     * message, and the message is rejected when no organization attribute row has this UUID.
     */
    private void validate(APIUpdateIAM2OrganizationAttributeMsg msg) {
        msg.setOrganizationUuid(Q.New(IAM2OrganizationAttributeVO.class).select(IAM2OrganizationAttributeVO_.organizationUuid).eq(IAM2AttributeAO_.uuid, msg.getUuid()).findValue());

        if (msg.getOrganizationUuid() == null) {
            throw new ApiMessageInterceptionException(argerr("attribute[uuid:%s] is not for any organization", msg.getUuid()));
        }
    }

    /**
     * Fills the project UUID from the project attribute row. An attribute UUID that belongs to
     * another kind of owner, or to none, gives null and is rejected.
     */
    private void validate(APIUpdateIAM2ProjectAttributeMsg msg) {
        msg.setProjectUuid(Q.New(IAM2ProjectAttributeVO.class).select(IAM2ProjectAttributeVO_.projectUuid).eq(IAM2AttributeAO_.uuid, msg.getUuid()).findValue());

        if (msg.getProjectUuid() == null) {
            throw new ApiMessageInterceptionException(argerr("attribute[uuid:%s] is not for any project", msg.getUuid()));
        }
    }

    /**
     * Fills the virtual ID UUID from the virtual ID attribute row, with the same rejection when no
     * row matches.
     */
    private void validate(APIUpdateIAM2VirtualIDAttributeMsg msg) {
        msg.setVirtualIDUuid(Q.New(IAM2VirtualIDAttributeVO.class).select(IAM2VirtualIDAttributeVO_.virtualIDUuid).eq(IAM2AttributeAO_.uuid, msg.getUuid()).findValue());

        if (msg.getVirtualIDUuid() == null) {
            throw new ApiMessageInterceptionException(argerr("attribute[uuid:%s] is not for any virtual ID", msg.getUuid()));
        }
    }

    /**
     * Quota names and container pairs are checked only when the update sends a quota map.
     */
    private void validate(APIUpdateIAM2ProjectTemplateMsg msg) {
        if (msg.getQuota() != null) {
            checkQuota(msg.getQuota());
        }
    }

    /**
     * Blocks changes only for a project that is currently Retired and still has a retire-policy
     * attribute. The requested target state is not read, so projects in any other state pass.
     * Failure throws OperationFailureException.
     */
    private void validate(APIChangeIAM2ProjectStateMsg msg) {
        new SQLBatch() {
            @Override
            protected void scripts() {
                if (q(IAM2ProjectVO.class).eq(ResourceVO_.uuid, msg.getProjectUuid())
                        .eq(IAM2ProjectVO_.state, ProjectState.Retired).isExists()) {
                    if (q(IAM2ProjectAttributeVO.class)
                            .eq(IAM2ProjectAttributeVO_.projectUuid, msg.getProjectUuid())
                            .eq(IAM2AttributeAO_.name, Retire.RETIRE_POLICY.getName())
                            .isExists()) {
                        throw new OperationFailureException(operr("retire policy must be deleted before pull the project out of Retired state"));
                    }
                }
            }
        }.execute();
    }

    /**
     * Looks the project up by name. If no project has that name, the state is null, which is not
     * Enabled, so login is refused and the error shows null.
     */
    private void validate(APILoginIAM2ProjectMsg msg) {
        ProjectState state = Q.New(IAM2ProjectVO.class).select(IAM2ProjectVO_.state).eq(IAM2ProjectVO_.name, msg.getProjectName()).findValue();
        if (state != ProjectState.Enabled) {
            throw new ApiMessageInterceptionException(operr("login is prohibited because the project is in state of %s", state));
        }
    }

    /**
     * Every key in the map must be a defined quota name; the first unknown key rejects the
     * message. When all four container quotas are defined, the limit must be at least the
     * requested amount for both CPU and memory, and a quota missing from the map falls back to its
     * definition default. For example, requested CPU 4 with no limit sent and a default limit of 2
     * fails, because 2 < 4; equal values pass.
     */
    private void checkQuota(Map<String, Long> quotas) {
        quotas.forEach((name, value) -> {
            if (!acntMgr.getQuotasDefinitions().containsKey(name)) {
                throw new ApiMessageInterceptionException(argerr("no quota[name:%s] found", name));
            }
        });
        // If any of the four container quota definitions is absent, the pair checks are skipped
        // entirely.
        if(!(acntMgr.getQuotasDefinitions().containsKey("container.requested.cpu.num") && acntMgr.getQuotasDefinitions().containsKey("container.cpu.num.limitation")
                && acntMgr.getQuotasDefinitions().containsKey("container.requested.memory.size") && acntMgr.getQuotasDefinitions().containsKey("container.memory.size.limitation"))){
            return;
        }

        Long requestedCpuNum = quotas.get("container.requested.cpu.num");
        Long cpuNumLimitation = quotas.get("container.cpu.num.limitation");

        // The default value is taken from the definition, so a map that sends only one side of a
        // pair is still compared against the other side's default.
        if (requestedCpuNum == null){
            requestedCpuNum = acntMgr.getQuotasDefinitions().get("container.requested.cpu.num").getDefaultValue();
        }

        if(cpuNumLimitation == null){
            cpuNumLimitation = acntMgr.getQuotasDefinitions().get("container.cpu.num.limitation").getDefaultValue();
        }

        // The comparison is strict less-than, so a limit equal to the request is accepted.
        if(cpuNumLimitation < requestedCpuNum) {
            throw new ApiMessageInterceptionException(argerr("container.cpu.num.limitation should be greater than container.requested.cpu.num"));
        }

        // The memory pair follows the same steps as the CPU pair: take the value from the map,
        // fall back to the default, then compare.
        Long requestedMemorySize = quotas.get("container.requested.memory.size");
        Long memorySizeLimitation = quotas.get("container.memory.size.limitation");

        if (requestedMemorySize == null){
            requestedMemorySize = acntMgr.getQuotasDefinitions().get("container.requested.memory.size").getDefaultValue();
        }

        if(memorySizeLimitation == null){
            memorySizeLimitation = acntMgr.getQuotasDefinitions().get("container.memory.size.limitation").getDefaultValue();
        }
        if(memorySizeLimitation < requestedMemorySize){
            throw new ApiMessageInterceptionException(argerr("container.memory.size.limitation should be greater than container.requested.memory.size"));
        }
    }

    /**
     * A template created without a quota map skips quota validation entirely.
     */
    private void validate(APICreateIAM2ProjectTemplateMsg msg) {
        if (msg.getQuota() != null) {
            checkQuota(msg.getQuota());
        }
    }

    /**
     * Any UUID the client sent is replaced by the session user's UUID, so the query always
     * concerns the caller.
     */
    private void validate(APIGetIAM2ProjectsOfVirtualIDMsg msg) {
        msg.setUuid(msg.getSession().getUserUuid());
    }

    /**
     * Sets the uuid from the session as above. When apisToCheck is given, each element is parsed
     * as JSON into an APIPermissionStruct and stored in apisToCheckList. When it is null, the list
     * is left untouched.
     */
    private void validate(APIGetIAM2VirtualIDAPIPermissionMsg msg) {
        msg.setUuid(msg.getSession().getUserUuid());

        if (msg.getApisToCheck() != null) {
            msg.setApisToCheckList(msg.getApisToCheck().stream().map(s -> JSONObjectUtil.toObject(s, APIGetIAM2VirtualIDAPIPermissionMsg.APIPermissionStruct.class)).collect(Collectors.toList()));
        }
    }

    /**
     * Two rules apply, and only when a new parent is given. A Company-type organization cannot
     * have a parent. The new parent must not be one of the organization's descendants. The
     * descendant walk goes level by level: with A→B→C, setting A's parent to C finds [B], then
     * [C], and rejects.
     */
    private void validate(APIUpdateIAM2OrganizationMsg msg) {
        if (msg.getParentUuid() != null && Q.New(IAM2OrganizationVO.class).eq(IAM2OrganizationVO_.type, OrganizationType.Company).eq(ResourceVO_.uuid, msg.getOrganizationUuid()).isExists()) {
            throw new ApiMessageInterceptionException(argerr("organization[uuid:%s] is a Company that cannot have parent organization", msg.getUuid()));
        }

        if (msg.getParentUuid() != null) {
            List<String> uuids = Q.New(IAM2OrganizationVO.class).eq(IAM2OrganizationVO_.parentUuid, msg.getUuid()).select(ResourceVO_.uuid).listValues();
            // The walk ends when a level has no children. Each pass issues one query for the whole
            // level.
            while (uuids != null && !uuids.isEmpty()) {
                if (uuids.contains(msg.getParentUuid())) {
                    throw new ApiMessageInterceptionException(argerr("parent organization[uuid:%s] cannot be a child organization[uuid:%s] of a childOrganization", msg.getUuid(), msg.getParentUuid()));
                }

                uuids = Q.New(IAM2OrganizationVO.class).in(IAM2OrganizationVO_.parentUuid, uuids).select(ResourceVO_.uuid).listValues();
            }
        }
    }

    /**
     * Checks run in order: reserved name, attribute limits, then uniqueness of the virtual ID name
     * among all virtual IDs.
     */
    private void validate(APICreateIAM2VirtualIDMsg msg) {
        notAdminName(msg.getName());

        if (msg.getAttributes() != null) {
            validateAttributes(msg.getAttributes());
        }

        if (Q.New(IAM2VirtualIDVO.class).eq(IAM2VirtualIDVO_.name, msg.getName()).isExists()) {
            throw new ApiMessageInterceptionException(argerr("duplicate virtualID name[%s]", msg.getName()));
        }
    }

    /**
     * Only attribute limits are checked for a new group; its name is not checked for duplicates
     * here.
     */
    private void validate(APICreateIAM2VirtualIDGroupMsg msg) {
        if (msg.getAttributes() != null) {
            validateAttributes(msg.getAttributes());
        }
    }

    /**
     * After the name, attribute, duplicate and quota checks, a project placed in an organization
     * must fit the quotas of that organization's root. The new project's request for each quota is
     * compared with the usage of all accounts of projects anywhere under the same root.
     */
    private void validate(APICreateIAM2ProjectMsg msg) {
        notAdminName(msg.getName());

        if (msg.getAttributes() != null) {
            validateAttributes(msg.getAttributes());
        }

        if (Q.New(IAM2ProjectVO.class).eq(IAM2ProjectVO_.name, msg.getName()).isExists()) {
            throw new ApiMessageInterceptionException(argerr("duplicate project name[%s]", msg.getName()));
        }

        if (msg.getQuota() != null) {
            checkQuota(msg.getQuota());
        }

        if(Q.New(AccountVO.class).eq(AccountVO_.name, msg.getName()).isExists()){
            throw new ApiMessageInterceptionException(argerr("invalid project name[%s], an account or project with the same name exists", msg.getName()));
        }

        // With no organization given, the project is created without any organization quota check.
        if(msg.getOrganizationUuid() != null) {
            IAM2OrganizationVO organizationVO = dbf.findByUuid(msg.getOrganizationUuid(), IAM2OrganizationVO.class);
            if(organizationVO == null){
                throw new ApiMessageInterceptionException(argerr("IAM2OrganizationVO[uuid:%s] is not exists", msg.getOrganizationUuid()));
            }

            // Collects every organization that shares the root, so usage is counted across the
            // whole tree, not just the chosen organization.
            List<String> organizationUuids = Q.New(IAM2OrganizationVO.class)
                    .eq(IAM2OrganizationVO_.rootOrganizationUuid, organizationVO.getRootOrganizationUuid())
                    .select(ResourceVO_.uuid).listValues();

            List<String> accountUuids = getIAM2OrigationAccountUuids(organizationUuids);

            // If no project in the tree has an account yet, the quota check is skipped.
            if(accountUuids.isEmpty()){
                return;
            }

            // Quota limits are read from the root organization's rows, not from the organization
            // named in the message.
            List<QuotaVO> quotaVOS = Q.New(QuotaVO.class).eq(QuotaVO_.identityUuid, organizationVO.getRootOrganizationUuid())
                    .eq(QuotaVO_.identityType, IAM2OrganizationVO.class.getSimpleName())
                    .list();

            if(quotaVOS.isEmpty()){
                return;
            }

            // Quota defaults from global config in category "quota" supply the request for any
            // quota name that the message's own map leaves out.
            List<Tuple> projectTs = Q.New(GlobalConfigVO.class).select(GlobalConfigVO_.name,GlobalConfigVO_.value)
                    .eq(GlobalConfigVO_.category, "quota").listTuple();

            Map<String,Long> projectQuotaMap = new HashMap<>();
            for (Tuple t : projectTs) {
                String rtype = (String) t.get(0, String.class);
                // Global config values are stored as strings; one that is not numeric makes
                // Long.parseLong throw NumberFormatException.
                long quota = Long.parseLong((String) t.get(1, String.class));

                projectQuotaMap.put(rtype, quota);
            }
            checkIAM2OrigationQuota(quotaVOS, msg.getQuota(), projectQuotaMap, msg.getSession().getAccountUuid(), accountUuids);
        }
    }

    /**
     * For each organization quota row that is not -1, the request is the explicit value from quota
     * if present, otherwise the value from projectQuotaMap. A quota with neither is skipped. For
     * example, with a root limit vm.num=10, no vm.num in quota and a default of 5, the request is
     * 5. The caller is recorded as both the current and the owner account.
     */
    public void checkIAM2OrigationQuota(List<QuotaVO> quotaVOS, Map<String, Long> quota, Map<String,Long> projectQuotaMap, String accountUuid, List<String> accountUuids){
        for (QuotaVO quotaVO : quotaVOS) {
            if (quotaVO.getValue() == -1L) {
                //No restrictions
                continue;
            }

            // quota may be null, as in the attach path, in which case only projectQuotaMap
            // supplies values.
            Long requireQuota = (quota != null && quota.get(quotaVO.getName()) != null) ? quota.get(quotaVO.getName()):projectQuotaMap.get(quotaVO.getName());
            if (requireQuota == null) {
                continue;
            }
            QuotaUtil.QuotaCompareInfo quotaCompareInfo = new QuotaUtil.QuotaCompareInfo();
            quotaCompareInfo.request = requireQuota;
            quotaCompareInfo.quotaValue = quotaVO.getValue();
            quotaCompareInfo.quotaName = quotaVO.getName();
            quotaCompareInfo.currentAccountUuid = accountUuid;
            quotaCompareInfo.resourceTargetOwnerAccountUuid = accountUuid;
            checkIAM2OrigationQuota(accountUuids, quotaCompareInfo, quotaVO.getName());
        }
    }

    /**
     * Fills currentUsed with the summed usage of the given accounts for this quota name.
     * QuotaUtil.CheckQuota then compares request, used and limit.
     */
    public void checkIAM2OrigationQuota(List<String> accountUuids, QuotaUtil.QuotaCompareInfo quotaCompareInfo, String quotaName){
        quotaCompareInfo.currentUsed = IAM2OrganizationQuotaUtil.getQuotaValue(accountUuids, quotaName);
        new QuotaUtil().CheckQuota(quotaCompareInfo);
    }

    /**
     * Joins organization-project refs to project-account refs to list the accounts of projects
     * attached to the given organizations. A null result is turned into an empty list, so callers
     * can call isEmpty without a null check.
     */
    public List<String> getIAM2OrigationAccountUuids(List<String> organizationUuids) {
        List<String> accountUuids = SQL.New("select account.accountUuid from IAM2OrganizationProjectRefVO organ, IAM2ProjectAccountRefVO account " +
                "where organ.projectUuid = account.projectUuid and organ.organizationUuid in(:organizationUuids)")
                .param("organizationUuids", organizationUuids)
                .list();
        return (accountUuids == null) ? new ArrayList<>() : accountUuids;
    }

    /**
     * Creating an organization checks attribute limits and, when a quota map is sent, quota names
     * and container pairs.
     */
    private void validate(APICreateIAM2OrganizationMsg msg) {
        if (msg.getAttributes() != null) {
            validateAttributes(msg.getAttributes());
        }

        if(msg.getQuota() != null) {
            checkQuota(msg.getQuota());
        }
    }

    /**
     * A project may be attached to only one organization, so any existing ref rejects the message.
     * The project's own account quotas are then used as the request, checked against the target
     * organization's quota rows, with usage summed over every account in the root tree.
     */
    private void validate(APIAttachIAM2ProjectToIAM2OrganizationMsg msg) {
        IAM2OrganizationProjectRefVO refVO = Q.New(IAM2OrganizationProjectRefVO.class).eq(IAM2OrganizationProjectRefVO_.projectUuid, msg.getProjectUuid()).find();
        if (refVO != null) {
            throw new ApiMessageInterceptionException(argerr("The project[uuid=%s] has been attached to the organization[uuid=%s]", refVO.getProjectUuid(), refVO.getOrganizationUuid()));
        }

        IAM2OrganizationVO organizationVO = dbf.findByUuid(msg.getOrganizationUuid(), IAM2OrganizationVO.class);
        List<String> organizationUuids = Q.New(IAM2OrganizationVO.class).eq(IAM2OrganizationVO_.rootOrganizationUuid, organizationVO.getRootOrganizationUuid())
                .select(ResourceVO_.uuid).listValues();

        // Unlike the create path, limits here come from the target organization's own quota rows,
        // not from its root's.
        List<QuotaVO> quotaVOS = Q.New(QuotaVO.class).eq(QuotaVO_.identityUuid, msg.getOrganizationUuid())
                .eq(QuotaVO_.identityType, IAM2OrganizationVO.class.getSimpleName())
                .list();
        if(quotaVOS.isEmpty()){
            return;
        }

        String accountUuid = Q.New(IAM2ProjectAccountRefVO.class).eq(IAM2ProjectAccountRefVO_.projectUuid, msg.getProjectUuid())
                .select(IAM2ProjectAccountRefVO_.accountUuid)
                .findValue();

        // The request values are the account-level quota rows of the project's account, keyed by
        // quota name.
        List<Tuple> projectTs = Q.New(QuotaVO.class).select(QuotaVO_.name, QuotaVO_.value)
                .eq(QuotaVO_.identityUuid, accountUuid)
                .eq(QuotaVO_.identityType, AccountVO.class.getSimpleName())
                .listTuple();

        Map<String,Long> projectQuotaMap = new HashMap<>();
        for (Tuple t : projectTs) {
            String rtype = (String) t.get(0, String.class);
            // QuotaVO values come back as Long here, unlike the global config strings that the
            // create path has to parse.
            long quota =  (Long) t.get(1, Long.class);

            projectQuotaMap.put(rtype, quota);
        }

        checkIAM2OrigationQuota(quotaVOS, null, projectQuotaMap, msg.getSession().getAccountUuid(), getIAM2OrigationAccountUuids(organizationUuids));
    }

    /**
     * Only the presence of a ref is checked; which organization the project is attached to is not
     * compared with the message.
     */
    private void validate(APIDetachIAM2ProjectFromIAM2OrganizationMsg msg) {
        IAM2OrganizationProjectRefVO refVO = Q.New(IAM2OrganizationProjectRefVO.class).eq(IAM2OrganizationProjectRefVO_.projectUuid, msg.getProjectUuid()).find();
        if (refVO == null) {
            throw new ApiMessageInterceptionException(argerr("The project[uuid=%s] is not attached", msg.getProjectUuid()));
        }
    }

    /**
     * All children that are of Company type are collected and reported together in one error, not
     * just the first one.
     */
    private void validate(APIChangeIAM2OrganizationParentMsg msg) {
        List<String> uuids = Q.New(IAM2OrganizationVO.class).select(ResourceVO_.uuid).in(ResourceVO_.uuid, msg.getChildrenUuids()).eq(IAM2OrganizationVO_.type, OrganizationType.Company).listValues();
        if (!uuids.isEmpty()) {
            throw new ApiMessageInterceptionException(argerr("organizations%s are company that cannot be children of other organization", uuids));
        }
    }

    /**
     * With a project given, the virtual ID must already be a member, and roles are scoped to the
     * project's account. Without one, they are scoped to the caller's account. Roles already
     * granted for that account are removed, then duplicates are dropped: [R1, R1, R2] with R2
     * already granted becomes [R1].
     */
    private void validate(APIAddRolesToIAM2VirtualIDMsg msg) {
        new SQLBatch() {
            @Override
            protected void scripts() {
                String accountUuid;
                if (msg.getProjectUuid() != null) {
                    if (!q(IAM2ProjectVirtualIDRefVO.class)
                            .eq(IAM2ProjectVirtualIDRefVO_.projectUuid, msg.getProjectUuid())
                            .eq(IAM2ProjectVirtualIDRefVO_.virtualIDUuid, msg.getVirtualIDUuid())
                            .isExists()) {
                        throw new ApiMessageInterceptionException(argerr("virtual id[uuid: %s] is not in project[uuid: %s]",
                                msg.getVirtualIDUuid(), msg.getProjectUuid()));
                    }

                    accountUuid = q(IAM2ProjectAccountRefVO.class)
                            .select(IAM2ProjectAccountRefVO_.accountUuid)
                            .eq(IAM2ProjectAccountRefVO_.projectUuid, msg.getProjectUuid())
                            .findValue();
                } else {
                    // Without a project, role refs are matched against the caller's own account.
                    accountUuid = msg.getSession().getAccountUuid();
                }

                List<String> already = q(IAM2VirtualIDRoleRefVO.class)
                        .select(IAM2VirtualIDRoleRefVO_.roleUuid)
                        .eq(IAM2VirtualIDRoleRefVO_.virtualIDUuid, msg.getVirtualIDUuid())
                        .in(IAM2VirtualIDRoleRefVO_.roleUuid, msg.getRoleUuids())
                        .eq(IAM2VirtualIDRoleRefVO_.targetAccountUuid, accountUuid)
                        .listValues();

                msg.getRoleUuids().removeAll(already);

                // distinct keeps the order of first occurrence, and the new list replaces the
                // message's list.
                msg.setRoleUuids(msg.getRoleUuids().stream().distinct().collect(Collectors.toList()));
            }
        }.execute();
    }

    /**
     * Removes roles the group already holds. The target-account filter is added only when a
     * project is given, so without a project a role the group holds for any account counts as
     * already present.
     */
    private void validate(APIAddRolesToIAM2VirtualIDGroupMsg msg) {
        new SQLBatch() {
            @Override
            protected void scripts() {
                String sql = "select ref.roleUuid from IAM2VirtualIDGroupRoleRefVO ref where ref.groupUuid = :groupUuid and ref.roleUuid in(:roleUuids)";
                if (msg.getProjectUuid() != null) {
                    // This clause and the matching setParameter below are both guarded by the same
                    // project check, so the query never has a named parameter without a value.
                    sql += " and targetAccountUuid = :targetAccountUuid";
                }

                Query query = dbf.getEntityManager().createQuery(sql);
                query.setParameter("groupUuid", msg.getGroupUuid());
                query.setParameter("roleUuids", msg.getRoleUuids());
                if (msg.getProjectUuid() != null) {
                    String accountUuid = Q.New(IAM2ProjectAccountRefVO.class).select(IAM2ProjectAccountRefVO_.accountUuid).eq(IAM2ProjectAccountRefVO_.projectUuid, msg.getProjectUuid()).findValue();
                    query.setParameter("targetAccountUuid", accountUuid);
                }
                // Runs through dbf's entity manager as JPQL. The result is a raw list, checked for
                // null before use.
                List<String> already = query.getResultList();
                if (already != null) {
                    msg.getRoleUuids().removeAll(already);
                }
            }
        }.execute();
    }

    /**
     * Rejects stale virtual IDs and removes IDs that are already members of the project. Roles are
     * deduplicated before the project admin role is refused; a null or empty role list skips both
     * steps.
     */
    private void validate(APIAddIAM2VirtualIDsToProjectMsg msg) {
        new SQLBatch() {
            @Override
            protected void scripts() {
                checkIfAnyVirtualIDExists(msg.getVirtualIDUuids());

                List<String> already = q(IAM2ProjectVirtualIDRefVO.class)
                        .select(IAM2ProjectVirtualIDRefVO_.virtualIDUuid)
                        .eq(IAM2ProjectVirtualIDRefVO_.projectUuid, msg.getProjectUuid())
                        .in(IAM2ProjectVirtualIDRefVO_.virtualIDUuid, msg.getVirtualIDUuids())
                        .listValues();
                msg.getVirtualIDUuids().removeAll(already);
            }
        }.execute();

        if (null != msg.getRoleUuids() && !msg.getRoleUuids().isEmpty()) {
            // Deduplication keeps the order of first occurrence and replaces the message's list.
            msg.setRoleUuids(msg.getRoleUuids().stream().distinct().collect(Collectors.toList()));
        }

        if (null!=msg.getRoleUuids() && !msg.getRoleUuids().isEmpty()){
            if(msg.getRoleUuids().contains(IAM2RolePolicyStatementHelper.PROJECT_ADMIN_ROLE_UUID)){
                throw new ApiMessageInterceptionException(argerr("illegal operation, cannot add Role[%s]","PROJECT_ADMIN_ROLE"));
            }
        }
    }

    /**
     * Rejects stale virtual IDs and removes any that already belong to the organization, changing
     * the message's list in place.
     */
    private void validate(APIAddIAM2VirtualIDsToOrganizationMsg msg) {
        new SQLBatch() {
            @Override
            protected void scripts() {
                checkIfAnyVirtualIDExists(msg.getVirtualIDUuids());

                List<String> already = q(IAM2VirtualIDOrganizationRefVO.class)
                        .select(IAM2VirtualIDOrganizationRefVO_.virtualIDUuid)
                        .eq(IAM2VirtualIDOrganizationRefVO_.organizationUuid, msg.getOrganizationUuid())
                        .in(IAM2VirtualIDOrganizationRefVO_.virtualIDUuid, msg.getVirtualIDUuids())
                        .listValues();
                msg.getVirtualIDUuids().removeAll(already);
            }
        }.execute();
    }

    /**
     * Rejects when any listed ID is in Staled state, naming all of them. IDs that are not in the
     * table at all pass this check.
     */
    private void checkIfAnyVirtualIDExists(List<String> virtualIDsNeedToCheck) {
        List<String> staleVirtualIDs = Q.New(IAM2VirtualIDVO.class)
                .select(ResourceVO_.uuid)
                .eq(IAM2VirtualIDVO_.state, State.Staled)
                .in(ResourceVO_.uuid, virtualIDsNeedToCheck)
                .listValues();

        if(!staleVirtualIDs.isEmpty()) {
            throw new ApiMessageInterceptionException(argerr("can not operate stale virtual ids: %s", staleVirtualIDs));
        }

    }

    /**
     * Rejects stale virtual IDs, then removes IDs that are already in the group from the message's
     * list.
     */
    private void validate(APIAddIAM2VirtualIDsToGroupMsg msg) {
        new SQLBatch() {
            @Override
            protected void scripts() {
                checkIfAnyVirtualIDExists(msg.getVirtualIDUuids());

                sql("select vr.virtualIDUuid from IAM2ProjectVirtualIDRefVO vr, IAM2VirtualIDGroupVO g where vr.projectUuid = g.projectUuid and vr.virtualIDUuid in (:uuids) and g.uuid = :guuid")
                        .param("uuids", msg.getVirtualIDUuids())
                        .param("guuid", msg.getGroupUuid())
                        .list();

                List<String> already = q(IAM2VirtualIDGroupRefVO.class)
                        .select(IAM2VirtualIDGroupRefVO_.virtualIDUuid)
                        .eq(IAM2VirtualIDGroupRefVO_.groupUuid, msg.getGroupUuid())
                        .in(IAM2VirtualIDGroupRefVO_.virtualIDUuid, msg.getVirtualIDUuids())
                        .listValues();

                msg.getVirtualIDUuids().removeAll(already);
            }
        }.execute();
    }

    /**
     * Each attribute-adding message only needs the shared length and null-name limits on its
     * attribute list.
     */
    private void validate(APIAddAttributesToIAM2OrganizationMsg msg) {
        validateAttributes(msg.getAttributes());
    }

    private void validate(APIAddAttributesToIAM2VirtualIDMsg msg) {
        validateAttributes(msg.getAttributes());
    }

    private void validate(APIAddAttributesToIAM2VirtualIDGroupMsg msg) {
        validateAttributes(msg.getAttributes());
    }

    private void validate(APIAddAttributesToIAM2ProjectMsg msg) {
        validateAttributes(msg.getAttributes());
    }

    /**
     * The RetirePolicy instance is discarded. It is built only so that any exception its
     * constructor raises for the policy text rejects the message. The text is then checked as an
     * attribute value under the retire-policy name, which caps it at 2048 characters.
     */
    private void validate(APISetIAM2ProjectRetirePolicyMsg msg) {
        new RetirePolicy(msg.getPolicy(), true);
        Attribute attr = new Attribute();
        attr.setName(Retire.RETIRE_POLICY.getName());
        attr.setValue(msg.getPolicy());

        validateAttributes(Collections.singletonList(attr));
    }
}
