/*
 * Handles the reply to a platform login made on behalf of an APILoginIAM2PlatformMsg and answers
 * that message with an APILogInReply. The constructor runs HasThreadContextAspect advice. run
 * first applies SetThreadContextAspect, then hands run_aroundBody0 to AsyncBackupAspect through
 * IAM2ManagerImpl$4$AjcClosure1, so the real handling runs inside that around advice. Both the
 * success path and the failure path end with bus.reply to the original message.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.identity.APILogInReply;
import org.fenlario.header.identity.login.LogInReply;
import org.fenlario.header.message.MessageReply;
import org.fenlario.iam2.api.APILoginIAM2PlatformMsg;
import org.fenlario.iam2.entity.IAM2VirtualIDInventory;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;
import org.fenlario.identity.Session;

class IAM2ManagerImpl$4 extends CloudBusCallBack {
    final IAM2ManagerImpl this$0;
    private final APILoginIAM2PlatformMsg val$msg;

    IAM2ManagerImpl$4(IAM2ManagerImpl outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, APILoginIAM2PlatformMsg msg) {
        super(asyncBackup, asyncBackupArr);
        this.this$0 = outer;
        this.val$msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new IAM2ManagerImpl$4$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(IAM2ManagerImpl$4 self, MessageReply reply) {
        APILogInReply evt = new APILogInReply();
        if (reply.isSuccess()) {
            // The virtual ID is looked up by the user UUID of the requesting session, and its
            // inventory becomes the payload of the login event.
            IAM2VirtualIDVO vid = (IAM2VirtualIDVO) self.this$0.dbf.findByUuid(self.val$msg.getSession().getUserUuid(), IAM2VirtualIDVO.class);
            IAM2CanonicalEvents.IAM2VirtualIDLoginData data = new IAM2CanonicalEvents.IAM2VirtualIDLoginData();
            data.setVirtualID(IAM2VirtualIDInventory.valueOf(vid));
            self.this$0.evtf.fire("/iam2/virtualIDs/login", data);
            // The session that sent the message is logged out by its UUID, while the answer
            // carries the session taken from the LogInReply.
            Session.logout(self.val$msg.getSession().getUuid());
            evt.setInventory(((LogInReply) reply.castReply()).getSession());
        } else {
            evt.setError(reply.getError());
        }
        self.this$0.bus.reply(self.val$msg, evt);
    }
}
