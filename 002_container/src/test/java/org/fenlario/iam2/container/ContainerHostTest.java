package org.fenlario.iam2.container;

import org.fenlario.container.ContainerProjectService;
import org.fenlario.container.zakuserver.ZakuStore;
import org.fenlario.core.HostBoot;
import org.fenlario.core.Platform;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIReply;
import org.fenlario.header.message.Message;
import org.fenlario.iam2.api.APICreateIAM2ProjectEvent;
import org.fenlario.iam2.api.APICreateIAM2ProjectMsg;
import org.fenlario.iam2.entity.IAM2ProjectInventory;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Boots the stand-in host with the plug-in once per test JVM, with one container management
 * endpoint whose replacement server holds the clusters alpha (id 1) and beta (id 2), and sends API
 * messages through the host's API path, as the start does.
 */
public abstract class ContainerHostTest {
    protected static final String ENDPOINT = Platform.getUuid();
    protected static final HostBoot host;

    static {
        System.setProperty("zaku.server.clusters", "alpha,beta");
        System.setProperty("zaku.endpoint.uuid", ENDPOINT);
        host = HostBoot.boot();
    }

    protected static ZakuStore store() {
        return Platform.getComponentLoader().getComponent(ContainerProjectService.class).getServer().getStore();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Message> T call(APIMessage msg, SessionInventory session) {
        return (T) host.call(msg, session);
    }

    protected static <T extends Message> T ok(APIMessage msg) {
        T ret = call(msg, host.adminSession());
        assertTrue(error(ret) == null, () -> msg.getClass().getSimpleName() + " failed: " + error(ret));
        return ret;
    }

    protected static ErrorCode fails(APIMessage msg) {
        ErrorCode err = error(call(msg, host.adminSession()));
        assertNotNull(err, () -> msg.getClass().getSimpleName() + " should have failed");
        return err;
    }

    protected static ErrorCode error(Message m) {
        if (m instanceof APIEvent) {
            return ((APIEvent) m).isSuccess() ? null : ((APIEvent) m).getError();
        }
        return ((APIReply) m).isSuccess() ? null : ((APIReply) m).getError();
    }

    /** A project on the given cluster of the endpoint, or on none when clusterId is null. */
    protected static IAM2ProjectInventory project(Long clusterId) {
        APICreateIAM2ProjectMsg msg = new APICreateIAM2ProjectMsg();
        msg.setName("p-" + Platform.getUuid().substring(0, 8));
        if (clusterId != null) {
            msg.setSystemTags(java.util.List.of(String.format("project::container::%s::cluster::%s", ENDPOINT, clusterId)));
        }
        return ((APICreateIAM2ProjectEvent) ok(msg)).getInventory();
    }
}
