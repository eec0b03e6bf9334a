/*
 * Shared base of the security-group tests. It holds one host, booted in a static field and reused
 * by every test class, and helpers that send API messages under a session. ok and fails assert the
 * outcome through error, which reads the error of either an APIEvent or an APIReply. The builders
 * make template JSON, project create messages, name queries for groups and member sessions. Tests
 * chain them: template into project or createProject, then groups and projectSession on the
 * result.
 */
package org.fenlario.iam2.securitygroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.fenlario.core.HostBoot;
import org.fenlario.core.Platform;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.identity.APILogInReply;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIReply;
import org.fenlario.header.message.Message;
import org.fenlario.iam2.api.APIAddIAM2VirtualIDsToProjectMsg;
import org.fenlario.iam2.api.APICreateIAM2ProjectEvent;
import org.fenlario.iam2.api.APICreateIAM2ProjectMsg;
import org.fenlario.iam2.api.APICreateIAM2VirtualIDMsg;
import org.fenlario.iam2.api.APILoginIAM2ProjectMsg;
import org.fenlario.iam2.api.APILoginIAM2VirtualIDMsg;
import org.fenlario.iam2.entity.IAM2ProjectInventory;
import org.fenlario.network.securitygroup.APIQuerySecurityGroupMsg;
import org.fenlario.network.securitygroup.APIQuerySecurityGroupReply;
import org.fenlario.network.securitygroup.SecurityGroupInventory;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Boots the stand-in host with the plug-in once per test JVM and sends API messages through the
 * host's API path, as the start does.
 */
abstract class SecurityGroupHostTest {
    /**
     * Booted once when the class is initialised and shared by every subclass, so data from one
     * test stays for the next; the tests keep their names unique instead.
     */
    static final HostBoot host = HostBoot.boot();

    @SuppressWarnings("unchecked")
    static <T extends Message> T call(APIMessage msg, SessionInventory session) {
        // Unchecked cast: if the caller expects the wrong result type, the ClassCastException is
        // thrown where the caller uses the result, not here.
        return (T) host.call(msg, session);
    }

    static <T extends Message> T ok(APIMessage msg, SessionInventory session) {
        T ret = call(msg, session);
        // The message supplier runs only on failure and names the message class and the error.
        assertTrue(error(ret) == null, () -> msg.getClass().getSimpleName() + " failed: " + error(ret));
        return ret;
    }

    static <T extends Message> T ok(APIMessage msg) {
        return ok(msg, host.adminSession());
    }

    static ErrorCode fails(APIMessage msg, SessionInventory session) {
        // Fails the test if the call succeeded; otherwise returns the error so its text can be
        // checked.
        ErrorCode err = error(call(msg, session));
        assertNotNull(err, () -> msg.getClass().getSimpleName() + " should have failed");
        return err;
    }

    /**
     * Any result that is not an APIEvent is cast to APIReply, so another message type throws
     * ClassCastException.
     */
    static ErrorCode error(Message m) {
        if (m instanceof APIEvent) {
            return ((APIEvent) m).isSuccess() ? null : ((APIEvent) m).getError();
        }
        return ((APIReply) m).isSuccess() ? null : ((APIReply) m).getError();
    }

    /** A resource template for a security group; rules is a JSON array or null. */
    static String template(String name, String rules) {
        // Example: template("web", null) gives {"resourceType":"SecurityGroupVO","name":"web"}.
        // Neither argument is escaped: rules is appended raw after ,"rules":, so it must already
        // be valid JSON, and the name must contain no quote.
        return String.format("{\"resourceType\":\"SecurityGroupVO\",\"name\":\"%s\"%s}", name, rules == null ? "" : ",\"rules\":" + rules);
    }

    static APICreateIAM2ProjectMsg project(String... templates) {
        APICreateIAM2ProjectMsg msg = new APICreateIAM2ProjectMsg();
        msg.setName("p-" + Platform.getUuid());
        // No templates gives a null list, not an empty one.
        msg.setResourceTemplates(templates.length == 0 ? null : Arrays.asList(templates));
        return msg;
    }

    static IAM2ProjectInventory createProject(String... templates) {
        return ((APICreateIAM2ProjectEvent) ok(project(templates))).getInventory();
    }

    /** The groups of that (unique) name, as the query API shows them. */
    static List<SecurityGroupInventory> groups(String name) {
        APIQuerySecurityGroupMsg q = new APIQuerySecurityGroupMsg();
        // A single condition on the name; the random names in the tests keep the result to one
        // test's groups.
        q.setConditions(Collections.singletonList("name=" + name));
        return ((APIQuerySecurityGroupReply) ok(q)).getInventories();
    }

    /** A session of a new virtual ID (with those roles) logged in to the project: the project's linked account, not an admin. */
    static SessionInventory projectSession(IAM2ProjectInventory project, String... roleUuids) {
        APICreateIAM2VirtualIDMsg vid = new APICreateIAM2VirtualIDMsg();
        vid.setName("v-" + Platform.getUuid());
        vid.setPassword("password1");
        // The virtual ID's uuid is chosen here, so it can be added to the project without reading
        // the create reply.
        vid.setResourceUuid(Platform.getUuid());
        ok(vid);
        APIAddIAM2VirtualIDsToProjectMsg add = new APIAddIAM2VirtualIDsToProjectMsg();
        add.setProjectUuid(project.getUuid());
        add.setVirtualIDUuids(new ArrayList<>(List.of(vid.getResourceUuid())));
        // A mutable copy, empty when no role uuids are given.
        add.setRoleUuids(new ArrayList<>(Arrays.asList(roleUuids)));
        ok(add);
        APILoginIAM2VirtualIDMsg login = new APILoginIAM2VirtualIDMsg();
        login.setName(vid.getName());
        login.setPassword("password1");
        // The login reply carries the session uuid; host.session looks up the full session for it.
        SessionInventory s = host.session(((APILogInReply) ok(login)).getInventory().getUuid());
        APILoginIAM2ProjectMsg plogin = new APILoginIAM2ProjectMsg();
        // The project login is sent under the virtual ID's session and picks the project by name.
        plogin.setProjectName(project.getName());
        return host.session(((APILogInReply) ok(plogin, s)).getInventory().getUuid());
    }
}
