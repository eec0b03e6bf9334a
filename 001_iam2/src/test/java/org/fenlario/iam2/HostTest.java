package org.fenlario.iam2;

import org.fenlario.core.HostBoot;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIReply;
import org.fenlario.header.message.Message;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Boots the stand-in host with the plug-in once per test JVM and sends API messages through the
 * host's API path, as the start does.
 */
public abstract class HostTest {
    protected static final HostBoot host = HostBoot.boot();

    @SuppressWarnings("unchecked")
    protected static <T extends Message> T call(APIMessage msg, SessionInventory session) {
        return (T) host.call(msg, session);
    }

    /** Sends as the stand-in admin and expects success. */
    protected static <T extends Message> T ok(APIMessage msg) {
        T ret = call(msg, host.adminSession());
        assertTrue(error(ret) == null, () -> msg.getClass().getSimpleName() + " failed: " + error(ret));
        return ret;
    }

    /** Sends with the session and expects an error, which it returns. */
    protected static ErrorCode fails(APIMessage msg, SessionInventory session) {
        ErrorCode err = error(call(msg, session));
        assertNotNull(err, () -> msg.getClass().getSimpleName() + " should have failed");
        return err;
    }

    protected static ErrorCode fails(APIMessage msg) {
        return fails(msg, host.adminSession());
    }

    protected static ErrorCode error(Message m) {
        if (m instanceof APIEvent) {
            return ((APIEvent) m).isSuccess() ? null : ((APIEvent) m).getError();
        }
        return ((APIReply) m).isSuccess() ? null : ((APIReply) m).getError();
    }
}
