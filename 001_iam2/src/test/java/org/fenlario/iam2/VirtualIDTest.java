/*
 * Covers virtual IDs through their API: create, update, state and type changes, delete, login,
 * roles, attributes, and batch import from a config file. It also sends a local update message
 * routed over the bus. The static helpers build attributes, virtual IDs and roles and read back
 * refs and attribute names; VirtualIDGroupTest reuses attr, createVid and createRole. Each test
 * builds its names from fresh UUIDs and checks results through query APIs or by reading reference
 * tables with Q. Several tests show that system attributes carry side effects, such as a per-ID
 * role and attributes that follow role changes.
 */
package org.fenlario.iam2;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.header.identity.APILogInReply;
import org.fenlario.header.identity.PolicyStatement;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.identity.StatementEffect;
import org.fenlario.header.identity.role.RoleVO;
import org.fenlario.header.identity.role.RoleVO_;
import org.fenlario.header.identity.role.api.APICreateRoleMsg;
import org.fenlario.iam2.api.*;
import org.fenlario.iam2.entity.AttributeType;
import org.fenlario.iam2.entity.IAM2AttributeInventory;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeInventory;
import org.fenlario.iam2.entity.IAM2VirtualIDInventory;
import org.fenlario.iam2.entity.IAM2VirtualIDRoleRefVO;
import org.fenlario.iam2.entity.IAM2VirtualIDRoleRefVO_;
import org.fenlario.iam2.entity.StateEvent;
import org.fenlario.iam2.message.UpdateIAM2VirtualIDMsg;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Virtual IDs, their roles and attributes, and system attributes. */
public class VirtualIDTest extends HostTest {
    /**
     * The value may be null, and the tests use null-valued attributes for the system names.
     */
    static Attribute attr(String name, String value) {
        Attribute a = new Attribute();
        a.setName(name);
        a.setValue(value);
        return a;
    }

    /**
     * The varargs attributes become a mutable list, which is empty when none are given.
     */
    static IAM2VirtualIDInventory createVid(String name, String password, Attribute... attrs) {
        APICreateIAM2VirtualIDMsg msg = new APICreateIAM2VirtualIDMsg();
        msg.setName(name);
        msg.setPassword(password);
        msg.setAttributes(new ArrayList<>(List.of(attrs)));
        return ((APICreateIAM2VirtualIDEvent) ok(msg)).getInventory();
    }

    static List<IAM2VirtualIDInventory> queryVid(String name) {
        APIQueryIAM2VirtualIDMsg q = new APIQueryIAM2VirtualIDMsg();
        q.setConditions(new ArrayList<>(List.of("name=" + name)));
        return ((APIQueryIAM2VirtualIDReply) ok(q)).getInventories();
    }

    /**
     * Builds a role with one Allow statement for the given API class name. The UUID is not read
     * from the reply; the role is looked up by its generated name, which carries a fresh UUID, so
     * findValue matches the one new role.
     */
    static String createRole(String api) {
        APICreateRoleMsg msg = new APICreateRoleMsg();
        msg.setName("role-" + Platform.getUuid());
        msg.setStatements(List.of(PolicyStatement.builder().name("s").effect(StatementEffect.Allow).actions(api).build()));
        ok(msg);
        return Q.New(RoleVO.class).select(RoleVO_.uuid).eq(RoleVO_.name, msg.getName()).findValue();
    }

    /**
     * Reads the role UUIDs referenced by the virtual ID straight from the ref table, so it still
     * works after the virtual ID is deleted.
     */
    static List<String> roleRefs(String vid) {
        return Q.New(IAM2VirtualIDRoleRefVO.class).select(IAM2VirtualIDRoleRefVO_.roleUuid)
                .eq(IAM2VirtualIDRoleRefVO_.virtualIDUuid, vid).listValues();
    }

    /**
     * The returned session's user UUID is the virtual ID's UUID, as the password test checks.
     */
    static SessionInventory login(String name, String password) {
        APILoginIAM2VirtualIDMsg msg = new APILoginIAM2VirtualIDMsg();
        msg.setName(name);
        msg.setPassword(password);
        return ((APILogInReply) ok(msg)).getInventory();
    }

    @Test
    void createUpdateChangeDeleteAndQuery() {
        String name = "vid-" + Platform.getUuid();
        IAM2VirtualIDInventory vid = createVid(name, "password1", attr("mail", "a@x"));
        // A freshly created virtual ID reads as "Enabled" before any state change.
        assertEquals("Enabled", vid.getState());
        assertEquals("a@x", queryVid(name).get(0).getAttributes().get(0).getValue());

        APIUpdateIAM2VirtualIDMsg upd = new APIUpdateIAM2VirtualIDMsg();
        upd.setUuid(vid.getUuid());
        upd.setDescription("first");
        assertEquals("first", ((APIUpdateIAM2VirtualIDEvent) ok(upd)).getInventory().getDescription());

        APIChangeIAM2VirtualIDStateMsg st = new APIChangeIAM2VirtualIDStateMsg();
        st.setUuid(vid.getUuid());
        st.setStateEvent(StateEvent.disable);
        ok(st);
        APIChangeIAM2VirtualIDTypeMsg ty = new APIChangeIAM2VirtualIDTypeMsg();
        ty.setUuid(vid.getUuid());
        ty.setType("LDAP");
        ok(ty);
        // The state change and the type change are both read back with one query by name.
        IAM2VirtualIDInventory q = queryVid(name).get(0);
        assertEquals("Disabled", q.getState());
        assertEquals("LDAP", q.getType());

        APIDeleteIAM2VirtualIDMsg del = new APIDeleteIAM2VirtualIDMsg();
        del.setUuid(vid.getUuid());
        ok(del);
        assertTrue(queryVid(name).isEmpty());
    }

    /**
     * Sends an internal message over the bus instead of the API path, aimed at the IAM2 service
     * instance chosen for the resource UUID. It asserts success and shows the reply's error when
     * it fails. The unchecked cast lets each caller pick its reply type.
     */
    static <T extends MessageReply> T local(NeedReplyMessage msg, String resourceUuid) {
        host.getBus().makeTargetServiceIdByResourceUuid(msg, IAM2Manager.SERVICE_ID, resourceUuid);
        @SuppressWarnings("unchecked")
        T reply = (T) host.getBus().call(msg);
        assertTrue(reply.isSuccess(), () -> String.valueOf(reply.getError()));
        return reply;
    }

    @Test
    void localUpdateReplacesTheCustomizedAttributes() {
        String name = "vid-" + Platform.getUuid();
        // Starts with one customized attribute, color=red, and one system-named attribute whose
        // value is null.
        String uuid = createVid(name, "p", attr("color", "red"), attr("__IAM2PlatformUser__", null)).getUuid();

        // the update replaces the customized attributes and keeps the system ones
        UpdateIAM2VirtualIDMsg upd = new UpdateIAM2VirtualIDMsg();
        upd.setUuid(uuid);
        upd.setDescription("local");
        upd.setAttributes(new ArrayList<>(List.of(attr("color", "blue"))));
        local(upd, uuid);
        IAM2VirtualIDInventory vid = queryVid(name).get(0);
        assertEquals("local", vid.getDescription());
        // Each attribute is formatted as its name, or as name=value, and the list is sorted so
        // order does not matter. "color=red" is gone and "color=blue" is present, so the
        // customized set was replaced rather than merged, while the system one survives.
        assertEquals(List.of("__IAM2PlatformUser__", "color=blue"), vid.getAttributes().stream()
                .map(a -> a.getValue() == null ? a.getName() : a.getName() + "=" + a.getValue()).sorted().collect(Collectors.toList()));
    }

    @Test
    void duplicateOrReservedNamesAreRefused() {
        String name = "vid-" + Platform.getUuid();
        createVid(name, "p");
        APICreateIAM2VirtualIDMsg dup = new APICreateIAM2VirtualIDMsg();
        dup.setName(name);
        dup.setPassword("p");
        assertTrue(fails(dup).getDetails().contains("duplicate virtualID name"));
        // The same message is reused with only the name changed, so the refusal comes from the
        // name "Admin" itself.
        dup.setName("Admin");
        assertTrue(fails(dup).getDetails().contains("reserved"));
    }

    @Test
    void passwordUpdateNeedsTheOldPasswordAndLoginTakesTheNewOne() {
        String name = "vid-" + Platform.getUuid();
        IAM2VirtualIDInventory vid = createVid(name, "old-pass");
        APIUpdateIAM2VirtualIDMsg upd = new APIUpdateIAM2VirtualIDMsg();
        upd.setUuid(vid.getUuid());
        upd.setPassword("new-pass");
        // A wrong old password must refuse the change before the new one takes effect.
        upd.setOldPassword("wrong");
        assertTrue(fails(upd).getDetails().contains("old password"));
        upd.setOldPassword("old-pass");
        ok(upd);
        // Logging in with the new password succeeds and yields a session for this same virtual ID.
        assertEquals(vid.getUuid(), login(name, "new-pass").getUserUuid());
    }

    @Test
    void batchCreateFromConfigFileAfterCheck() {
        String a = "vid-" + Platform.getUuid(), b = "vid-" + Platform.getUuid();
        createVid(a, "p");
        // The config is Base64 of a UTF-8 JSON array. The first entry reuses the existing name a,
        // and the second gives b with no password. The check reports one error per bad entry, so
        // the lines come out as 1 and 2.
        String bad = Base64.getEncoder().encodeToString(String.format("[{\"name\":\"%s\",\"password\":\"p\"},{\"name\":\"%s\"}]", a, b)
                .getBytes(StandardCharsets.UTF_8));
        APICheckIAM2VirtualIDConfigFileMsg check = new APICheckIAM2VirtualIDConfigFileMsg();
        check.setVirtualIDInfos(bad);
        List<ErrorResult> errors = ((APICheckIAM2VirtualIDConfigFileReply) ok(check)).getResults();
        assertEquals(List.of(1, 2), errors.stream().map(ErrorResult::getLine).collect(Collectors.toList()));

        APIBatchCreateIAM2VirtualIDFromConfigFileMsg batch = new APIBatchCreateIAM2VirtualIDFromConfigFileMsg();
        batch.setVirtualIDInfos(bad);
        // The batch with the same bad content fails, and b is absent afterwards.
        fails(batch);
        assertTrue(queryVid(b).isEmpty());

        // A clean single entry with a password and one attribute imports exactly one user, and its
        // attribute k=v is stored.
        batch.setVirtualIDInfos(Base64.getEncoder().encodeToString(String.format(
                "[{\"name\":\"%s\",\"password\":\"p\",\"attributes\":[{\"name\":\"k\",\"value\":\"v\"}]}]", b).getBytes(StandardCharsets.UTF_8)));
        assertEquals(1, ((APIBatchCreateIAM2VirtualIDFromConfigFileEvent) ok(batch)).getNumberOfImportedUser());
        assertEquals("v", queryVid(b).get(0).getAttributes().get(0).getValue());
    }

    /**
     * Adds one JSON string per API class, naming the class and giving an empty body, sets
     * onlyCheckParams, and calls under the given session. Any error fails the test here, so
     * callers only look at the allow flags, which are keyed by API class name.
     */
    static APIGetIAM2VirtualIDAPIPermissionReply permissionOf(SessionInventory session, Class<?>... apis) {
        APIGetIAM2VirtualIDAPIPermissionMsg msg = new APIGetIAM2VirtualIDAPIPermissionMsg();
        msg.setApisToCheck(new ArrayList<>());
        for (Class<?> api : apis) {
            msg.getApisToCheck().add("{\"apiName\":\"" + api.getName() + "\",\"body\":{}}");
        }
        msg.setOnlyCheckParams(true);
        APIGetIAM2VirtualIDAPIPermissionReply reply = call(msg, session);
        assertNull(error(reply));
        return reply;
    }

    @Test
    void apiPermissionOfALoggedInVirtualIDFollowsItsAdminAttribute() {
        String name = "vid-" + Platform.getUuid();
        IAM2VirtualIDInventory vid = createVid(name, "p");
        // A plain new virtual ID is denied the project query, and the reply flags that it has no
        // permission.
        APIGetIAM2VirtualIDAPIPermissionReply reply = permissionOf(login(name, "p"), APIQueryIAM2ProjectMsg.class);
        assertFalse(reply.getPermissions().get(APIQueryIAM2ProjectMsg.class.getName()).allow);
        assertTrue(reply.isNoPermission());

        APIAddAttributesToIAM2VirtualIDMsg add = new APIAddAttributesToIAM2VirtualIDMsg();
        add.setUuid(vid.getUuid());
        add.setAttributes(new ArrayList<>(List.of(attr("__PlatformAdmin__", null))));
        ok(add);
        // Logs in again after the admin attribute is added, so the check runs under a new session.
        reply = permissionOf(login(name, "p"), APIQueryIAM2ProjectMsg.class);
        assertTrue(reply.getPermissions().get(APIQueryIAM2ProjectMsg.class.getName()).allow);
        assertFalse(reply.isNoPermission());
    }

    @Test
    void rolesAreAddedOnceAndRemovedByTheirRefs() {
        IAM2VirtualIDInventory vid = createVid("vid-" + Platform.getUuid(), "p");
        String r1 = createRole(APIQueryIAM2ProjectMsg.class.getName());
        String r2 = createRole(APIQueryIAM2ProjectMsg.class.getName());
        APIAddRolesToIAM2VirtualIDMsg add = new APIAddRolesToIAM2VirtualIDMsg();
        add.setVirtualIDUuid(vid.getUuid());
        // r1 appears twice in one request and again in a second request, yet only two refs exist,
        // one per distinct role.
        add.setRoleUuids(new ArrayList<>(List.of(r1, r2, r1)));
        ok(add);
        add.setRoleUuids(new ArrayList<>(List.of(r1)));
        ok(add);
        assertEquals(2, roleRefs(vid.getUuid()).size());

        APIRemoveRolesFromIAM2VirtualIDMsg rm = new APIRemoveRolesFromIAM2VirtualIDMsg();
        rm.setVirtualIDUuid(vid.getUuid());
        rm.setRoleUuids(new ArrayList<>(List.of(r1)));
        ok(rm);
        assertEquals(List.of(r2), roleRefs(vid.getUuid()));

        APIDeleteIAM2VirtualIDMsg del = new APIDeleteIAM2VirtualIDMsg();
        del.setUuid(vid.getUuid());
        ok(del);
        assertTrue(roleRefs(vid.getUuid()).isEmpty());
    }

    static List<String> attrNames(String vid) {
        APIQueryIAM2VirtualIDAttributeMsg q = new APIQueryIAM2VirtualIDAttributeMsg();
        q.setConditions(new ArrayList<>(List.of("virtualIDUuid=" + vid)));
        return ((APIQueryIAM2VirtualIDAttributeReply) ok(q)).getInventories().stream()
                .map(IAM2AttributeInventory::getName).sorted().collect(Collectors.toList());
    }

    @Test
    void roleChangesKeepTheSystemAttributesInStep() {
        // The virtual ID starts with the zone attribute set to ALL_ZONES.
        String vid = createVid("vid-" + Platform.getUuid(), "p", attr("__PlatformUserRelatedZone__", "ALL_ZONES")).getUuid();
        String role = createRole(APIQueryIAM2ProjectMsg.class.getName());
        APIAddRolesToIAM2VirtualIDMsg add = new APIAddRolesToIAM2VirtualIDMsg();
        add.setVirtualIDUuid(vid);
        add.setRoleUuids(new ArrayList<>(List.of(role)));
        ok(add);
        APIRemoveRolesFromIAM2VirtualIDMsg rm = new APIRemoveRolesFromIAM2VirtualIDMsg();
        rm.setVirtualIDUuid(vid);
        rm.setRoleUuids(new ArrayList<>(List.of(role)));
        ok(rm);
        // the zone attribute goes with the last role
        assertTrue(attrNames(vid).isEmpty());

        APICreateIAM2ProjectMsg p = new APICreateIAM2ProjectMsg();
        p.setName("proj-" + Platform.getUuid());
        String project = ((APICreateIAM2ProjectEvent) ok(p)).getInventory().getUuid();
        APIAddIAM2VirtualIDsToProjectMsg join = new APIAddIAM2VirtualIDsToProjectMsg();
        join.setProjectUuid(project);
        join.setVirtualIDUuids(new ArrayList<>(List.of(vid)));
        // The virtual ID joins the project with an empty, not null, role list.
        join.setRoleUuids(new ArrayList<>());
        ok(join);
        // the predefined project admin role brings the project admin attribute, and takes it away
        add.setProjectUuid(project);
        add.setRoleUuids(new ArrayList<>(List.of("55553cefbbfb42468873897c95408a43")));
        ok(add);
        assertEquals(List.of("__IAM2ProjectAdmin__"), attrNames(vid));
        // rm is reused with the project scope set, to match the project-scoped role added just
        // above.
        rm.setProjectUuid(project);
        rm.setRoleUuids(new ArrayList<>(List.of("55553cefbbfb42468873897c95408a43")));
        ok(rm);
        assertTrue(attrNames(vid).isEmpty());
    }

    @Test
    void attributesWithSystemActions() {
        IAM2VirtualIDInventory vid = createVid("vid-" + Platform.getUuid(), "p");
        APIAddAttributesToIAM2VirtualIDMsg add = new APIAddAttributesToIAM2VirtualIDMsg();
        add.setUuid(vid.getUuid());
        add.setAttributes(new ArrayList<>(List.of(attr("color", "red"), attr("__PlatformAdmin__", null))));
        ok(add);
        // the platform admin action gives the virtual ID its own role
        assertEquals(1, roleRefs(vid.getUuid()).size());
        // a second admin attribute is refused by the action
        add.setAttributes(new ArrayList<>(List.of(attr("__IAM2DashboardManager__", null))));
        assertTrue(fails(add).getDetails().contains("already has admin related attributes"));

        APIQueryIAM2VirtualIDAttributeMsg q = new APIQueryIAM2VirtualIDAttributeMsg();
        q.setConditions(new ArrayList<>(List.of("virtualIDUuid=" + vid.getUuid())));
        List<IAM2VirtualIDAttributeInventory> attrs = ((APIQueryIAM2VirtualIDAttributeReply) ok(q)).getInventories();
        // Only two attributes are stored, so the refused dashboard attribute left nothing behind.
        assertEquals(2, attrs.size());
        IAM2VirtualIDAttributeInventory color = attrs.stream().filter(a -> a.getName().equals("color")).findAny().get();
        IAM2VirtualIDAttributeInventory admin = attrs.stream().filter(a -> a.getName().equals("__PlatformAdmin__")).findAny().get();
        assertEquals(AttributeType.Customized, color.getType());
        assertEquals(AttributeType.System, admin.getType());

        APIUpdateIAM2VirtualIDAttributeMsg upd = new APIUpdateIAM2VirtualIDAttributeMsg();
        upd.setUuid(color.getUuid());
        upd.setValue("blue");
        // A customized attribute's value can be updated and the event returns the new value.
        assertEquals("blue", ((APIUpdateIAM2VirtualIDAttributeEvent) ok(upd)).getInventory().getValue());
        upd.setUuid(Platform.getUuid());
        assertTrue(fails(upd).getDetails().contains("is not found"));
        upd.setUuid(admin.getUuid());
        // The system attribute is refused by its own check, not by a missing UUID.
        assertTrue(fails(upd).getDetails().contains("is a system attribute that cannot be updated"));

        APIRemoveAttributesFromIAM2VirtualIDMsg rm = new APIRemoveAttributesFromIAM2VirtualIDMsg();
        rm.setUuid(vid.getUuid());
        rm.setAttributeUuids(new ArrayList<>(List.of(admin.getUuid())));
        ok(rm);
        assertTrue(roleRefs(vid.getUuid()).isEmpty());
        // Removing the admin attribute drops the ref and also deletes the per-ID role named
        // "platform-admin-" followed by the virtual ID's UUID.
        assertFalse(Q.New(RoleVO.class).eq(RoleVO_.name, "platform-admin-" + vid.getUuid()).isExists());
        // Only the customized attribute remains, carrying its updated value "blue".
        assertEquals(List.of("blue"), ((APIQueryIAM2VirtualIDAttributeReply) ok(q)).getInventories().stream()
                .map(IAM2AttributeInventory::getValue).collect(Collectors.toList()));
    }

    @Test
    void systemAttributesAreListed() {
        // Only membership of two names is checked, so other system attributes may be listed too.
        List<String> names = ((APIGetIAM2SystemAttributesReply) ok(new APIGetIAM2SystemAttributesMsg())).getInventories()
                .stream().map(IAM2AttributeInventory::getName).collect(Collectors.toList());
        assertTrue(names.contains("__IAM2PlatformAdmin__"));
        assertTrue(names.contains("__PlatformUserRelatedZone__"));
    }
}
