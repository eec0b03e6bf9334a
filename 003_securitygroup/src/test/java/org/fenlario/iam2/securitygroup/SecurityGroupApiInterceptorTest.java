/*
 * Sends security-group, VM and L3 messages through the booted host to check the project rules the
 * interceptor applies. A member may not change the project's default group, while the admin may.
 * On an L3 attach to a project VM, a group tag must name the same L3 network and a group of the
 * same project. With forced security groups on, the default group cannot be deleted and nics
 * cannot be left without a group. force writes that per-project switch straight to the database,
 * and ProjectSecurityGroupTest reuses it.
 */
package org.fenlario.iam2.securitygroup;

import java.util.Collections;
import java.util.List;

import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.vm.APIAttachL3NetworkToVmMsg;
import org.fenlario.header.vm.APICreateVmInstanceEvent;
import org.fenlario.header.vm.APICreateVmInstanceMsg;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.header.vm.VmNicVO_;
import org.fenlario.iam2.IAM2GlobalConfig;
import org.fenlario.iam2.entity.IAM2ProjectInventory;
import org.fenlario.network.securitygroup.APIAddSecurityGroupRuleMsg;
import org.fenlario.network.securitygroup.APIDeleteSecurityGroupMsg;
import org.fenlario.network.securitygroup.APIDeleteSecurityGroupRuleMsg;
import org.fenlario.network.securitygroup.APIDeleteVmNicFromSecurityGroupMsg;
import org.fenlario.network.securitygroup.APIDetachSecurityGroupFromL3NetworkMsg;
import org.fenlario.network.securitygroup.SecurityGroupInventory;
import org.fenlario.resourceconfig.ResourceConfigVO;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** IAM2ProjectSecurityGroupApiInterceptor on the host's security-group API. */
class SecurityGroupApiInterceptorTest extends SecurityGroupHostTest {
    /**
     * One TCP ingress rule on port 22, so a group made from it starts with exactly one rule.
     */
    static final String RULE = "[{\"type\":\"Ingress\",\"protocol\":\"TCP\",\"startPort\":22,\"endPort\":22}]";

    static APIAddSecurityGroupRuleMsg addRule(String sgUuid) {
        APIAddSecurityGroupRuleMsg msg = new APIAddSecurityGroupRuleMsg();
        msg.setSecurityGroupUuid(sgUuid);
        APIAddSecurityGroupRuleMsg.SecurityGroupRuleAO ao = new APIAddSecurityGroupRuleMsg.SecurityGroupRuleAO();
        ao.setType("Ingress");
        ao.setProtocol("ICMP");
        ao.setAllowedCidr("10.0.0.0/8");
        msg.setRules(Collections.singletonList(ao));
        return msg;
    }

    @Test
    void memberMayNotChangeTheDefaultGroupAdminMay() {
        String name = "d-" + Platform.getUuid();
        IAM2ProjectInventory p = createProject(template(name, RULE));
        SecurityGroupInventory sg = groups(name).get(0);
        // A member session with no roles, acting as the project's linked account.
        SessionInventory member = projectSession(p);

        // Adding and deleting a rule are each refused for the member, with different messages.
        assertTrue(fails(addRule(sg.getUuid()), member).getDescription().contains("cannot operation the default securityGroup"));
        APIDeleteSecurityGroupRuleMsg del = new APIDeleteSecurityGroupRuleMsg();
        // The delete carries only the uuid of the template's rule, not a group uuid.
        del.setRuleUuids(Collections.singletonList(sg.getRules().get(0).getUuid()));
        assertTrue(fails(del, member).getDescription().contains("not allowed to operate on default securityGroup"));

        // The admin's add succeeds, taking the group from one rule to two.
        ok(addRule(sg.getUuid()));
        assertEquals(2, groups(name).get(0).getRules().size());
    }

    /**
     * Persists a resource config row named for the IAM2 force-security-group setting, with value
     * true and scoped to this project uuid as type IAM2ProjectVO. The row is written without an
     * API message and is returned, so a test can delete it to turn the setting off.
     */
    static ResourceConfigVO force(String projectUuid) {
        ResourceConfigVO force = new ResourceConfigVO();
        force.setUuid(Platform.getUuid());
        force.setCategory(IAM2GlobalConfig.IAM2_FORCE_ENABLE_SECURITY_GROUP.getCategory());
        force.setName(IAM2GlobalConfig.IAM2_FORCE_ENABLE_SECURITY_GROUP.getName());
        force.setResourceUuid(projectUuid);
        force.setResourceType("IAM2ProjectVO");
        force.setValue("true");
        host.getBean(DatabaseFacade.class).persist(force);
        return force;
    }

    @Test
    void attachL3ToProjectVmChecksTheGroupTag() {
        String mine = "m-" + Platform.getUuid(), theirs = "t-" + Platform.getUuid();
        // The second project supplies a group that belongs to another project.
        IAM2ProjectInventory p = createProject(template(mine, null));
        createProject(template(theirs, null));
        APICreateVmInstanceMsg vm = new APICreateVmInstanceMsg();
        vm.setName("vm");
        // An empty L3 list makes a VM with no nics.
        vm.setL3NetworkUuids(Collections.emptyList());
        String vmUuid = ((APICreateVmInstanceEvent) ok(vm)).getInventory().getUuid();
        // the VM belongs to the project's account (as if a member had made it)
        SQL.New("update AccountResourceRefVO set ownerAccountUuid = :a, accountUuid = :a where resourceUuid = :r")
                .param("a", p.getLinkedAccountUuid()).param("r", vmUuid).execute();
        // The L3 row is written directly, with no owner ref and no L2 network.
        L3NetworkVO l3vo = new L3NetworkVO();
        l3vo.setUuid(Platform.getUuid());
        l3vo.setName("l3");
        host.getBean(DatabaseFacade.class).persist(l3vo);
        String l3 = l3vo.getUuid();
        APIAttachL3NetworkToVmMsg attach = new APIAttachL3NetworkToVmMsg();
        attach.setVmInstanceUuid(vmUuid);
        attach.setL3NetworkUuid(l3);

        // This tag names a random L3 uuid rather than the one being attached, so the mismatch is
        // reported.
        attach.setSystemTags(Collections.singletonList(String.format("l3::%s::SecurityGroupUuids::%s", Platform.getUuid(), groups(mine).get(0).getUuid())));
        assertTrue(fails(attach, host.adminSession()).getDescription().contains("is inconsistent with the l3Uuid"));
        // This tag names the right L3 network but the other project's group.
        attach.setSystemTags(Collections.singletonList(String.format("l3::%s::SecurityGroupUuids::%s", l3, groups(theirs).get(0).getUuid())));
        assertTrue(fails(attach, host.adminSession()).getDescription().contains("is another IAM2 project"));
        // With no tag at all, the attach is refused once force is on for the project.
        attach.setSystemTags(null);
        force(p.getUuid());
        assertTrue(fails(attach, host.adminSession()).getDescription().contains("because force security group is enabled"));
    }

    @Test
    void forcedProjectKeepsItsDefaultGroup() {
        String name = "f-" + Platform.getUuid();
        IAM2ProjectInventory p = createProject(template(name, RULE));
        String sgUuid = groups(name).get(0).getUuid();
        APIDeleteSecurityGroupMsg del = new APIDeleteSecurityGroupMsg();
        del.setUuid(sgUuid);

        // Even the admin is refused while the force row exists.
        ResourceConfigVO force = force(p.getUuid());
        assertTrue(fails(del, host.adminSession()).getDescription().contains("cannot be deleted by enabling the enforced security group function"));

        // Removing the config row turns force off, and the same delete then succeeds.
        host.getBean(DatabaseFacade.class).removeByPrimaryKey(force.getUuid(), ResourceConfigVO.class);
        ok(del);
        assertTrue(groups(name).isEmpty());
    }

    @Test
    void forcedProjectKeepsNicsInTheirOnlyGroup() {
        String name = "n-" + Platform.getUuid();
        IAM2ProjectInventory p = createProject(template(name, null));
        String sg = groups(name).get(0).getUuid();
        // Two L3 rows give the VM two nics.
        L3NetworkVO l3 = new L3NetworkVO(), l3b = new L3NetworkVO();
        for (L3NetworkVO l : List.of(l3, l3b)) {
            l.setUuid(Platform.getUuid());
            l.setName("l3");
            host.getBean(DatabaseFacade.class).persist(l);
        }
        // a VM with two nics, each only in the project's group
        APICreateVmInstanceMsg vm = new APICreateVmInstanceMsg();
        vm.setName("vm");
        vm.setL3NetworkUuids(List.of(l3.getUuid(), l3b.getUuid()));
        // One tag per L3 network, both naming the project's group, so each nic ends up with that
        // group as its only one.
        vm.setSystemTags(List.of(String.format("l3::%s::SecurityGroupUuids::%s", l3.getUuid(), sg),
                String.format("l3::%s::SecurityGroupUuids::%s", l3b.getUuid(), sg)));
        String vmUuid = ((APICreateVmInstanceEvent) ok(vm)).getInventory().getUuid();
        List<String> nics = Q.New(VmNicVO.class).select(VmNicVO_.uuid).eq(VmNicVO_.vmInstanceUuid, vmUuid).listValues();
        assertEquals(2, nics.size());
        // Moves the VM and both nics to the project's account in one update, binding the uuid list
        // to the in-list parameter.
        SQL.New("update AccountResourceRefVO set ownerAccountUuid = :a, accountUuid = :a where resourceUuid in (:r)")
                .param("a", p.getLinkedAccountUuid()).param("r", List.of(vmUuid, nics.get(0), nics.get(1))).execute();
        APIDeleteVmNicFromSecurityGroupMsg removeNic = new APIDeleteVmNicFromSecurityGroupMsg();
        removeNic.setSecurityGroupUuid(sg);
        removeNic.setVmNicUuids(nics);
        APIDetachSecurityGroupFromL3NetworkMsg detach = new APIDetachSecurityGroupFromL3NetworkMsg();
        detach.setSecurityGroupUuid(sg);
        detach.setL3NetworkUuid(l3.getUuid());

        // With force on, removing the nics from their only group is refused, and so is detaching
        // the group from an L3 network that still has a nic in it.
        force(p.getUuid());
        assertTrue(fails(removeNic, host.adminSession()).getDescription().contains("only has one security group"));
        assertTrue(fails(detach, host.adminSession()).getDescription().contains("nics on the l3Network"));
    }
}
