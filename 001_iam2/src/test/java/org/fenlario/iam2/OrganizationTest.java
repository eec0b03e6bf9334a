/*
 * Tests organizations through the API as admin and checks the results by reading the tables
 * directly with Q. The helpers make organizations and virtual IDs with unique names and read back
 * membership rows, operation-role refs and attribute values by name. The database is shared:
 * organizationLifecycle disables every organization in it, and the extensions registered here stay
 * in the host's bean factory after their test ends. Later steps often reuse one message, changing
 * one field between sends so each failure has a single cause.
 */
package org.fenlario.iam2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.identity.Quota.QuotaUsage;
import org.fenlario.header.identity.QuotaVO;
import org.fenlario.header.identity.QuotaVO_;
import org.fenlario.iam2.api.*;
import org.fenlario.iam2.attribute.organization.OrganizationOperation;
import org.fenlario.iam2.attribute.organization.OrganizationSupervisor;
import org.fenlario.iam2.entity.*;
import org.fenlario.iam2.message.DeleteIAM2OrganizationMsg;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Organizations, their members and duties, and their quotas. */
class OrganizationTest extends HostTest {
    private static final String OPERATION_ROLE = IAM2Constant.INITIAL_ORGANIZATION_OPERATION_ROLE;
    private static final String DEFAULT_ORG = IAM2Constant.INITIAL_ORGANIZATION_DEFAULT_UUID;

    /**
     * parentUuid may be null for a top-level organization; the created uuid is returned.
     */
    static String org(OrganizationType type, String parentUuid) {
        APICreateIAM2OrganizationMsg msg = new APICreateIAM2OrganizationMsg();
        msg.setName("org-" + Platform.getUuid());
        msg.setType(type);
        msg.setParentUuid(parentUuid);
        APICreateIAM2OrganizationEvent evt = ok(msg);
        return evt.getInventory().getUuid();
    }

    /**
     * Unlike LoginTest.vid, takes no name or attributes; the name is random and only the uuid is
     * returned.
     */
    static String vid() {
        APICreateIAM2VirtualIDMsg msg = new APICreateIAM2VirtualIDMsg();
        msg.setName("vid-" + Platform.getUuid());
        msg.setPassword("password1");
        APICreateIAM2VirtualIDEvent evt = ok(msg);
        return evt.getInventory().getUuid();
    }

    /**
     * Returns every organization the virtual ID belongs to as a list, so a duplicate membership
     * row would show up twice.
     */
    static List<String> orgsOf(String vid) {
        return Q.New(IAM2VirtualIDOrganizationRefVO.class).eq(IAM2VirtualIDOrganizationRefVO_.virtualIDUuid, vid)
                .select(IAM2VirtualIDOrganizationRefVO_.organizationUuid).listValues();
    }

    /**
     * True if any role ref links the virtual ID to the initial organization-operation role,
     * whichever organization caused it.
     */
    static boolean hasOperationRole(String vid) {
        return Q.New(IAM2VirtualIDRoleRefVO.class).eq(IAM2VirtualIDRoleRefVO_.virtualIDUuid, vid)
                .eq(IAM2VirtualIDRoleRefVO_.roleUuid, OPERATION_ROLE).isExists();
    }

    /**
     * Reads one attribute value by organization and name; the removal checks expect null once the
     * row is gone.
     */
    static String attribute(String org, String name) {
        return Q.New(IAM2OrganizationAttributeVO.class).eq(IAM2OrganizationAttributeVO_.organizationUuid, org)
                .eq(IAM2AttributeAO_.name, name).select(IAM2AttributeAO_.value).findValue();
    }

    static void setOperation(String org, String vid) {
        APISetOrganizationOperationMsg msg = new APISetOrganizationOperationMsg();
        msg.setUuid(org);
        msg.setVirtualIDUuid(vid);
        ok(msg);
    }

    static void addMembers(String org, String... vids) {
        APIAddIAM2VirtualIDsToOrganizationMsg msg = new APIAddIAM2VirtualIDsToOrganizationMsg();
        msg.setOrganizationUuid(org);
        msg.setVirtualIDUuids(new java.util.ArrayList<>(Arrays.asList(vids)));
        ok(msg);
    }

    @Test
    void organizationLifecycle() {
        // with no enabled organization none is available
        SQL.New(IAM2OrganizationVO.class).set(IAM2OrganizationVO_.state, State.Disabled).update();
        assertFalse(((APICheckIAM2OrganizationAvailabilityReply) ok(new APICheckIAM2OrganizationAvailabilityMsg())).isAvailable());
        APICreateIAM2OrganizationMsg create = new APICreateIAM2OrganizationMsg();
        create.setName("org-" + Platform.getUuid());
        create.setType(OrganizationType.Company);
        create.setAttributes(Collections.singletonList(new Attribute("site", "north")));
        // The new organization is the only enabled one, so the availability check further down
        // reads true.
        String org = ((APICreateIAM2OrganizationEvent) ok(create)).getInventory().getUuid();
        assertEquals("north", attribute(org, "site"));
        String child = org(OrganizationType.Department, org);
        // A child created with org as parent records org as its root.
        assertEquals(org, ((IAM2OrganizationVO) Q.New(IAM2OrganizationVO.class).eq(IAM2OrganizationVO_.uuid, child).find()).getRootOrganizationUuid());
        // The create message is reused so the bad quota name is the only fault in this send.
        create.setQuota(Collections.singletonMap("no.such.quota", 1L));
        assertTrue(fails(create).getDetails().contains("no quota[name:no.such.quota]"));
        create.setName(null);
        // Both the unknown quota and the null name are set now, and the error is "mandatory", so
        // the missing name is reported first.
        assertTrue(fails(create).getDetails().contains("mandatory"));

        APIUpdateIAM2OrganizationMsg update = new APIUpdateIAM2OrganizationMsg();
        update.setUuid(org);
        update.setDescription("updated");
        assertEquals("updated", ((APIUpdateIAM2OrganizationEvent) ok(update)).getInventory().getDescription());

        APIChangeIAM2OrganizationStateMsg state = new APIChangeIAM2OrganizationStateMsg();
        state.setUuid(org);
        state.setStateEvent(StateEvent.disable);
        // This runs before the disable message built above is sent at the next line, so org is
        // still enabled here.
        assertTrue(((APICheckIAM2OrganizationAvailabilityReply) ok(new APICheckIAM2OrganizationAvailabilityMsg())).isAvailable());
        assertEquals(State.Disabled.toString(), ((APIChangeIAM2OrganizationStateEvent) ok(state)).getInventory().getState());

        APIQueryIAM2OrganizationMsg query = new APIQueryIAM2OrganizationMsg();
        query.setConditions(Collections.singletonList("uuid=" + org));
        assertEquals(1, ((APIQueryIAM2OrganizationReply) ok(query)).getInventories().size());

        // deleting drops the quotas and the operator's role, and moves members left without an
        // organization to the default one
        String member = vid();
        setOperation(org, member);
        APIUpdateOrganizationQuotaMsg quota = new APIUpdateOrganizationQuotaMsg();
        quota.setOrganizationUuid(org);
        quota.setName("securityGroup.num");
        quota.setValue(5);
        ok(quota);
        // A thread-safe list collects the uuids the extension receives; the bean name carries the
        // organization uuid, since registering two singletons under one name fails.
        List<String> deleted = new java.util.concurrent.CopyOnWriteArrayList<>();
        host.getContext().getBeanFactory().registerSingleton("deleteOrgExt-" + org, (DeleteIAM2OrganizationExtensionPoint) deleted::add);
        APIDeleteIAM2OrganizationMsg delete = new APIDeleteIAM2OrganizationMsg();
        delete.setUuid(org);
        ok(delete);
        // The extension ran exactly once, with the deleted organization's uuid.
        assertEquals(Collections.singletonList(org), deleted);
        assertTrue(((APIQueryIAM2OrganizationReply) ok(query)).getInventories().isEmpty());
        assertEquals(Collections.singletonList(DEFAULT_ORG), orgsOf(member));
        APIGetIAM2OrganizationVirtualIDNumberMsg number = new APIGetIAM2OrganizationVirtualIDNumberMsg();
        number.setUuid(DEFAULT_ORG);
        // At least one, not exactly one, since other tests also move virtual IDs into the default
        // organization.
        assertTrue(((APIGetIAM2OrganizationVirtualIDNumberReply) ok(number)).getVirtualDirectNumber() >= 1);
        assertFalse(hasOperationRole(member));
        assertFalse(Q.New(QuotaVO.class).eq(QuotaVO_.identityUuid, org).isExists());
        // successIfResourceNotExisting: deleting it again succeeds
        ok(delete);

        delete.setUuid(DEFAULT_ORG);
        // The default organization can never be deleted, unlike any other organization here.
        assertTrue(fails(delete).getDetails().contains("cannot be deleted"));
    }

    @Test
    void localDeleteDropsTheOrganizationWithItsAttributes() {
        APICreateIAM2OrganizationMsg create = new APICreateIAM2OrganizationMsg();
        create.setName("org-" + Platform.getUuid());
        create.setType(OrganizationType.Company);
        create.setAttributes(Collections.singletonList(new Attribute("site", "north")));
        String org = ((APICreateIAM2OrganizationEvent) ok(create)).getInventory().getUuid();
        // Sends the internal delete message through VirtualIDTest.local rather than the API
        // message, then checks both the organization row and its attribute are gone.
        DeleteIAM2OrganizationMsg delete = new DeleteIAM2OrganizationMsg();
        delete.setUuid(org);
        VirtualIDTest.local(delete, org);
        assertFalse(Q.New(IAM2OrganizationVO.class).eq(IAM2OrganizationVO_.uuid, org).isExists());
        assertNull(attribute(org, "site"));
    }

    @Test
    void parentsFormATreeWithoutCycles() {
        // All three start without a parent, and the parent-change message builds the tree step by
        // step.
        String company = org(OrganizationType.Company, null);
        String a = org(OrganizationType.Department, null);
        String b = org(OrganizationType.Department, null);

        APIChangeIAM2OrganizationParentMsg change = new APIChangeIAM2OrganizationParentMsg();
        change.setParentUuid(company);
        change.setChildrenUuids(Collections.singletonList(a));
        ok(change);
        change.setParentUuid(a);
        change.setChildrenUuids(Collections.singletonList(b));
        ok(change);
        IAM2OrganizationVO vo = Q.New(IAM2OrganizationVO.class).eq(IAM2OrganizationVO_.uuid, b).find();
        assertEquals(a, vo.getParentUuid());
        // b sits under a, which sits under company, so b's root is company two levels up.
        assertEquals(company, vo.getRootOrganizationUuid());

        change.setParentUuid(b);
        // Putting a under its own descendant b would form a cycle and is refused.
        change.setChildrenUuids(Collections.singletonList(a));
        assertTrue(fails(change).getDetails().contains("cannot set it as a child organization"));
        // A company cannot be placed as a child of another organization.
        change.setChildrenUuids(Collections.singletonList(company));
        assertTrue(fails(change).getDetails().contains("are company"));
        // A random uuid as parent is not found, even though b itself is a valid child.
        change.setParentUuid(Platform.getUuid());
        change.setChildrenUuids(Collections.singletonList(b));
        assertTrue(fails(change).getDetails().contains("is not found"));

        APIUpdateIAM2OrganizationMsg update = new APIUpdateIAM2OrganizationMsg();
        update.setUuid(a);
        update.setParentUuid(b);
        // Updating the parent is checked for cycles as well, not only the parent-change message.
        assertTrue(fails(update).getDetails().contains("cannot be a child organization"));

        // members are counted once over the whole subtree
        String v1 = vid(), v2 = vid();
        addMembers(a, v1);
        // Worked example: a directly has v1 only, so direct is 1; the subtree a plus b holds v1
        // and v2, so total is 2, with v1 counted once though it is in both.
        addMembers(b, v1, v2);
        APIGetIAM2OrganizationVirtualIDNumberMsg number = new APIGetIAM2OrganizationVirtualIDNumberMsg();
        number.setUuid(a);
        APIGetIAM2OrganizationVirtualIDNumberReply reply = ok(number);
        assertEquals(1, reply.getVirtualDirectNumber());
        assertEquals(2, reply.getVirtualTotalNumber());
    }

    @Test
    void operatorAndSupervisorDuties() {
        String org = org(OrganizationType.Company, null);
        String bob = vid(), carol = vid();

        setOperation(org, bob);
        assertEquals(Collections.singletonList(org), orgsOf(bob));
        assertTrue(hasOperationRole(bob));
        // The operator's uuid is stored as the value of the organization-operation attribute.
        assertEquals(bob, attribute(org, OrganizationOperation.ORGANIZATION_OPERATION.getName()));

        // the role and the attribute move to the new operator
        setOperation(org, carol);
        assertFalse(hasOperationRole(bob));
        assertTrue(hasOperationRole(carol));
        assertEquals(carol, attribute(org, OrganizationOperation.ORGANIZATION_OPERATION.getName()));
        // an operator holds the role once, whatever the number of organizations
        String other = org(OrganizationType.Company, null);
        setOperation(other, carol);
        assertEquals(carol, attribute(other, OrganizationOperation.ORGANIZATION_OPERATION.getName()));

        // a failed step gives the role back to the operator in place: an extension refusing the
        // new operator's role fails the chain after the role was taken from the current one
        String dave = vid();
        // Throws only for dave and calls done for every other virtual ID, so role adds elsewhere
        // keep working while this bean stays registered.
        host.getContext().getBeanFactory().registerSingleton("addRolesExt-" + dave, (AddRolesToVirtualIDExtensionPoint)
                (roles, vid, account, organization, completion) -> {
                    if (vid.equals(dave)) {
                        throw new OperationFailureException(Platform.operr("role refused to %s", vid));
                    }
                    completion.done();
                });
        APISetOrganizationOperationMsg op = new APISetOrganizationOperationMsg();
        op.setUuid(org);
        op.setVirtualIDUuid(dave);
        assertTrue(fails(op).getDetails().contains("role refused to " + dave));
        // Carol, the operator already in place, keeps both the role and the attribute after dave's
        // failed takeover.
        assertTrue(hasOperationRole(carol));
        assertEquals(carol, attribute(org, OrganizationOperation.ORGANIZATION_OPERATION.getName()));

        APISetOrganizationSupervisorMsg supervisor = new APISetOrganizationSupervisorMsg();
        supervisor.setUuid(org);
        supervisor.setVirtualIDUuid(bob);
        ok(supervisor);
        assertEquals(bob, attribute(org, OrganizationSupervisor.ORGANIZATION_SUPERVISOR.getName()));

        // removing members drops their duties here; one left in no organization goes to the default one
        APIRemoveIAM2VirtualIDsFromOrganizationMsg remove = new APIRemoveIAM2VirtualIDsFromOrganizationMsg();
        remove.setOrganizationUuid(org);
        // Worked example: org was bob's only organization, so he moves to the default one; carol
        // also belongs to other, so she stays there alone.
        remove.setVirtualIDUuids(Arrays.asList(bob, carol));
        ok(remove);
        // The check covers carol's role ref as a whole, not per organization, and expects none
        // after this removal.
        assertFalse(hasOperationRole(carol));
        assertNull(attribute(org, OrganizationOperation.ORGANIZATION_OPERATION.getName()));
        assertNull(attribute(org, OrganizationSupervisor.ORGANIZATION_SUPERVISOR.getName()));
        assertEquals(Collections.singletonList(DEFAULT_ORG), orgsOf(bob));
        assertEquals(Collections.singletonList(other), orgsOf(carol));
    }

    @Test
    void attributes() {
        String org = org(OrganizationType.Company, null);
        APIAddAttributesToIAM2OrganizationMsg add = new APIAddAttributesToIAM2OrganizationMsg();
        add.setUuid(org);
        add.setAttributes(Collections.singletonList(new Attribute("site", "north")));
        ok(add);
        APIQueryIAM2OrganizationAttributeMsg query = new APIQueryIAM2OrganizationAttributeMsg();
        query.setConditions(Collections.singletonList("organizationUuid=" + org));
        List<IAM2OrganizationAttributeInventory> attrs = ((APIQueryIAM2OrganizationAttributeReply) ok(query)).getInventories();
        // Exactly one attribute is found, and its uuid drives the update and removal that follow.
        assertEquals(1, attrs.size());

        APIUpdateIAM2OrganizationAttributeMsg update = new APIUpdateIAM2OrganizationAttributeMsg();
        update.setUuid(attrs.get(0).getUuid());
        update.setValue("south");
        ok(update);
        assertEquals("south", attribute(org, "site"));
        // An attribute uuid that matches no row is reported as not found.
        update.setUuid(Platform.getUuid());
        assertTrue(fails(update).getDetails().contains("is not found"));

        APIRemoveAttributesFromIAM2OrganizationMsg remove = new APIRemoveAttributesFromIAM2OrganizationMsg();
        remove.setUuid(org);
        remove.setAttributeUuids(Collections.singletonList(attrs.get(0).getUuid()));
        ok(remove);
        assertTrue(((APIQueryIAM2OrganizationAttributeReply) ok(query)).getInventories().isEmpty());
    }

    @Test
    void quotas() {
        String org = org(OrganizationType.Company, null);
        APIUpdateOrganizationQuotaMsg update = new APIUpdateOrganizationQuotaMsg();
        update.setOrganizationUuid(org);
        update.setName("securityGroup.num");
        update.setValue(5);
        ok(update);
        // Sending the same name again with value 7 updates the row in place; the count below shows
        // there is still exactly one.
        update.setValue(7);
        assertEquals(7, ((APIUpdateOrganizationQuotaEvent) ok(update)).getInventory().getValue());
        assertEquals(1, Q.New(QuotaVO.class).eq(QuotaVO_.identityUuid, org).eq(QuotaVO_.name, "securityGroup.num").count());

        // usage sums the quotas of the organization's projects, and a new limit must cover it
        APICreateIAM2ProjectMsg project = new APICreateIAM2ProjectMsg();
        project.setName("project-" + Platform.getUuid());
        project.setOrganizationUuid(org);
        // The project is placed in the organization with a quota of 3 for security groups.
        project.setQuota(Collections.singletonMap("securityGroup.num", 3L));
        ok(project);
        APIGetOrganizationQuotaUsageMsg usage = new APIGetOrganizationQuotaUsageMsg();
        usage.setUuid(org);
        QuotaUsage sg = ((APIGetOrganizationQuotaUsageReply) ok(usage)).getUsages().stream()
                .filter(u -> u.getName().equals("securityGroup.num")).findFirst().get();
        // Worked example: total is the organization's limit, 7, and used is the sum of its
        // projects' quotas, here 3.
        assertEquals(7L, sg.getTotal());
        assertEquals(3L, sg.getUsed());
        // A limit of 2 is below the 3 already used by projects, so it is refused.
        update.setValue(2);
        assertTrue(fails(update).getDetails().contains("exceeds Request:2"));
        // a project without its own quota asks for the host default (20)
        project.setName("project-" + Platform.getUuid());
        project.setQuota(null);
        assertTrue(fails(project).getDetails().contains("requested: 20"));
    }
}
