/*
 * Tests logging in as a virtual ID, then into a project or into the platform, and also supplies
 * the static helpers other tests import. Every virtual ID made by vid gets the password
 * "password1", which loginVid callers and memberSession rely on. Login messages go out under the
 * admin session, and the reply's inventory is the new session. A project login takes the
 * virtual-ID session as input and returns a project session in its place.
 */
package org.fenlario.iam2;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.core.Platform;
import org.fenlario.core.db.SQL;
import org.fenlario.header.identity.APILogInReply;
import org.fenlario.header.identity.APIGetCurrentUsernameMsg;
import org.fenlario.header.identity.APIGetCurrentUsernameReply;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.iam2.api.*;
import org.fenlario.iam2.entity.IAM2ProjectInventory;
import org.fenlario.iam2.entity.IAM2ProjectVO;
import org.fenlario.iam2.entity.IAM2ProjectVO_;
import org.fenlario.iam2.entity.OrganizationType;
import org.fenlario.iam2.entity.ProjectState;
import org.fenlario.iam2.entity.StateEvent;
import org.fenlario.identity.Session;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Log in as a virtual ID, into a project and into the platform. */
public class LoginTest extends HostTest {
    /**
     * The uuid of the predefined project-operator role that project() gives every member;
     * AccessControlTest checks that it exists as a project role.
     */
    static final String PROJECT_OPERATOR_ROLE = "f2f474c60e7340c0a1d44080d5bde3a9";

    /**
     * Creates the virtual ID as admin and returns its uuid; with no attributes passed, an empty
     * list is sent, never null.
     */
    static String vid(String name, Attribute... attrs) {
        APICreateIAM2VirtualIDMsg msg = new APICreateIAM2VirtualIDMsg();
        msg.setName(name);
        msg.setPassword("password1");
        msg.setAttributes(new ArrayList<>(List.of(attrs)));
        return ((APICreateIAM2VirtualIDEvent) ok(msg)).getInventory().getUuid();
    }

    /** A project with the virtual IDs as members holding the predefined project-operator role. */
    static IAM2ProjectInventory project(String name, String... members) {
        APICreateIAM2ProjectMsg msg = new APICreateIAM2ProjectMsg();
        msg.setName(name);
        IAM2ProjectInventory p = ((APICreateIAM2ProjectEvent) ok(msg)).getInventory();
        if (members.length > 0) {
            APIAddIAM2VirtualIDsToProjectMsg add = new APIAddIAM2VirtualIDsToProjectMsg();
            add.setProjectUuid(p.getUuid());
            add.setVirtualIDUuids(new ArrayList<>(List.of(members)));
            add.setRoleUuids(new ArrayList<>(List.of(PROJECT_OPERATOR_ROLE)));
            ok(add);
        }
        return p;
    }

    /**
     * Does not check the reply, so refusedLogins can read the error on a failed login from it.
     */
    static APILogInReply loginVid(String name, String password) {
        APILoginIAM2VirtualIDMsg msg = new APILoginIAM2VirtualIDMsg();
        msg.setName(name);
        msg.setPassword(password);
        return call(msg, host.adminSession());
    }

    /**
     * The project to enter is chosen by name, not uuid, and the virtual-ID session passed in is
     * ended by a successful login.
     */
    static APILogInReply loginProject(String project, SessionInventory session) {
        APILoginIAM2ProjectMsg msg = new APILoginIAM2ProjectMsg();
        msg.setProjectName(project);
        return call(msg, session);
    }

    /**
     * Chains the two logins with "password1" and returns the project session; it calls
     * getInventory on each reply and checks no error in between.
     */
    static SessionInventory memberSession(String vidName, String project) {
        return loginProject(project, loginVid(vidName, "password1").getInventory()).getInventory();
    }

    /**
     * Sets only the name; the value stays unset, as the platform-admin marker needs no value.
     */
    static Attribute attr(String name) {
        Attribute a = new Attribute();
        a.setName(name);
        return a;
    }

    @Test
    void logInAsVirtualIDIntoProjectAndPlatformThenAct() {
        String name = "alice-" + Platform.getUuid();
        String vidUuid = vid(name);
        IAM2ProjectInventory p = project("p-" + Platform.getUuid(), vidUuid);

        SessionInventory s1 = loginVid(name, "password1").getInventory();
        assertEquals(vidUuid, s1.getUserUuid());
        // Before the project login, the session belongs to the virtual ID but has the fixed dummy
        // account rather than any project's account.
        assertEquals(IAM2Manager.DUMMY_ACCOUNT_UUID, s1.getAccountUuid());

        SessionInventory s2 = loginProject(p.getName(), s1).getInventory();
        // The project session takes the project's linked account while keeping the same user uuid.
        assertEquals(p.getLinkedAccountUuid(), s2.getAccountUuid());
        assertEquals(vidUuid, s2.getUserUuid());
        // the operator session is ended by the project login
        assertNull(Session.get(s1.getUuid()));
        APIUpdateIAM2ProjectMsg upd = new APIUpdateIAM2ProjectMsg();
        upd.setUuid(p.getUuid());
        upd.setDescription("by member");
        assertNull(error(call(upd, s2)));

        String admin = "root-" + Platform.getUuid();
        vid(admin, attr("__IAM2PlatformAdmin__"));
        SessionInventory a1 = loginVid(admin, "password1").getInventory();
        SessionInventory a2 = ((APILogInReply) call(new APILoginIAM2PlatformMsg(), a1)).getInventory();
        // A platform login by a platform-admin virtual ID yields a session bound to this fixed
        // account uuid.
        assertEquals("36c27e8ff05c4780bf6d2fa65700f22e", a2.getAccountUuid());
        APICreateIAM2OrganizationMsg cmsg = new APICreateIAM2OrganizationMsg();
        cmsg.setName("o-" + Platform.getUuid());
        cmsg.setType(OrganizationType.Company);
        assertNull(error(call(cmsg, a2)));
    }

    @Test
    void refusedLogins() {
        String name = "bob-" + Platform.getUuid();
        String vidUuid = vid(name);
        IAM2ProjectInventory mine = project("p-" + Platform.getUuid(), vidUuid);
        IAM2ProjectInventory other = project("p-" + Platform.getUuid());

        assertTrue(error(loginVid(name, "wrong")).getDetails().contains("not existing or wrong password"));
        assertTrue(error(loginProject(other.getName(), loginVid(name, "password1").getInventory()))
                .getDetails().contains("not belonging to the project"));
        assertTrue(error(call(new APILoginIAM2PlatformMsg(), loginVid(name, "password1").getInventory()))
                .getDetails().contains("is not a platform user"));

        // a project that is not Enabled refuses logins in the interceptor
        SQL.New(IAM2ProjectVO.class).eq(ResourceVO_.uuid, mine.getUuid()).set(IAM2ProjectVO_.state, ProjectState.LoginExpired).update();
        assertTrue(error(loginProject(mine.getName(), loginVid(name, "password1").getInventory()))
                .getDetails().contains("login is prohibited"));
        // Enabled is restored so that the last check fails only because the virtual ID is
        // disabled, not because of the project's state.
        SQL.New(IAM2ProjectVO.class).eq(ResourceVO_.uuid, mine.getUuid()).set(IAM2ProjectVO_.state, ProjectState.Enabled).update();

        // The session is taken before the disable, so the refusal below is made at project login,
        // not at virtual-ID login.
        SessionInventory s = loginVid(name, "password1").getInventory();
        APIChangeIAM2VirtualIDStateMsg disable = new APIChangeIAM2VirtualIDStateMsg();
        disable.setUuid(vidUuid);
        disable.setStateEvent(StateEvent.disable);
        ok(disable);
        assertTrue(error(loginProject(mine.getName(), s)).getDetails().contains("is disabled"));
    }

    @Test
    void currentUsernameOfVirtualIDSession() {
        String name = "dora-" + Platform.getUuid();
        vid(name);
        APIGetCurrentUsernameReply r = call(new APIGetCurrentUsernameMsg(), loginVid(name, "password1").getInventory());
        // A virtual-ID session reports the virtual ID's name as the current username.
        assertEquals(name, r.getUsername());
    }
}
