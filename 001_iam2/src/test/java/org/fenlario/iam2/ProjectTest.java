/*
 * Covers the project life cycle through the API: creation with linked account, attributes, tags
 * and organization link, update and state change, delete, recover and expunge, membership of
 * virtual IDs and groups with roles, organization attach and detach, attributes, and project
 * roles. The static helpers make fixtures with random names and are also used by the policy and
 * template tests; runningVm writes a VM and its account reference straight to the database rather
 * than through an API. Assertions mix API replies with direct Q queries on the entity tables,
 * which shows rows the API replies do not carry.
 */
package org.fenlario.iam2;

import java.util.Collections;
import java.util.List;

import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.identity.AccountResourceRefVO;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.identity.APILogInReply;
import org.fenlario.header.identity.AccountVO;
import org.fenlario.header.identity.AccountVO_;
import org.fenlario.header.identity.PolicyStatement;
import org.fenlario.header.identity.StatementEffect;
import org.fenlario.header.identity.role.api.APICreateRoleEvent;
import org.fenlario.header.tag.SystemTagVO;
import org.fenlario.header.tag.TagAO_;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.iam2.api.*;
import org.fenlario.iam2.entity.*;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Projects, membership, organization links, attributes and project roles.
 */
public class ProjectTest extends HostTest {
    /**
     * A null orgUuid makes a project with no organization link. Every project gets the attribute
     * color=blue, which several tests read back as the first attribute; with no systemTags the
     * list is empty.
     */
    static IAM2ProjectInventory project(String orgUuid, String... systemTags) {
        APICreateIAM2ProjectMsg msg = new APICreateIAM2ProjectMsg();
        msg.setName("p-" + Platform.getUuid());
        msg.setOrganizationUuid(orgUuid);
        msg.setAttributes(Collections.singletonList(new Attribute("color", "blue")));
        msg.setSystemTags(List.of(systemTags));
        APICreateIAM2ProjectEvent evt = ok(msg);
        return evt.getInventory();
    }

    /**
     * The fixed password is what the login in virtualIDsJoinAndLeaveOneOrManyProjects sends.
     */
    static String virtualID() {
        APICreateIAM2VirtualIDMsg msg = new APICreateIAM2VirtualIDMsg();
        msg.setName("v-" + Platform.getUuid());
        msg.setPassword("password1");
        return ((APICreateIAM2VirtualIDEvent) ok(msg)).getInventory().getUuid();
    }

    static String organization() {
        APICreateIAM2OrganizationMsg msg = new APICreateIAM2OrganizationMsg();
        msg.setName("o-" + Platform.getUuid());
        msg.setType(OrganizationType.Company);
        return ((APICreateIAM2OrganizationEvent) ok(msg)).getInventory().getUuid();
    }

    /**
     * Builds one Allow statement over the given action names; a wildcard such as
     * "org.fenlario.iam2.api.**" is accepted too. The reply is read as the general role event,
     * which carries the new role's UUID.
     */
    static String projectRole(String... actions) {
        APICreateIAM2ProjectRoleMsg msg = new APICreateIAM2ProjectRoleMsg();
        msg.setName("r-" + Platform.getUuid());
        PolicyStatement s = new PolicyStatement();
        s.setName("s");
        s.setEffect(StatementEffect.Allow);
        s.setActions(List.of(actions));
        msg.setStatements(Collections.singletonList(s));
        return ((APICreateRoleEvent) ok(msg)).getInventory().getUuid();
    }

    /** A running VM owned by the account. */
    static String runningVm(String accountUuid) {
        // The VM is saved as Running without going through any API; the reference below makes the
        // account both its holder and its owner, with the simple class name as resource type,
        // which is how stop actions find it.
        VmInstanceVO vm = new VmInstanceVO();
        vm.setUuid(Platform.getUuid());
        vm.setName("vm");
        vm.setState("Running");
        AccountResourceRefVO ref = new AccountResourceRefVO();
        ref.setAccountUuid(accountUuid);
        ref.setOwnerAccountUuid(accountUuid);
        ref.setResourceUuid(vm.getUuid());
        ref.setResourceType(VmInstanceVO.class.getSimpleName());
        host.getBean(DatabaseFacade.class).persist(vm);
        host.getBean(DatabaseFacade.class).persist(ref);
        return vm.getUuid();
    }

    @Test
    void createProjectWithAccountAttributesTagsAndOrganization() {
        String org = organization();
        IAM2ProjectInventory p = project(org, "tag::" + Platform.getUuid());
        assertEquals("blue", p.getAttributes().get(0).getValue());
        // The linked account is created along with the project.
        assertNotNull(Q.New(AccountVO.class).eq(ResourceVO_.uuid, p.getLinkedAccountUuid()).find());
        assertTrue(Q.New(IAM2OrganizationProjectRefVO.class).eq(IAM2OrganizationProjectRefVO_.projectUuid, p.getUuid())
                .eq(IAM2OrganizationProjectRefVO_.organizationUuid, org).isExists());
        // Exactly one system tag: the one passed in.
        assertEquals(1, Q.New(SystemTagVO.class).eq(TagAO_.resourceUuid, p.getUuid()).count());

        APIQueryIAM2ProjectAccountRefMsg q = new APIQueryIAM2ProjectAccountRefMsg();
        q.setConditions(List.of("projectUuid=" + p.getUuid()));
        APIQueryIAM2ProjectAccountRefReply r = ok(q);
        assertEquals(p.getLinkedAccountUuid(), r.getInventories().get(0).getAccountUuid());

        // Only the name is set, so the failure comes from the duplicate name and not from a
        // missing organization.
        APICreateIAM2ProjectMsg dup = new APICreateIAM2ProjectMsg();
        dup.setName(p.getName());
        assertTrue(fails(dup).getDetails().contains("duplicate project name"));
    }

    @Test
    void failedCreateIsExpungedAndBadResourceTypeAnswers() throws InterruptedException {
        APICreateIAM2ProjectMsg msg = new APICreateIAM2ProjectMsg();
        msg.setName("p-" + Platform.getUuid());
        // Fixing the UUID beforehand lets the test look the project up after the create fails.
        msg.setResourceUuid(Platform.getUuid());
        // An unknown resource type makes the create fail after the project row may already exist.
        msg.setResourceTemplates(List.of("{\"resourceType\": \"NoSuchVO\"}"));
        assertTrue(fails(msg).getDetails().contains("no IAM2ProjectResourceFactory for resource type[NoSuchVO]"));
        // Polls up to 50 times 100 ms, 5 seconds in all, for the failed project to be removed.
        for (int i = 0; i < 50 && Q.New(IAM2ProjectVO.class).eq(ResourceVO_.uuid, msg.getResourceUuid()).isExists(); i++) {
            Thread.sleep(100);
        }
        assertFalse(Q.New(IAM2ProjectVO.class).eq(ResourceVO_.uuid, msg.getResourceUuid()).isExists());
        // The account named after the project must be gone as well.
        assertFalse(Q.New(AccountVO.class).eq(AccountVO_.name, msg.getName()).isExists());

        APIAddResourceToIAM2ProjectMsg add = new APIAddResourceToIAM2ProjectMsg();
        // The same bad template sent to an existing project fails the same way.
        add.setProjectUuid(project(null).getUuid());
        add.setResourceTemplates(List.of("{\"resourceType\": \"NoSuchVO\"}"));
        assertTrue(fails(add).getDetails().contains("no IAM2ProjectResourceFactory"));
    }

    @Test
    void updateStateDeleteGateRecoverAndExpunge() {
        IAM2ProjectInventory p = project(organization());
        APIUpdateIAM2ProjectMsg upd = new APIUpdateIAM2ProjectMsg();
        upd.setUuid(p.getUuid());
        upd.setDescription("d1");
        assertEquals("d1", ((APIUpdateIAM2ProjectEvent) ok(upd)).getInventory().getDescription());

        APIChangeIAM2ProjectStateMsg st = new APIChangeIAM2ProjectStateMsg();
        st.setUuid(p.getUuid());
        st.setStateEvent(StateEvent.disable);
        assertEquals("Disabled", ((APIChangeIAM2ProjectStateEvent) ok(st)).getInventory().getState());

        // a running VM of the project's account is stopped through StopVmRetire
        String vm = runningVm(p.getLinkedAccountUuid());
        // Stopping resources still works while the project is Disabled.
        APIStopAllResourcesInIAM2ProjectMsg stop = new APIStopAllResourcesInIAM2ProjectMsg();
        stop.setUuid(p.getUuid());
        ok(stop);
        assertEquals("Stopped", host.getBean(DatabaseFacade.class).findByUuid(vm, VmInstanceVO.class).getState());

        APIDeleteIAM2ProjectMsg del = new APIDeleteIAM2ProjectMsg();
        del.setUuid(p.getUuid());
        ok(del);
        // upd is reused; a Deleted project refuses updates.
        assertTrue(fails(upd).getDetails().contains("in state of Deleted which disallows the operation"));
        APIDeleteIAM2ProjectMsg again = new APIDeleteIAM2ProjectMsg();
        again.setUuid(p.getUuid());
        // A second delete of an already Deleted project still succeeds.
        ok(again);

        APIRecoverIAM2ProjectMsg rec = new APIRecoverIAM2ProjectMsg();
        rec.setUuid(p.getUuid());
        // The project was Disabled before deletion, yet recovery returns it as Enabled.
        assertEquals("Enabled", ((APIRecoverIAM2ProjectEvent) ok(rec)).getInventory().getState());

        APIAddIAM2VirtualIDsToProjectMsg add = new APIAddIAM2VirtualIDsToProjectMsg();
        add.setProjectUuid(p.getUuid());
        // A member is added just before expunge so the removal of membership rows can be checked
        // below.
        add.setVirtualIDUuids(new java.util.ArrayList<>(List.of(virtualID())));
        ok(add);
        APIExpungeIAM2ProjectMsg ex = new APIExpungeIAM2ProjectMsg();
        ex.setUuid(p.getUuid());
        ok(ex);
        APIQueryIAM2ProjectMsg q = new APIQueryIAM2ProjectMsg();
        q.setConditions(List.of("uuid=" + p.getUuid()));
        assertTrue(((APIQueryIAM2ProjectReply) ok(q)).getInventories().isEmpty());
        // Expunge also removes the linked account, attributes, memberships and organization links.
        assertFalse(Q.New(AccountVO.class).eq(ResourceVO_.uuid, p.getLinkedAccountUuid()).isExists());
        assertFalse(Q.New(IAM2ProjectAttributeVO.class).eq(IAM2ProjectAttributeVO_.projectUuid, p.getUuid()).isExists());
        assertFalse(Q.New(IAM2ProjectVirtualIDRefVO.class).eq(IAM2ProjectVirtualIDRefVO_.projectUuid, p.getUuid()).isExists());
        assertFalse(Q.New(IAM2OrganizationProjectRefVO.class).eq(IAM2OrganizationProjectRefVO_.projectUuid, p.getUuid()).isExists());
    }

    @Test
    void virtualIDsJoinAndLeaveOneOrManyProjects() {
        IAM2ProjectInventory p1 = project(null), p2 = project(null);
        String v1 = virtualID(), v2 = virtualID();
        // The role allows only listing a virtual ID's projects.
        String role = projectRole("org.fenlario.iam2.api.APIGetIAM2ProjectsOfVirtualIDMsg");

        // roleUuids is optional: without it only the membership is written
        APIAddIAM2VirtualIDsToProjectMsg one = new APIAddIAM2VirtualIDsToProjectMsg();
        one.setProjectUuid(p1.getUuid());
        one.setVirtualIDUuids(new java.util.ArrayList<>(List.of(v1)));
        ok(one);
        assertTrue(member(p1, v1));

        APIAddIAM2VirtualIDsToProjectsMsg many = new APIAddIAM2VirtualIDsToProjectsMsg();
        many.setProjectUuids(List.of(p1.getUuid(), p2.getUuid()));
        many.setVirtualIDUuids(new java.util.ArrayList<>(List.of(v2)));
        // With roles, a role reference is written per project, keyed by that project's linked
        // account.
        many.setRoleUuids(List.of(role));
        ok(many);
        assertTrue(member(p1, v2) && member(p2, v2));
        assertTrue(Q.New(IAM2VirtualIDRoleRefVO.class).eq(IAM2VirtualIDRoleRefVO_.virtualIDUuid, v2)
                .eq(IAM2VirtualIDRoleRefVO_.roleUuid, role).eq(IAM2VirtualIDRoleRefVO_.targetAccountUuid, p2.getLinkedAccountUuid()).isExists());

        // the role lets v2, logged into p1, list its projects
        APILoginIAM2VirtualIDMsg login = new APILoginIAM2VirtualIDMsg();
        // The name is read from the table because virtualID() returns only the UUID.
        login.setName(Q.New(IAM2VirtualIDVO.class).select(IAM2VirtualIDVO_.name).eq(ResourceVO_.uuid, v2).findValue());
        login.setPassword("password1");
        APILogInReply vs = ok(login);
        APILoginIAM2ProjectMsg plogin = new APILoginIAM2ProjectMsg();
        plogin.setProjectName(p1.getName());
        // The project login is made in the virtual ID's session.
        APILogInReply ps = call(plogin, vs.getInventory());
        APIGetIAM2ProjectsOfVirtualIDReply mine = call(new APIGetIAM2ProjectsOfVirtualIDMsg(), ps.getInventory());
        assertNull(error(mine));
        // Two projects, because v2 joined both p1 and p2.
        assertEquals(2, mine.getInventories().size());
        // the project login ended the virtual ID's own session
        assertEquals("invalid or expired session", fails(new APIGetIAM2ProjectsOfVirtualIDMsg(), vs.getInventory()).getDetails());

        APIRemoveIAM2VirtualIDsFromProjectsMsg leaveMany = new APIRemoveIAM2VirtualIDsFromProjectsMsg();
        // v2 leaves only p2, and v1 leaves p1 through the single-project message.
        leaveMany.setProjectUuids(List.of(p2.getUuid()));
        leaveMany.setVirtualIDUuids(List.of(v2));
        ok(leaveMany);
        APIRemoveIAM2VirtualIDsFromProjectMsg leave = new APIRemoveIAM2VirtualIDsFromProjectMsg();
        leave.setProjectUuid(p1.getUuid());
        leave.setVirtualIDUuids(List.of(v1));
        ok(leave);
        assertFalse(member(p2, v2) || member(p1, v1));
        // Leaving p2 must not touch v2's membership in p1.
        assertTrue(member(p1, v2));
    }

    static boolean member(IAM2ProjectInventory p, String vid) {
        // True when a membership row links the project and the virtual ID.
        return Q.New(IAM2ProjectVirtualIDRefVO.class).eq(IAM2ProjectVirtualIDRefVO_.projectUuid, p.getUuid())
                .eq(IAM2ProjectVirtualIDRefVO_.virtualIDUuid, vid).isExists();
    }

    @Test
    void groupJoinsAndLeavesProjects() {
        IAM2ProjectInventory p1 = project(null), p2 = project(null);
        APICreateIAM2VirtualIDGroupMsg g = new APICreateIAM2VirtualIDGroupMsg();
        // The group is created inside p1, then added to p2 with a role.
        g.setProjectUuid(p1.getUuid());
        g.setName("g");
        String group = ((APICreateIAM2VirtualIDGroupEvent) ok(g)).getInventory().getUuid();
        String role = projectRole("org.fenlario.iam2.api.**");

        APIAddIAM2VirtualIDGroupToProjectsMsg add = new APIAddIAM2VirtualIDGroupToProjectsMsg();
        APIAddIAM2VirtualIDGroupToProjectsMsg.IAM2ProjectRoleRefStruct s = new APIAddIAM2VirtualIDGroupToProjectsMsg.IAM2ProjectRoleRefStruct();
        s.setProjectUuid(p2.getUuid());
        s.setGroupUuids(List.of(group));
        s.setRoleUuids(new java.util.ArrayList<>(List.of(role)));
        add.setStructs(List.of(s));
        ok(add);
        assertTrue(Q.New(IAM2ProjectVirtualIDGroupRefVO.class).eq(IAM2ProjectVirtualIDGroupRefVO_.projectUuid, p2.getUuid())
                .eq(IAM2ProjectVirtualIDGroupRefVO_.groupUuid, group).isExists());
        // The group's role reference targets p2's linked account.
        assertTrue(Q.New(IAM2VirtualIDGroupRoleRefVO.class).eq(IAM2VirtualIDGroupRoleRefVO_.groupUuid, group)
                .eq(IAM2VirtualIDGroupRoleRefVO_.targetAccountUuid, p2.getLinkedAccountUuid()).isExists());

        APIRemoveIAM2VirtualIDGroupFromProjectsMsg rm = new APIRemoveIAM2VirtualIDGroupFromProjectsMsg();
        rm.setProjectUuids(List.of(p2.getUuid()));
        rm.setGroupUuids(List.of(group));
        ok(rm);
        // No group link to p2 may remain after removal.
        assertFalse(Q.New(IAM2ProjectVirtualIDGroupRefVO.class).eq(IAM2ProjectVirtualIDGroupRefVO_.projectUuid, p2.getUuid()).isExists());
    }

    @Test
    void attachAndDetachOrganization() {
        IAM2ProjectInventory p = project(null);
        String org = organization();
        APIAttachIAM2ProjectToIAM2OrganizationMsg at = new APIAttachIAM2ProjectToIAM2OrganizationMsg();
        at.setProjectUuid(p.getUuid());
        at.setOrganizationUuid(org);
        ok(at);
        APIQueryIAM2OrganizationProjectRefMsg q = new APIQueryIAM2OrganizationProjectRefMsg();
        q.setConditions(List.of("organizationUuid=" + org));
        // The organization is new, so its first and only link is to p.
        assertEquals(p.getUuid(), ((APIQueryIAM2OrganizationProjectRefReply) ok(q)).getInventories().get(0).getProjectUuid());

        APIDetachIAM2ProjectFromIAM2OrganizationMsg de = new APIDetachIAM2ProjectFromIAM2OrganizationMsg();
        // Only the project is named; the organization is not given for the detach.
        de.setProjectUuid(p.getUuid());
        assertInstanceOf(APIDetachIAM2ProjectFromIAM2OrganizationEvent.class, ok(de));
        assertTrue(((APIQueryIAM2OrganizationProjectRefReply) ok(q)).getInventories().isEmpty());
        // Once detached, a second detach is refused.
        assertTrue(fails(de).getDetails().contains("is not attached"));
    }

    @Test
    void projectAttributes() {
        IAM2ProjectInventory p = project(null);
        APIAddAttributesToIAM2ProjectMsg add = new APIAddAttributesToIAM2ProjectMsg();
        add.setUuid(p.getUuid());
        add.setAttributes(List.of(new Attribute("size", "big")));
        ok(add);
        APIQueryIAM2ProjectAttributeMsg q = new APIQueryIAM2ProjectAttributeMsg();
        q.setConditions(List.of("projectUuid=" + p.getUuid(), "name=size"));
        String attr = ((APIQueryIAM2ProjectAttributeReply) ok(q)).getInventories().get(0).getUuid();

        APIUpdateIAM2ProjectAttributeMsg upd = new APIUpdateIAM2ProjectAttributeMsg();
        upd.setUuid(attr);
        upd.setValue("small");
        assertEquals("small", ((APIUpdateIAM2ProjectAttributeEvent) ok(upd)).getInventory().getValue());
        // Reuses upd with a random UUID that matches no attribute.
        upd.setUuid(Platform.getUuid());
        assertTrue(fails(upd).getDetails().contains("is not found"));

        APIRemoveAttributesFromIAM2ProjectMsg rm = new APIRemoveAttributesFromIAM2ProjectMsg();
        rm.setUuid(p.getUuid());
        rm.setAttributeUuids(List.of(attr));
        ok(rm);
        assertTrue(((APIQueryIAM2ProjectAttributeReply) ok(q)).getInventories().isEmpty());
    }

    @Test
    void projectRoleIsMadeByItsIdentityFactory() {
        String role = projectRole("org.fenlario.iam2.api.APIQueryIAM2ProjectMsg");
        APIQueryIAM2ProjectRoleMsg q = new APIQueryIAM2ProjectRoleMsg();
        q.setConditions(List.of("uuid=" + role));
        APIQueryIAM2ProjectRoleReply r = ok(q);
        assertEquals(1, r.getInventories().size());
        // A role made through the project-role message gets the CreatedByAdmin type.
        assertEquals(IAM2ProjectRoleType.CreatedByAdmin, Q.New(IAM2ProjectRoleVO.class).eq(ResourceVO_.uuid, role).find().getIam2ProjectRoleType());
    }
}
