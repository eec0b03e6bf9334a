/*
 * Validates eight security-group and vm-nic API messages. intercept dispatches each one to an
 * overloaded validate, which either returns or throws ApiMessageInterceptionException, and the
 * message itself is always returned unchanged. Non-admin sessions may not update, change the state
 * of, add rules to or delete rules of a default group, meaning one with an
 * IAM2ProjectResourceRefVO row. Where the VM or group owner belongs to an IAM2 project, the
 * per-project IAM2_FORCE_ENABLE_SECURITY_GROUP config, read through ResourceConfigFacade, lets the
 * other checks refuse requests that would leave nics without a group or delete a default group.
 */
package org.fenlario.iam2.securitygroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.compute.vm.VmSystemTags;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.identity.AccountConstant;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.vm.APIAttachL3NetworkToVmMsg;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.iam2.IAM2GlobalConfig;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO_;
import org.fenlario.iam2.entity.IAM2ProjectResourceRefVO;
import org.fenlario.iam2.entity.IAM2ProjectResourceRefVO_;
import org.fenlario.identity.AccountManager;
import org.fenlario.network.securitygroup.APIAddSecurityGroupRuleMsg;
import org.fenlario.network.securitygroup.APIChangeSecurityGroupStateMsg;
import org.fenlario.network.securitygroup.APIDeleteSecurityGroupMsg;
import org.fenlario.network.securitygroup.APIDeleteSecurityGroupRuleMsg;
import org.fenlario.network.securitygroup.APIDeleteVmNicFromSecurityGroupMsg;
import org.fenlario.network.securitygroup.APIDetachSecurityGroupFromL3NetworkMsg;
import org.fenlario.network.securitygroup.APIUpdateSecurityGroupMsg;
import org.fenlario.network.securitygroup.SecurityGroupVO;
import org.fenlario.network.securitygroup.VmNicSecurityGroupRefVO;
import org.fenlario.resourceconfig.ResourceConfigFacade;

import static org.fenlario.core.Platform.argerr;
import static org.fenlario.core.Platform.operr;

public class IAM2ProjectSecurityGroupApiInterceptor implements ApiMessageInterceptor, GlobalApiMessageInterceptor {
    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private AccountManager acntMgr;
    @Autowired
    private ResourceConfigFacade rcf;


    /**
     * Each class listed here needs a matching branch in intercept, or its messages pass through
     * unchecked.
     */
    @Override
    public List<Class> getMessageClassToIntercept() {
        List<Class> ret = new ArrayList<>();
        ret.add(APIDeleteVmNicFromSecurityGroupMsg.class);
        ret.add(APIUpdateSecurityGroupMsg.class);
        ret.add(APIChangeSecurityGroupStateMsg.class);
        ret.add(APIAddSecurityGroupRuleMsg.class);
        ret.add(APIDeleteSecurityGroupRuleMsg.class);
        ret.add(APIDeleteSecurityGroupMsg.class);
        ret.add(APIDetachSecurityGroupFromL3NetworkMsg.class);
        ret.add(APIAttachL3NetworkToVmMsg.class);
        return ret;
    }

    /**
     * Requests the END position in the interceptor chain.
     */
    @Override
    public InterceptorPosition getPosition() {
        return InterceptorPosition.END;
    }

    /**
     * Exactly one branch runs per message; a validator that finds nothing wrong returns, and any
     * rejection surfaces as the thrown exception.
     */
    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        if (msg instanceof APIDeleteVmNicFromSecurityGroupMsg) {
            validate((APIDeleteVmNicFromSecurityGroupMsg) msg);
        } else if (msg instanceof APIUpdateSecurityGroupMsg) {
            validate((APIUpdateSecurityGroupMsg) msg);
        } else if (msg instanceof APIChangeSecurityGroupStateMsg) {
            validate((APIChangeSecurityGroupStateMsg) msg);
        } else if (msg instanceof APIAddSecurityGroupRuleMsg) {
            validate((APIAddSecurityGroupRuleMsg) msg);
        } else if (msg instanceof APIDeleteSecurityGroupRuleMsg) {
            validate((APIDeleteSecurityGroupRuleMsg) msg);
        } else if (msg instanceof APIDeleteSecurityGroupMsg) {
            validate((APIDeleteSecurityGroupMsg) msg);
        } else if (msg instanceof APIDetachSecurityGroupFromL3NetworkMsg) {
            validate((APIDetachSecurityGroupFromL3NetworkMsg) msg);
        } else if (msg instanceof APIAttachL3NetworkToVmMsg) {
            validate((APIAttachL3NetworkToVmMsg) msg);
        }
        return msg;
    }

    /**
     * The project is found through the VM's owner account; a VM whose owner is in no project skips
     * every check below.
     */
    private void validate(APIAttachL3NetworkToVmMsg msg) {
        String projectUuid = SQL.New("select acc.projectUuid from AccountResourceRefVO ref, IAM2ProjectAccountRefVO acc where" +
                " acc.accountUuid = ref.accountUuid and ref.resourceType = :resourceType and ref.resourceUuid = :resourceUuid", String.class)
                .param("resourceType", VmInstanceVO.class.getSimpleName())
                .param("resourceUuid", msg.getVmInstanceUuid())
                .find();

        if (StringUtils.isEmpty(projectUuid)) {
            return;
        }

        // With no system tags at all, force mode rejects the request because the new nic would get
        // no group; otherwise there is nothing to check.
        if (msg.getSystemTags() == null || msg.getSystemTags().isEmpty()) {
            if (isForceSecurityGroupEnabled(projectUuid)) {
                throw new ApiMessageInterceptionException(Platform.argerr("system tag requested. need specify default security group for vm nic by system tag L3_NETWORK_SECURITY_GROUP_UUIDS_REF with format " +
                        "l3::{%s}::SecurityGroupUuids::{%s}, because force security group is enabled"));
            }
            return;
        }
        // Only the first tag matching L3_NETWORK_SECURITY_GROUP_UUIDS_REF is used; further
        // matching tags are ignored.
        String l3SecurityGroupRefTag = msg.getSystemTags().stream()
                .filter(VmSystemTags.L3_NETWORK_SECURITY_GROUP_UUIDS_REF::isMatch)
                .findFirst().orElse(null);

        if (StringUtils.isEmpty(l3SecurityGroupRefTag)) {
            if (isForceSecurityGroupEnabled(projectUuid)) {
                throw new ApiMessageInterceptionException(Platform.argerr("system tag requested. need specify default security group for vm nic by system tag L3_NETWORK_SECURITY_GROUP_UUIDS_REF with format " +
                        "l3::{%s}::SecurityGroupUuids::{%s}, because force security group is enabled"));
            }
            return;
        }

        // The tag yields the l3 uuid and a comma-separated list of group uuids, and the l3 uuid
        // must equal the one in the message.
        Map<String, String> tokens = VmSystemTags.L3_NETWORK_SECURITY_GROUP_UUIDS_REF.getTokensByTag(l3SecurityGroupRefTag);
        String l3Uuid = tokens.get(VmSystemTags.L3_UUID_TOKEN);
        if (!msg.getL3NetworkUuid().equals(l3Uuid)) {
            throw new ApiMessageInterceptionException(Platform.argerr("the l3Uuid[%s] in the label is inconsistent with the l3Uuid[%s] in the parameter", l3Uuid, msg.getL3NetworkUuid()));
        }
        // Splitting "a,b" gives the groups a and b, each checked against the VM owner below.
        List<String> securityGroupUuids = Arrays.asList(tokens.get(VmSystemTags.SECURITY_GROUP_UUIDS_TOKEN).split(","));
        String vmAccountUuid = acntMgr.getOwnerAccountUuidOfResource(msg.getVmInstanceUuid());
        // every security group in the tag must belong to an admin or to the vm's own account
        for (String sgUuid : securityGroupUuids) {
            String sgAccountUuid = acntMgr.getOwnerAccountUuidOfResource(sgUuid);
            if (!AccountConstant.isAdminPermission(sgAccountUuid) && !sgAccountUuid.equals(vmAccountUuid)) {
                throw new ApiMessageInterceptionException(Platform.argerr("the owner[uuid:%s] of security group[uuid:%s] is another IAM2 project", sgAccountUuid, sgUuid));
            }
        }
        // Under force, at least one listed group must be owned by an account linked to this
        // project; for example, groups a and b where only b's owner has a row for the project
        // leave the list [b] and pass, while no such owner rejects.
        if (isForceSecurityGroupEnabled(projectUuid)) {
            List<String> isProjectSgs = Arrays.asList(tokens.get(VmSystemTags.SECURITY_GROUP_UUIDS_TOKEN).split(","))
                    .stream().filter(securityGroupUuid -> Q.New(IAM2ProjectAccountRefVO.class)
                            .eq(IAM2ProjectAccountRefVO_.projectUuid, projectUuid)
                            .eq(IAM2ProjectAccountRefVO_.accountUuid, acntMgr.getOwnerAccountUuidOfResource(securityGroupUuid)).isExists())
                    .collect(Collectors.toList());
            if (isProjectSgs.isEmpty()){
                throw new ApiMessageInterceptionException(Platform.argerr("since force security group is enabled, securityGroupUuid in the tag must be in the project[%s]",projectUuid));
            }
        }

    }

    /**
     * Only applies to groups whose owner is in a project with force enabled; then the group cannot
     * leave an l3 network while any nic on that network still refers to it.
     */
    private void validate(APIDetachSecurityGroupFromL3NetworkMsg msg) {
        if (IAM2ProjectResourceUtils.isSecurityGroupCreatedByAdmin(msg.getSecurityGroupUuid())){
            return;
        }

        // The project uuid is looked up again here, by the same account-to-project query used in
        // the check above.
        if (!isForceSecurityGroupEnabled(IAM2ProjectResourceUtils.getSecurityGroupProjectUuid(msg.getSecurityGroupUuid()))){
            return;
        }

        // Joins nic refs to nics so that only nics on the given l3 network with a ref to this
        // group are returned.
        List<VmNicVO> nicVOS = SQL.New("select nic from VmNicSecurityGroupRefVO nicRef, VmNicVO nic where nic.uuid = nicRef.vmNicUuid and nic.l3NetworkUuid = :l3NetworkUuid and nicRef.securityGroupUuid = :securityGroupUuid", VmNicVO.class)
                .param("l3NetworkUuid", msg.getL3NetworkUuid())
                .param("securityGroupUuid", msg.getSecurityGroupUuid())
                .list();
        if (!nicVOS.isEmpty()) {
            throw new ApiMessageInterceptionException(argerr("nics on the l3Network[uuid:%s] are attached to the securityGroup." +
                    " before you can detach the l3Network from the securityGroup, you need to detach the nics from the securityGroup.", msg.getL3NetworkUuid(), msg.getSecurityGroupUuid()));
        }
    }

    /**
     * Under the same gates as the detach check, a default group cannot be deleted, and neither can
     * a group that any nic still refers to.
     */
    private void validate(APIDeleteSecurityGroupMsg msg) {
        if (IAM2ProjectResourceUtils.isSecurityGroupCreatedByAdmin(msg.getUuid())){
            return;
        }

        if (!isForceSecurityGroupEnabled(IAM2ProjectResourceUtils.getSecurityGroupProjectUuid(msg.getUuid()))){
            return;
        }

        if (IAM2ProjectResourceUtils.isDefaultSecurityGroup(msg.getUuid())) {
            throw new ApiMessageInterceptionException(operr("the default security group %s cannot be deleted by enabling the enforced security group function", msg.getUuid()));
        }
        if (IAM2ProjectResourceUtils.isSecurityGroupBindVmNic(msg.getUuid())) {
            throw new ApiMessageInterceptionException(operr("this security group %s is bound to vm, please try again after unbinding", msg.getUuid()));
        }
    }

    /**
     * Callers pass a project uuid, so the value can differ per project; the Boolean result is
     * unboxed by the cast.
     */
    private boolean isForceSecurityGroupEnabled(String resourceUuid) {
        return (boolean) rcf.getResourceConfigValue(IAM2GlobalConfig.IAM2_FORCE_ENABLE_SECURITY_GROUP, resourceUuid, Boolean.class);
    }

    /**
     * Admin sessions always pass; other sessions are refused only for default groups.
     */
    private void validateSecurityGroup(SessionInventory sessionInventory, String securityGroupUuid) {
        if (!acntMgr.isAdmin(sessionInventory) && isDefaultSecurityGroup(securityGroupUuid)) {
            throw new ApiMessageInterceptionException(argerr("account[%s] cannot operation the default securityGroup[%s]",
                    sessionInventory.getAccountUuid(), securityGroupUuid));
        }
    }

    /**
     * For non-admins, rules are joined to project resource refs by group uuid, so if any listed
     * rule belongs to a default group the whole request is refused, e.g. r1 in a default group
     * plus r2 elsewhere is rejected.
     */
    private void validate(APIDeleteSecurityGroupRuleMsg msg) {
        if (!acntMgr.isAdmin(msg.getSession())) {
            List<String> ruleUuids = SQL.New("select rule.uuid from" +
                    " SecurityGroupRuleVO rule," +
                    " IAM2ProjectResourceRefVO ref where rule.securityGroupUuid = ref.resourceUuid and rule.uuid in (:uuid)", String.class)
                    .param("uuid", msg.getRuleUuids())
                    .list();
            if (!ruleUuids.isEmpty()) {
                throw new ApiMessageInterceptionException(argerr("account[%s] not allowed to operate on default securityGroup", msg.getSession().getAccountUuid()));
            }
        }
    }

    /**
     * Adding rules, changing state and updating a group all share the default-group check in
     * validateSecurityGroup.
     */
    private void validate(APIAddSecurityGroupRuleMsg msg) {
        validateSecurityGroup(msg.getSession(), msg.getSecurityGroupUuid());
    }

    private void validate(APIChangeSecurityGroupStateMsg msg) {
        validateSecurityGroup(msg.getSession(), msg.getUuid());
    }

    private void validate(APIUpdateSecurityGroupMsg msg) {
        validateSecurityGroup(msg.getSession(), msg.getSecurityGroupUuid());
    }

    /**
     * Same query as IAM2ProjectResourceUtils.isDefaultSecurityGroup: a resource ref row of type
     * SecurityGroupVO for this uuid.
     */
    private boolean isDefaultSecurityGroup(String securityGroupUuid) {
        return Q.New(IAM2ProjectResourceRefVO.class)
                .eq(IAM2ProjectResourceRefVO_.resourceType, SecurityGroupVO.class.getSimpleName())
                .eq(IAM2ProjectResourceRefVO_.resourceUuid, securityGroupUuid)
                .isExists();
    }

    /**
     * The project comes from the group's owner account; a group outside any project has no
     * restriction on removing nics.
     */
    private void validate(APIDeleteVmNicFromSecurityGroupMsg msg) {
        String projectUuid = SQL.New("select acc.projectUuid from AccountResourceRefVO ref, IAM2ProjectAccountRefVO acc where" +
                " acc.accountUuid = ref.accountUuid and ref.resourceType = :resourceType and ref.resourceUuid = :resourceUuid", String.class)
                .param("resourceType", SecurityGroupVO.class.getSimpleName())
                .param("resourceUuid", msg.getSecurityGroupUuid())
                .find();

        if (StringUtils.isEmpty(projectUuid)) {
            return;
        }

        // Keeps the nic uuids whose owner account is linked to the group's project.
        List<String> isProjectNics = msg.getVmNicUuids().stream().filter(nicUuid -> Q.New(IAM2ProjectAccountRefVO.class)
                .eq(IAM2ProjectAccountRefVO_.projectUuid, projectUuid)
                .eq(IAM2ProjectAccountRefVO_.accountUuid, acntMgr.getOwnerAccountUuidOfResource(nicUuid)).isExists())
                .collect(Collectors.toList());

        // When no listed nic belongs to the project, nothing is checked; otherwise the count below
        // uses every nic in the message, not only the filtered ones.
        if (isProjectNics.isEmpty()) {
            return;
        }

        // Under force, the query takes the rows of the listed nics, groups them by nic and keeps
        // nics with exactly one row. It counts each nic's refs to every group, not only this one.
        // Example: nic n1 of VM a with groups g1,g2 gives two rows and passes; nic n2 of VM b with
        // only this group gives one row and is rejected.
        if (isForceSecurityGroupEnabled(projectUuid)) {
            List<VmNicSecurityGroupRefVO> refVOS = SQL.New("select ref from" +
                    " VmNicSecurityGroupRefVO ref" +
                    " where ref.vmNicUuid in (:vmNicUuid)" +
                    " group by ref.vmNicUuid" +
                    " having count(ref.vmNicUuid) = 1", VmNicSecurityGroupRefVO.class)
                    .param("vmNicUuid", msg.getVmNicUuids())
                    .list();
            if (!refVOS.isEmpty()) {
                // The message lists the uuid of every nic that would be left with no group.
                throw new ApiMessageInterceptionException(argerr("vm's nic[uuid:%s] only has one security group, can not delete the nic from security group[uuid:%s]", refVOS.stream()
                        .map(VmNicSecurityGroupRefVO::getVmNicUuid).collect(Collectors.joining(",")) ,msg.getSecurityGroupUuid()));
            }
        }
    }
}
