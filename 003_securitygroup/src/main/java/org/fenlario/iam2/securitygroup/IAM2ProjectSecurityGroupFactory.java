/*
 * Plugs security groups into IAM2 projects as a project resource type. It checks the security
 * group quota of the project's account before creation, then runs a two-step share flow chain that
 * creates a group from a JSON template and adds its rules. The new group's uuid reaches the caller
 * through the completion, and linking it to a project is a separate call that stores a reference
 * row. It also picks security group system tags out of a tag list.
 */
package org.fenlario.iam2.securitygroup;

import java.util.List;
import java.util.Optional;

import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.autoscaling.template.AutoScalingVmTemplateSystemTags;
import org.fenlario.compute.vm.VmSystemTags;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SQL;
import org.fenlario.core.db.UpdateQuery;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.identity.AccountVO;
import org.fenlario.header.identity.QuotaVO;
import org.fenlario.iam2.IAM2APIRequestCheckerExtensionPoint;
import org.fenlario.iam2.IAM2ProjectResourceFactory;
import org.fenlario.iam2.entity.IAM2ProjectResourceRefVO;
import org.fenlario.iam2.entity.IAM2ProjectResourceRefVO_;
import org.fenlario.network.securitygroup.SecurityGroupVO;

public class IAM2ProjectSecurityGroupFactory implements IAM2ProjectResourceFactory, IAM2APIRequestCheckerExtensionPoint {
    @Autowired
    DatabaseFacade dbf;

    @Autowired
    CloudBus bus;

    /**
     * Template keys read by the create and rule steps.
     */
    static final String rulesKey = "rules";
    static final String nameKey = "name";

    @Override
    public String getIAM2ResourceType() {
        // This simple class name, SecurityGroupVO, is the type written on reference rows and
        // matched when they are deleted.
        return SecurityGroupVO.class.getSimpleName();
    }

    @Override
    public ErrorCode beforeCreateIAM2ResourceCheck(String project) {
        // Looks up the securityGroup.num quota of an account tied to the project through the
        // project-account reference; returning null means the check passed.
        QuotaVO quota = SQL.New("select t0 from QuotaVO t0 left join IAM2ProjectAccountRefVO ref on t0.identityUuid = ref.accountUuid " +
                "where t0.name = :name " +
                "and t0.identityType = :identityType " +
                "and ref.projectUuid = :projectUuid", QuotaVO.class)
                .param("projectUuid", project)
                .param("identityType", AccountVO.class.getSimpleName())
                .param("name", "securityGroup.num")
                .find();
        if (quota == null) {
            return Platform.operr("can't find the quota for the security group for the corresponding project %s", project);
        }
        // For example, a quota value of 0 returns an error, while 5 passes.
        if (quota.getValue() == 0) {
            return Platform.operr("security group quota cannot less than 1");
        }
        return null;
    }

    @AsyncSafe
    public void createIAM2Resource(String projectUuid, String accountUuid, JSONObject resourceTemplate, ReturnValueCompletion<String> completion) {
        // The project uuid only names the chain; the account uuid and the template go to the flow,
        // and the result comes back later through the completion.
        FlowChain chain = FlowChainBuilder.newShareFlowChain();
        chain.setName(String.format("create-resource-for-iam2-project-%s", projectUuid));
        chain.then(new CreateSecurityGroupFlow(this, completion, resourceTemplate, accountUuid))
                .start();
    }

    @Override
    public void addResourceToIAM2Project(String projectUuid, String resourceUuid) {
        IAM2ProjectResourceRefVO refVO = new IAM2ProjectResourceRefVO();
        refVO.setProjectUuid(projectUuid);
        refVO.setResourceUuid(resourceUuid);
        refVO.setResourceType(getIAM2ResourceType());
        dbf.persist(refVO);
    }

    @Override
    public void deleteResourceFromIAM2Project(String projectUuid, String resourceUuid) {
        // Deletes only rows that match project, resource type and resource uuid together.
        UpdateQuery.New(IAM2ProjectResourceRefVO.class)
                .eq(IAM2ProjectResourceRefVO_.projectUuid, projectUuid)
                .eq(IAM2ProjectResourceRefVO_.resourceType, getIAM2ResourceType())
                .eq(IAM2ProjectResourceRefVO_.resourceUuid, resourceUuid)
                .hardDelete();
    }

    @Override
    public String checkTagsIncludedSecurityGroupTag(List<String> systemTags) {
        // Returns the first tag that matches the L3 network security group reference or the
        // auto-scaling template security group tag; a null, empty or non-matching list gives null.
        String refTag = null;
        if (systemTags != null && !systemTags.isEmpty()) {
            Optional<String> l3NetworkRef = systemTags.stream().
                    filter(systemTag -> (VmSystemTags.L3_NETWORK_SECURITY_GROUP_UUIDS_REF.isMatch(systemTag) || AutoScalingVmTemplateSystemTags.SECURITY_GROUP_UUID.isMatch(systemTag))).findFirst();
            refTag= l3NetworkRef.orElse(null);
        }
        return refTag;
    }

}
