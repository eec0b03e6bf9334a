/*
 * Checks authorization by sending API messages through the booted host as different sessions:
 * admin, bare virtual ID, project member, and platform, then testing for success or for the
 * refusal text. The helpers vid, project, memberSession, loginVid, attr and PROJECT_OPERATOR_ROLE
 * come from LoginTest by static import; call, ok, fails and error come from HostTest. All tests
 * share one host and database, so each name gets a Platform.getUuid suffix to avoid collisions.
 * The last tests check start-up work: system roles, the legacy attribute upgrade and the login
 * event.
 */
package org.fenlario.iam2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.EventCallback;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.config.APIQueryGlobalConfigMsg;
import org.fenlario.core.config.APIQueryGlobalConfigReply;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.identity.APILogInReply;
import org.fenlario.header.identity.APIUpdateQuotaMsg;
import org.fenlario.header.identity.PolicyStatement;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.identity.StatementEffect;
import org.fenlario.header.identity.role.RolePolicyStatementVO;
import org.fenlario.header.identity.role.RolePolicyStatementVO_;
import org.fenlario.header.identity.role.RoleType;
import org.fenlario.header.identity.role.RoleVO;
import org.fenlario.header.identity.role.RoleVO_;
import org.fenlario.header.identity.role.api.APICreateRoleMsg;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.iam2.api.*;
import org.fenlario.iam2.attribute.virtualid.IAM2ProjectOperator;
import org.fenlario.iam2.attribute.virtualid.ProjectAdmin;
import org.fenlario.iam2.attribute.virtualid.ProjectOperator;
import org.fenlario.iam2.entity.*;
import org.fenlario.iam2.legacy.IAM2UpgradeExtension;
import org.fenlario.iam2.rbac.IAM2RolePolicyStatementHelper;
import org.fenlario.tag.TagManager;
import org.junit.jupiter.api.Test;

import static org.fenlario.iam2.LoginTest.*;
import static org.fenlario.utils.CollectionDSL.e;
import static org.fenlario.utils.CollectionDSL.map;
import static org.junit.jupiter.api.Assertions.*;

/** Access control on every API call, and start-up. */
public class AccessControlTest extends HostTest {
    /**
     * Lists the names of the projects the session may see, in query order. It fails the test on
     * any query error, so it can be used only with sessions that are allowed to query projects.
     */
    static List<String> projectNames(SessionInventory s) {
        APIQueryIAM2ProjectReply r = call(new APIQueryIAM2ProjectMsg(), s);
        assertNull(error(r));
        return r.getInventories().stream().map(IAM2ProjectInventory::getName).collect(java.util.stream.Collectors.toList());
    }

    @Test
    void memberSessionIsLimitedToItsProjectAndItsRoles() {
        // member joins the project as an operator through project(); plain is added below with an
        // empty role list, so the two sessions differ only in their roles.
        String member = "m-" + Platform.getUuid(), plain = "n-" + Platform.getUuid();
        IAM2ProjectInventory mine = project("p-" + Platform.getUuid(), vid(member));
        IAM2ProjectInventory other = project("p-" + Platform.getUuid());
        APIAddIAM2VirtualIDsToProjectMsg add = new APIAddIAM2VirtualIDsToProjectMsg();
        add.setProjectUuid(mine.getUuid());
        // The lists are wrapped in ArrayList so the message holds a mutable list rather than the
        // fixed one List.of builds.
        add.setVirtualIDUuids(new ArrayList<>(List.of(vid(plain))));
        add.setRoleUuids(new ArrayList<>());
        ok(add);

        SessionInventory s = memberSession(member, mine.getName());
        // Equality with a one-item list proves the member sees exactly its own project, while the
        // admin line below shows the other project does exist.
        assertEquals(List.of(mine.getName()), projectNames(s));
        assertTrue(projectNames(host.adminSession()).contains(other.getName()));
        APIUpdateIAM2ProjectMsg upd = new APIUpdateIAM2ProjectMsg();
        upd.setUuid(other.getUuid());
        upd.setDescription("not mine");
        assertTrue(fails(upd, s).getDetails().contains("has no access to the resource"));
        APICreateIAM2OrganizationMsg org = new APICreateIAM2OrganizationMsg();
        org.setName("o-" + Platform.getUuid());
        org.setType(OrganizationType.Company);
        // The org message is refused here, so its name stays unused and the same message can
        // succeed for the platform admin further down.
        assertTrue(fails(org, s).getDetails().contains("is admin only"));
        // a platform admin holding PLATFORM_ADMIN_ROLE: the answer allows the admin-only API its session then calls
        String admin = "pa-" + Platform.getUuid();
        APIAddRolesToIAM2VirtualIDMsg role = new APIAddRolesToIAM2VirtualIDMsg();
        role.setVirtualIDUuid(vid(admin, attr("__IAM2PlatformAdmin__")));
        role.setRoleUuids(new ArrayList<>(List.of(IAM2RolePolicyStatementHelper.PLATFORM_ADMIN_ROLE_UUID)));
        ok(role);
        SessionInventory pa = loginVid(admin, "password1").getInventory();
        // The permission reply is keyed by the API class name; allow must be true for that key and
        // the overall noPermission flag false.
        APIGetIAM2VirtualIDAPIPermissionReply answer = VirtualIDTest.permissionOf(pa, APICreateIAM2OrganizationMsg.class);
        assertTrue(answer.getPermissions().get(APICreateIAM2OrganizationMsg.class.getName()).allow);
        assertFalse(answer.isNoPermission());
        assertNull(error(call(org, pa)));

        // plain has no roles in the project, so its refusals below come from the role check rather
        // than from project membership.
        SessionInventory p = memberSession(plain, mine.getName());
        APICreateIAM2ProjectMsg create = new APICreateIAM2ProjectMsg();
        create.setName("p-" + Platform.getUuid());
        assertTrue(fails(create, p).getDetails().contains("is admin only"));
        // Querying projects fails with "is not allowed" for plain, unlike the "is admin only" text
        // for create, though the operator member queried projects above.
        assertTrue(fails(new APIQueryIAM2ProjectMsg(), p).getDetails().contains("is not allowed"));
        // the predefined normal-user role lets every member query virtual IDs
        assertNull(error(call(new APIQueryIAM2VirtualIDMsg(), p)));
    }

    @Test
    void organizationOperatorOnThePlatformSeesOnlyItsOrganizationsProjects() {
        // The organization is created with admin rights, and the project inside it is made with
        // that organization's uuid.
        APICreateIAM2OrganizationMsg org = new APICreateIAM2OrganizationMsg();
        org.setName("o-" + Platform.getUuid());
        org.setType(OrganizationType.Company);
        String orgUuid = ((APICreateIAM2OrganizationEvent) ok(org)).getInventory().getUuid();
        IAM2ProjectInventory inside = ProjectTest.project(orgUuid);
        String name = "op-" + Platform.getUuid();
        // The operator duty comes only from the __IAM2OrganizationOperation__ attribute whose
        // value is the organization uuid; no role is added by hand.
        vid(name, new Attribute("__IAM2OrganizationOperation__", orgUuid));
        // A platform login is sent with the virtual ID's own session, and its reply carries the
        // new platform session.
        SessionInventory platform = ((APILogInReply) call(new APILoginIAM2PlatformMsg(), loginVid(name, "password1").getInventory())).getInventory();
        // Exactly one visible project, the one inside the organization, even though other tests
        // leave many projects in the shared database.
        assertEquals(List.of(inside.getName()), projectNames(platform));
    }

    @Test
    void virtualIDSessionMayOnlyUpdateItself() {
        String name = "v-" + Platform.getUuid();
        String uuid = vid(name);
        SessionInventory s = loginVid(name, "password1").getInventory();
        APIUpdateIAM2VirtualIDMsg upd = new APIUpdateIAM2VirtualIDMsg();
        upd.setUuid(uuid);
        upd.setDescription("me");
        // Sending its own uuid succeeds; the second case below reuses the same message with only
        // the uuid switched to another virtual ID.
        assertNull(error(call(upd, s)));
        upd.setUuid(vid("o-" + Platform.getUuid()));
        assertTrue(fails(upd, s).getDetails().contains("only admin and the virtual ID itself can do the update"));
        // A bare virtual-ID session cannot query virtual IDs, unlike the project member with no
        // roles in the first test, which could.
        assertTrue(fails(new APIQueryIAM2VirtualIDMsg(), s).getDetails().contains("is not allowed"));
        // RBACInfo lets a virtual ID's own session read the global configs
        APIQueryGlobalConfigMsg q = new APIQueryGlobalConfigMsg();
        // The condition picks one config by name, so exactly one inventory is expected back.
        q.setConditions(List.of("name=maximumNumberOfImportedUsers"));
        assertEquals(1, ((APIQueryGlobalConfigReply) call(q, s)).getInventories().size());
    }

    @Test
    void denyStatementAndRetiredProjectRefuse() {
        // The single statement denies every action matching the APIQuery wildcard in the iam2 api
        // package.
        APICreateRoleMsg role = new APICreateRoleMsg();
        role.setName("deny-" + Platform.getUuid());
        role.setStatements(List.of(PolicyStatement.builder().name("d").effect(StatementEffect.Deny)
                .actions("org.fenlario.iam2.api.APIQuery*").build()));
        ok(role);
        // The role uuid is looked up by name; the uuid suffix makes the name unique in the shared
        // database.
        String denyRole = Q.New(RoleVO.class).select(RoleVO_.uuid).eq(RoleVO_.name, role.getName()).findValue();
        String member = "m-" + Platform.getUuid();
        IAM2ProjectInventory p = project("p-" + Platform.getUuid());
        APIAddIAM2VirtualIDsToProjectMsg add = new APIAddIAM2VirtualIDsToProjectMsg();
        add.setProjectUuid(p.getUuid());
        add.setVirtualIDUuids(new ArrayList<>(List.of(vid(member))));
        // The member gets both the operator role, which allows project queries, and the deny role,
        // and the query below fails with "is denied by policy", so the deny statement takes
        // precedence.
        add.setRoleUuids(new ArrayList<>(List.of(PROJECT_OPERATOR_ROLE, denyRole)));
        ok(add);

        SessionInventory s = memberSession(member, p.getName());
        assertTrue(fails(new APIQueryIAM2ProjectMsg(), s).getDetails().contains("is denied by policy"));
        // The state is written straight to the table, skipping the API, so only the access check
        // sees the retired state.
        SQL.New(IAM2ProjectVO.class).eq(ResourceVO_.uuid, p.getUuid()).set(IAM2ProjectVO_.state, ProjectState.Retired).update();
        APIUpdateIAM2ProjectMsg upd = new APIUpdateIAM2ProjectMsg();
        upd.setUuid(p.getUuid());
        upd.setDescription("x");
        assertTrue(fails(upd, s).getDetails().contains("is retired, reject all operations"));
    }

    @Test
    void accountQuotaCannotExceedOrganizationQuota() {
        APICreateIAM2OrganizationMsg org = new APICreateIAM2OrganizationMsg();
        org.setName("o-" + Platform.getUuid());
        org.setType(OrganizationType.Company);
        String orgUuid = ((APICreateIAM2OrganizationEvent) ok(org)).getInventory().getUuid();
        APIUpdateOrganizationQuotaMsg oq = new APIUpdateOrganizationQuotaMsg();
        oq.setOrganizationUuid(orgUuid);
        oq.setName("securityGroup.num");
        // Worked example: the organization limit is 30; an account quota of 31 is refused and
        // exactly 30 is accepted, so equal to the limit passes.
        oq.setValue(30);
        ok(oq);
        APICreateIAM2ProjectMsg create = new APICreateIAM2ProjectMsg();
        create.setName("p-" + Platform.getUuid());
        create.setOrganizationUuid(orgUuid);
        // The project is created under the organization, and its linked account is the identity
        // whose quota must stay within the organization's.
        String account = ((APICreateIAM2ProjectEvent) ok(create)).getInventory().getLinkedAccountUuid();

        APIUpdateQuotaMsg q = new APIUpdateQuotaMsg();
        q.setIdentityUuid(account);
        q.setName("securityGroup.num");
        q.setValue(31);
        assertTrue(fails(q).getDetails().contains("exceeds the quota of organization"));
        q.setValue(30);
        ok(q);
    }

    /** A system attribute stored as the legacy upgrade finds it. */
    private static IAM2VirtualIDAttributeVO legacyAttribute(String vidUuid, String name, String projectUuid) {
        IAM2VirtualIDAttributeVO attr = new IAM2VirtualIDAttributeVO();
        attr.setUuid(Platform.getUuid());
        attr.setVirtualIDUuid(vidUuid);
        attr.setName(name);
        attr.setValue(projectUuid);
        attr.setType(AttributeType.System);
        host.getBean(DatabaseFacade.class).persist(attr);
        return attr;
    }

    @Test
    void startUpMakesPredefinedRolesAndUpgradesLegacyAttributes() {
        // the system roles exist once; building them again replaces their statements
        assertEquals(RoleType.PredefinedBySystem, Q.New(RoleVO.class).select(RoleVO_.type)
                .eq(ResourceVO_.uuid, IAM2RolePolicyStatementHelper.PLATFORM_ADMIN_ROLE_UUID).findValue());
        assertTrue(Q.New(IAM2ProjectRoleVO.class).eq(ResourceVO_.uuid, PROJECT_OPERATOR_ROLE).isExists());
        long statements = Q.New(RolePolicyStatementVO.class).eq(RolePolicyStatementVO_.roleUuid, PROJECT_OPERATOR_ROLE).count();
        assertTrue(statements > 0);
        // The rebuild runs on a new helper instance; the count afterward must match the one taken
        // before, so statements are not added twice.
        new IAM2RolePolicyStatementHelper().initSystemRoles();
        assertEquals(statements, Q.New(RolePolicyStatementVO.class).eq(RolePolicyStatementVO_.roleUuid, PROJECT_OPERATOR_ROLE).count());

        // a member holding the legacy project-operator attribute gets the role ref, the system tag and the new name
        String vidUuid = vid("u-" + Platform.getUuid());
        IAM2ProjectInventory p = project("p-" + Platform.getUuid(), vidUuid);
        IAM2VirtualIDAttributeVO attr = legacyAttribute(vidUuid, ProjectOperator.PROJECT_OPERATOR.getName(), p.getUuid());
        // a legacy project admin loses the system role of its own that the attribute made
        String adminUuid = vid("a-" + Platform.getUuid());
        IAM2VirtualIDAttributeVO adminAttr = legacyAttribute(adminUuid, ProjectAdmin.PROJECT_ADMIN.getName(), p.getUuid());
        // The add action runs by hand because legacyAttribute saved the row without it, leaving
        // the admin in the state the upgrade expects to undo.
        new ProjectAdmin().actAtAdd(IAM2VirtualIDAttributeInventory.valueOf(adminAttr));
        // The flag is static, and the host is shared by every test in the JVM, so the finally
        // block resets it even when start fails.
        IAM2GlobalProperty.upgradeIAM2Attribute = true;
        try {
            assertTrue(host.getBean(IAM2UpgradeExtension.class).start());
        } finally {
            IAM2GlobalProperty.upgradeIAM2Attribute = false;
        }
        // The same attribute row, found by its uuid, now carries the new operator name instead of
        // the legacy one.
        assertEquals(IAM2ProjectOperator.IAM2_PROJECT_OPERATOR.getName(), Q.New(IAM2VirtualIDAttributeVO.class)
                .select(IAM2AttributeAO_.name).eq(IAM2AttributeAO_.uuid, attr.getUuid()).findValue());
        assertTrue(host.getBean(TagManager.class).hasSystemTag(vidUuid, IAM2VirtualIDSystemTags.PROJECT_OPERATOR_OF_PROJECT
                .instantiateTag(map(e(IAM2VirtualIDSystemTags.PROJECT_OPERATOR_OF_PROJECT_TOKEN, p.getUuid())))));
        // The upgraded member also gains an organization membership row.
        assertTrue(Q.New(IAM2VirtualIDOrganizationRefVO.class).eq(IAM2VirtualIDOrganizationRefVO_.virtualIDUuid, vidUuid).isExists());
        assertFalse(Q.New(RoleVO.class).eq(RoleVO_.name, new ProjectAdmin().getRoleName(adminUuid)).isExists());
    }

    @Test
    void loginFiresCanonicalEvent() {
        // A holder is used because the anonymous callback cannot assign a local variable. The
        // check reads it right after loginVid returns, so the test needs the event delivered by
        // then.
        AtomicReference<String> seen = new AtomicReference<>();
        host.getBean(EventFacade.class).on(IAM2CanonicalEvents.IAM2_VIRTUALIDS_LOGIN_PATH, new EventCallback() {
            @Override
            protected void run(Map tokens, Object data) {
                seen.set(((IAM2CanonicalEvents.IAM2VirtualIDLoginData) data).getVirtualID().getName());
            }
        });
        String name = "ev-" + Platform.getUuid();
        vid(name);
        loginVid(name, "password1");
        assertEquals(name, seen.get());
    }
}
