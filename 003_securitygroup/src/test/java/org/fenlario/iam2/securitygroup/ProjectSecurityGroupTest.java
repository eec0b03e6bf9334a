/*
 * Tests that a security-group resource template makes one group for a project, whether the
 * template comes with the project create or is added later with APIAddResourceToIAM2ProjectMsg.
 * The tests also check that the group has its rules, that a project resource ref points at it, and
 * that the project's linked account owns it. Each test builds its data through the helpers
 * inherited from SecurityGroupHostTest and adds a random suffix to each name, so the name lookup
 * in groups finds only that test's group. Other tests check that a zero quota or an unknown rule
 * protocol leaves no group or ref behind. The last test checks that, with forced security groups
 * on, a project member must tag a VM's L3 network with the project's group.
 */
package org.fenlario.iam2.securitygroup;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.cluster.ClusterVO;
import org.fenlario.header.identity.PolicyStatement;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.identity.StatementEffect;
import org.fenlario.header.identity.role.RoleVO;
import org.fenlario.header.identity.role.RoleVO_;
import org.fenlario.header.identity.role.api.APICreateRoleMsg;
import org.fenlario.header.network.l2.L2NetworkClusterRefVO;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.vm.APICreateVmInstanceMsg;
import org.fenlario.iam2.api.APIAddResourceToIAM2ProjectMsg;
import org.fenlario.iam2.api.APICreateIAM2ProjectMsg;
import org.fenlario.iam2.entity.IAM2ProjectInventory;
import org.fenlario.iam2.entity.IAM2ProjectResourceRefVO;
import org.fenlario.iam2.entity.IAM2ProjectResourceRefVO_;
import org.fenlario.identity.Account;
import org.fenlario.network.securitygroup.SecurityGroupInventory;
import org.fenlario.network.securitygroup.SecurityGroupRuleInventory;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A project's security group made from a resource template, through the project's quota check. */
class ProjectSecurityGroupTest extends SecurityGroupHostTest {
    /**
     * Reads the project's resource refs directly from the database by project uuid, bypassing the
     * API; an empty list means nothing is bound to the project.
     */
    static List<IAM2ProjectResourceRefVO> refs(String projectUuid) {
        return Q.New(IAM2ProjectResourceRefVO.class).eq(IAM2ProjectResourceRefVO_.projectUuid, projectUuid).list();
    }

    /**
     * Builds a message that binds one template to an existing project; the caller sends it with ok
     * or fails.
     */
    static APIAddResourceToIAM2ProjectMsg addResource(String projectUuid, String template) {
        APIAddResourceToIAM2ProjectMsg msg = new APIAddResourceToIAM2ProjectMsg();
        msg.setProjectUuid(projectUuid);
        msg.setResourceTemplates(Collections.singletonList(template));
        return msg;
    }

    @Test
    void projectGetsGroupWithRulesFromTemplate() {
        // The random suffix keeps the name unique on the one host shared by all tests, since
        // groups finds groups by name.
        String name = "web-" + Platform.getUuid();
        // The first rule gives no ipVersion and the second gives 6, and neither gives a CIDR, so
        // the assertion below shows the default for each version.
        IAM2ProjectInventory p = createProject(template(name, "[{\"type\":\"Ingress\",\"protocol\":\"TCP\",\"startPort\":22,\"endPort\":22},"
                + "{\"type\":\"Egress\",\"protocol\":\"UDP\",\"startPort\":53,\"endPort\":53,\"ipVersion\":6}]"));

        List<SecurityGroupInventory> groups = groups(name);
        assertEquals(1, groups.size());
        SecurityGroupInventory sg = groups.get(0);
        // rules without a CIDR get the catch-all of their IP version
        assertEquals(List.of("TCP 0.0.0.0/0", "UDP ::/0"), sg.getRules().stream()
                .map(r -> r.getProtocol() + " " + r.getAllowedCidr()).sorted().collect(Collectors.toList()));
        // Exactly one ref is expected, pointing at the new group under the type name
        // SecurityGroupVO.
        List<IAM2ProjectResourceRefVO> refs = refs(p.getUuid());
        assertEquals(1, refs.size());
        assertEquals(sg.getUuid(), refs.get(0).getResourceUuid());
        assertEquals("SecurityGroupVO", refs.get(0).getResourceType());
        // The admin sent the create message, yet the group belongs to the project's linked
        // account.
        assertEquals(p.getLinkedAccountUuid(), Account.getAccountUuidOfResource(sg.getUuid()));
    }

    @Test
    void addResourceMakesOneDefaultGroupPerProject() {
        // No templates are passed, so the project starts with no group.
        IAM2ProjectInventory p = createProject();
        String first = "a-" + Platform.getUuid(), second = "b-" + Platform.getUuid();
        // The first template has no rules key, so its group is made with an empty rule list.
        ok(addResource(p.getUuid(), template(first, null)));
        assertEquals(Collections.emptyList(), groups(first).get(0).getRules());

        // the project has its group already: every step of the second template is skipped
        ok(addResource(p.getUuid(), template(second, "[{\"type\":\"Ingress\",\"protocol\":\"ICMP\"}]")));
        // The second group is never made and the project still has a single ref.
        assertTrue(groups(second).isEmpty());
        assertEquals(1, refs(p.getUuid()).size());
    }

    @Test
    void zeroQuotaRefusesTheGroup() {
        String name = "q-" + Platform.getUuid();
        APICreateIAM2ProjectMsg msg = project(template(name, null));
        // A securityGroup.num quota of 0 makes the project create fail with the exact description
        // checked next.
        msg.setQuota(Collections.singletonMap("securityGroup.num", 0L));
        assertEquals("security group quota cannot less than 1", fails(msg, host.adminSession()).getDescription());
        // No group of that name exists after the refusal.
        assertTrue(groups(name).isEmpty());
    }

    @Test
    void badRuleRollsTheGroupBack() {
        IAM2ProjectInventory p = createProject();
        String name = "r-" + Platform.getUuid();
        // XYZ is not a known protocol, so the resource add fails with a rule error.
        String err = fails(addResource(p.getUuid(), template(name, "[{\"type\":\"Ingress\",\"protocol\":\"XYZ\"}]")), host.adminSession()).getDescription();
        assertTrue(err.contains("invalid security group rule"), err);
        // Neither the group nor a project ref may remain after the failed rule.
        assertTrue(groups(name).isEmpty());
        assertTrue(refs(p.getUuid()).isEmpty());
    }

    @Test
    void forcedProjectMemberNeedsTheGroupTagToCreateAVm() {
        String name = "v-" + Platform.getUuid();
        IAM2ProjectInventory p = createProject(template(name, null));
        // The role grants the VM create action, so the member's later refusal is tested against
        // the security-group tag rule.
        APICreateRoleMsg role = new APICreateRoleMsg();
        role.setName("vm-" + Platform.getUuid());
        role.setStatements(List.of(PolicyStatement.builder().name("vm").effect(StatementEffect.Allow)
                .actions(APICreateVmInstanceMsg.class.getName()).build()));
        ok(role);
        // The role's uuid is read back from the database by its random name.
        String roleUuid = Q.New(RoleVO.class).select(RoleVO_.uuid).eq(RoleVO_.name, role.getName()).findValue();
        SessionInventory member = projectSession(p, roleUuid);
        // an L3 network reaching a KVM cluster through its L2 network
        DatabaseFacade dbf = host.getBean(DatabaseFacade.class);
        ClusterVO cluster = new ClusterVO();
        cluster.setUuid(Platform.getUuid());
        cluster.setHypervisorType("KVM");
        dbf.persist(cluster);
        L3NetworkVO l3 = new L3NetworkVO();
        l3.setUuid(Platform.getUuid());
        l3.setName("l3");
        // The L2 uuid is random and no L2 row is persisted here; only the cluster ref below ties
        // it to the KVM cluster.
        l3.setL2NetworkUuid(Platform.getUuid());
        dbf.persist(l3);
        L2NetworkClusterRefVO ref = new L2NetworkClusterRefVO();
        ref.setUuid(Platform.getUuid());
        ref.setL2NetworkUuid(l3.getL2NetworkUuid());
        ref.setClusterUuid(cluster.getUuid());
        dbf.persist(ref);
        // Turns forced security groups on for this project through a resource config row; see
        // force.
        SecurityGroupApiInterceptorTest.force(p.getUuid());

        APICreateVmInstanceMsg vm = new APICreateVmInstanceMsg();
        vm.setName("vm");
        vm.setL3NetworkUuids(List.of(l3.getUuid()));
        // Without a group tag for its L3 network the member's create is refused, and the reason is
        // in the details, not the description.
        assertTrue(fails(vm, member).getDetails().contains("systemtag is required for VM operation"));
        // Tag format l3::<l3 uuid>::SecurityGroupUuids::<group uuid>; with the project's own group
        // the same message then succeeds.
        vm.setSystemTags(List.of(String.format("l3::%s::SecurityGroupUuids::%s", l3.getUuid(), groups(name).get(0).getUuid())));
        ok(vm, member);
    }
}
