/*
 * Exercises the virtual-ID group API end to end through the host that HostTest provides. Each test
 * creates its own project and group from fresh platform UUIDs, sends API messages through ok,
 * fails or call, and checks the outcome through query APIs or by reading reference tables directly
 * with Q. The static helpers create a group, read it back, list its members and read its role
 * refs. attr, createVid and createRole come from VirtualIDTest, so the two classes share one set
 * of fixtures. Tests do not depend on each other's data because every name carries a new UUID.
 */
package org.fenlario.iam2;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.identity.SharedResourceVO;
import org.fenlario.iam2.api.*;
import org.fenlario.iam2.entity.IAM2ProjectInventory;
import org.fenlario.iam2.entity.IAM2ProjectVirtualIDGroupRefVO;
import org.fenlario.iam2.entity.IAM2ProjectVirtualIDGroupRefVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupAttributeInventory;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupInventory;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupVO;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupRefVO;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupRefVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupRoleRefVO;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupRoleRefVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDInventory;
import org.fenlario.iam2.entity.StateEvent;
import org.junit.jupiter.api.Test;

import static org.fenlario.iam2.VirtualIDTest.attr;
import static org.fenlario.iam2.VirtualIDTest.createRole;
import static org.fenlario.iam2.VirtualIDTest.createVid;
import static org.junit.jupiter.api.Assertions.*;

/** Virtual-ID groups. */
public class VirtualIDGroupTest extends HostTest {
    /**
     * A new project is created first because the group message takes a project UUID, and the group
     * is then created under it. With no arguments the attribute list is empty rather than null,
     * and copying into an ArrayList gives the message a mutable list, which List.of alone would
     * not.
     */
    static IAM2VirtualIDGroupInventory createGroup(Attribute... attrs) {
        APICreateIAM2ProjectMsg p = new APICreateIAM2ProjectMsg();
        p.setName("proj-" + Platform.getUuid());
        String project = ((APICreateIAM2ProjectEvent) ok(p)).getInventory().getUuid();
        APICreateIAM2VirtualIDGroupMsg msg = new APICreateIAM2VirtualIDGroupMsg();
        msg.setName("group-" + Platform.getUuid());
        msg.setProjectUuid(project);
        msg.setAttributes(new ArrayList<>(List.of(attrs)));
        return ((APICreateIAM2VirtualIDGroupEvent) ok(msg)).getInventory();
    }

    /**
     * Filters on a single uuid condition, so the list has at most the one group. An empty result
     * is what the tests use as proof of deletion.
     */
    static List<IAM2VirtualIDGroupInventory> queryGroup(String uuid) {
        APIQueryIAM2VirtualIDGroupMsg q = new APIQueryIAM2VirtualIDGroupMsg();
        q.setConditions(new ArrayList<>(List.of("uuid=" + uuid)));
        return ((APIQueryIAM2VirtualIDGroupReply) ok(q)).getInventories();
    }

    /**
     * Member UUIDs are sorted so tests can compare them with equals whatever order the reply uses.
     */
    static List<String> members(String group) {
        APIGetIAM2VirtualIDInGroupMsg msg = new APIGetIAM2VirtualIDInGroupMsg();
        msg.setGroupUuid(group);
        return ((APIGetIAM2VirtualIDInGroupReply) ok(msg)).getInventories().stream()
                .map(IAM2VirtualIDInventory::getUuid).sorted().collect(Collectors.toList());
    }

    /**
     * Reads the role refs straight from the table rather than through an API, so it still answers
     * after the group is deleted. A duplicated ref would show up as a repeated UUID.
     */
    static List<String> groupRoles(String group) {
        return Q.New(IAM2VirtualIDGroupRoleRefVO.class).select(IAM2VirtualIDGroupRoleRefVO_.roleUuid)
                .eq(IAM2VirtualIDGroupRoleRefVO_.groupUuid, group).listValues();
    }

    @Test
    void createUpdateChangeStateDeleteAndQuery() {
        IAM2VirtualIDGroupInventory g = createGroup(attr("team", "x"));
        assertEquals("team", g.getAttributes().get(0).getName());
        APIUpdateIAM2VirtualIDGroupMsg upd = new APIUpdateIAM2VirtualIDGroupMsg();
        upd.setUuid(g.getUuid());
        upd.setDescription("grp");
        ok(upd);
        APIChangeIAM2VirtualIDGroupStateMsg st = new APIChangeIAM2VirtualIDGroupStateMsg();
        st.setUuid(g.getUuid());
        st.setStateEvent(StateEvent.disable);
        ok(st);
        // The description update and the state change are read back together in one query. After
        // StateEvent.disable the state reads as the string "Disabled".
        IAM2VirtualIDGroupInventory q = queryGroup(g.getUuid()).get(0);
        assertEquals("grp", q.getDescription());
        assertEquals("Disabled", q.getState());
        assertEquals("x", q.getAttributes().iterator().next().getValue());

        // an account the group is only shared with may not delete it, nor take it off its project
        String member = "m-" + Platform.getUuid();
        IAM2ProjectInventory other = LoginTest.project("p-" + Platform.getUuid(), LoginTest.vid(member));
        // The share row is persisted directly with no share API involved. The owner is the admin
        // session's account, the receiver is the other project's linked account, and the resource
        // type is the simple name of the group VO.
        SharedResourceVO share = new SharedResourceVO();
        share.setOwnerAccountUuid(host.adminSession().getAccountUuid());
        share.setReceiverAccountUuid(other.getLinkedAccountUuid());
        share.setResourceType(IAM2VirtualIDGroupVO.class.getSimpleName());
        share.setResourceUuid(g.getUuid());
        host.getBean(DatabaseFacade.class).persist(share);
        APIDeleteIAM2VirtualIDGroupMsg del = new APIDeleteIAM2VirtualIDGroupMsg();
        del.setUuid(g.getUuid());
        // The delete is sent under the member's session of the other project and must come back
        // with an error.
        assertNotNull(error(call(del, LoginTest.memberSession(member, other.getName()))));
        // A project ref count of exactly 1 shows that the refused delete also left the group
        // attached to its project.
        assertEquals(1, Q.New(IAM2ProjectVirtualIDGroupRefVO.class).eq(IAM2ProjectVirtualIDGroupRefVO_.groupUuid, g.getUuid()).count());
        // The same delete message is resent through ok, outside the member's session, and now
        // removes the group.
        ok(del);
        assertTrue(queryGroup(g.getUuid()).isEmpty());
    }

    @Test
    void membersAndRolesAreAddedOnceAndGoWithTheGroup() {
        IAM2VirtualIDGroupInventory g = createGroup();
        String a = createVid("vid-" + Platform.getUuid(), "p").getUuid();
        String b = createVid("vid-" + Platform.getUuid(), "p").getUuid();
        APIAddIAM2VirtualIDsToGroupMsg add = new APIAddIAM2VirtualIDsToGroupMsg();
        add.setGroupUuid(g.getUuid());
        add.setVirtualIDUuids(new ArrayList<>(List.of(a)));
        ok(add);
        // Pairs the real b with a random UUID that names no virtual ID, so the request must fail
        // with "is not found".
        add.setVirtualIDUuids(new ArrayList<>(List.of(b, Platform.getUuid())));
        assertTrue(fails(add).getDetails().contains("is not found"));
        // a is sent again alongside b. The member list then holds a only once, so re-adding an
        // existing member does not duplicate it.
        add.setVirtualIDUuids(new ArrayList<>(List.of(a, b)));
        ok(add);
        assertEquals(List.of(a, b).stream().sorted().collect(Collectors.toList()), members(g.getUuid()));
        APIRemoveIAM2VirtualIDsFromGroupMsg rm = new APIRemoveIAM2VirtualIDsFromGroupMsg();
        rm.setGroupUuid(g.getUuid());
        rm.setVirtualIDUuids(new ArrayList<>(List.of(a)));
        ok(rm);
        assertEquals(List.of(b), members(g.getUuid()));

        String r1 = createRole(APIQueryIAM2ProjectMsg.class.getName());
        String r2 = createRole(APIQueryIAM2ProjectMsg.class.getName());
        APIAddRolesToIAM2VirtualIDGroupMsg addRoles = new APIAddRolesToIAM2VirtualIDGroupMsg();
        addRoles.setGroupUuid(g.getUuid());
        addRoles.setRoleUuids(new ArrayList<>(List.of(r1)));
        ok(addRoles);
        // r1 is sent again together with r2. A count of 2 shows the second add did not create a
        // second ref for r1.
        addRoles.setRoleUuids(new ArrayList<>(List.of(r1, r2)));
        ok(addRoles);
        assertEquals(2, groupRoles(g.getUuid()).size());
        APIRemoveRolesFromIAM2VirtualIDGroupMsg rmRoles = new APIRemoveRolesFromIAM2VirtualIDGroupMsg();
        rmRoles.setGroupUuid(g.getUuid());
        rmRoles.setRoleUuids(new ArrayList<>(List.of(r1)));
        ok(rmRoles);
        assertEquals(List.of(r2), groupRoles(g.getUuid()));

        APIDeleteIAM2VirtualIDGroupMsg del = new APIDeleteIAM2VirtualIDGroupMsg();
        del.setUuid(g.getUuid());
        ok(del);
        // The group can no longer be queried here, so its role refs and member refs are checked
        // for absence directly in their tables.
        assertTrue(groupRoles(g.getUuid()).isEmpty());
        assertFalse(Q.New(IAM2VirtualIDGroupRefVO.class).eq(IAM2VirtualIDGroupRefVO_.groupUuid, g.getUuid()).isExists());
    }

    @Test
    void attributesAreAddedUpdatedAndRemoved() {
        IAM2VirtualIDGroupInventory g = createGroup();
        APIAddAttributesToIAM2VirtualIDGroupMsg add = new APIAddAttributesToIAM2VirtualIDGroupMsg();
        add.setUuid(g.getUuid());
        add.setAttributes(new ArrayList<>(List.of(attr("team", "x"), attr("site", "y"))));
        ok(add);
        APIQueryIAM2VirtualIDGroupAttributeMsg q = new APIQueryIAM2VirtualIDGroupAttributeMsg();
        q.setConditions(new ArrayList<>(List.of("groupUuid=" + g.getUuid())));
        List<IAM2VirtualIDGroupAttributeInventory> attrs = ((APIQueryIAM2VirtualIDGroupAttributeReply) ok(q)).getInventories();
        // The attribute reply order is not relied on, so "team" is found by name. get() assumes
        // the add stored it.
        IAM2VirtualIDGroupAttributeInventory team = attrs.stream().filter(a -> a.getName().equals("team")).findAny().get();

        APIUpdateIAM2VirtualIDGroupAttributeMsg upd = new APIUpdateIAM2VirtualIDGroupAttributeMsg();
        upd.setUuid(team.getUuid());
        upd.setValue("z");
        assertEquals("z", ((APIUpdateIAM2VirtualIDGroupAttributeEvent) ok(upd)).getInventory().getValue());
        upd.setUuid(Platform.getUuid());
        // The same update message pointed at a random UUID must fail with "is not found".
        assertTrue(fails(upd).getDetails().contains("is not found"));

        APIRemoveAttributesFromIAM2VirtualIDGroupMsg rm = new APIRemoveAttributesFromIAM2VirtualIDGroupMsg();
        rm.setUuid(g.getUuid());
        rm.setAttributeUuids(new ArrayList<>(List.of(team.getUuid())));
        ok(rm);
        // Only "site" remains after "team" is removed by its attribute UUID.
        assertEquals(List.of("site"), ((APIQueryIAM2VirtualIDGroupAttributeReply) ok(q)).getInventories().stream()
                .map(IAM2VirtualIDGroupAttributeInventory::getName).collect(Collectors.toList()));
    }
}
