// Stand-in for the host: the login service: runs the LoginBackend of the requested login type and makes the session.
package org.fenlario.identity;

import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.header.AbstractService;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.identity.login.LogInMsg;
import org.fenlario.header.identity.login.LogInReply;
import org.fenlario.header.identity.login.LoginBackend;
import org.fenlario.header.identity.login.LoginContext;
import org.fenlario.header.identity.login.LoginSessionInfo;
import org.fenlario.header.message.Message;
import org.springframework.beans.factory.annotation.Autowired;

import static org.fenlario.core.Platform.operr;

public class LoginManager extends AbstractService {
    @Autowired
    private CloudBus bus;
    @Autowired
    private PluginRegistry pluginRgty;

    @Override
    public String getId() {
        return LogInMsg.SERVICE_ID;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof LogInMsg) {
            handle((LogInMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handle(LogInMsg msg) {
        LogInReply reply = new LogInReply();
        LoginBackend backend = pluginRgty.getExtensionList(LoginBackend.class).stream()
                .filter(b -> b.getLoginType().toString().equals(msg.getLoginType())).findFirst().orElse(null);
        if (backend == null) {
            reply.setError(operr("no login backend of type[%s]", msg.getLoginType()));
            bus.reply(msg, reply);
            return;
        }
        LoginContext ctx = new LoginContext();
        ctx.setLoginBackendType(msg.getLoginType());
        ctx.setUsername(msg.getUsername());
        ctx.setPassword(msg.getPassword());
        ctx.setOperatorSession(msg.getOperatorSession());
        backend.collectUserInfoIntoContext(ctx);
        backend.login(ctx, new ReturnValueCompletion<LoginSessionInfo>(msg) {
            @Override
            public void success(LoginSessionInfo info) {
                if (info.isLogoutOperatorSession() && msg.getOperatorSession() != null) {
                    Session.logout(msg.getOperatorSession().getUuid());
                }
                SessionInventory s = Session.login(info.getAccountUuid(), info.getUserUuid());
                s.setUserType(info.getUserType());
                reply.setSession(s);
                bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                reply.setError(errorCode);
                bus.reply(msg, reply);
            }
        });
    }
}
