/*
 * Completion for an internal CreateIAM2VirtualIDMsg that answers through the bus instead of
 * publishing an event. The created inventory or the error is set on the prepared
 * CreateIAM2VirtualIDReply, which is then sent with bus.reply for msg. Each public handler runs a
 * SetThreadContextAspect before advice and an AsyncBackupAspect around advice. The closure from
 * that advice calls success_aroundBody2 or fail_aroundBody6, which wrap the real bodies in a
 * CompletionSingleCallAspect around advice through IAM2ManagerImpl$3$AjcClosure1 or AjcClosure5.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.iam2.entity.IAM2VirtualIDInventory;
import org.fenlario.iam2.message.CreateIAM2VirtualIDMsg;
import org.fenlario.iam2.message.CreateIAM2VirtualIDReply;

class IAM2ManagerImpl$3 extends ReturnValueCompletion<IAM2VirtualIDInventory> {
    final IAM2ManagerImpl manager;
	/**
	 * Prepared reply object: success fills its inventory and failure its error before it is sent
	 * back for msg.
	 */
	private final CreateIAM2VirtualIDReply reply;
	private final CreateIAM2VirtualIDMsg msg;
	IAM2ManagerImpl$3(IAM2ManagerImpl iAM2ManagerImpl, AsyncBackup callback, AsyncBackup[] backups,CreateIAM2VirtualIDReply reply,CreateIAM2VirtualIDMsg msg) {
        super(callback, backups);
        manager = iAM2ManagerImpl;

        this.reply = reply;
        this.msg = msg;

        // As the last constructor step, this after advice runs once reply and msg are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

                @Override
                public void success(IAM2VirtualIDInventory inv) {
                    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
                    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
                    // The closure receives {this, inv}, and IAM2ManagerImpl$3$AjcClosure3 reads
                    // slot 1 as the inventory, so the slots must keep this order.
                    Object[] os = new Object[2];
                    os[0] = this;
                    os[1] = inv;
                    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                            new IAM2ManagerImpl$3$AjcClosure3(os));
                }

                @Override
                public void fail(ErrorCode errorCode) {
                    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
                    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
                    // Same layout as in success, with the ErrorCode in slot 1 for
                    // IAM2ManagerImpl$3$AjcClosure7.
                    Object[] os = new Object[2];
                    os[0] = this;
                    os[1] = errorCode;
                    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                            new IAM2ManagerImpl$3$AjcClosure7(os));
                }

                // actual success handling, reached through the aspect closures
                static final void success_aroundBody0(IAM2ManagerImpl$3 self, IAM2VirtualIDInventory inv) {
                    // The inventory must be set before replying, because the reply is sent in the
                    // next step.
                    self.reply.setInventory(inv);
                    self.manager.bus.reply(self.msg, self.reply);
                }

                static final void success_aroundBody2(IAM2ManagerImpl$3 self, IAM2VirtualIDInventory inv) {
                    // The single-call advice wraps the real body; success_aroundBody0 runs only
                    // when it proceeds through IAM2ManagerImpl$3$AjcClosure1.
                    CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
                    Object[] os = new Object[2];
                    os[0] = self;
                    os[1] = inv;
                    aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                            new IAM2ManagerImpl$3$AjcClosure1(os));
                }

                // actual failure handling, reached through the aspect closures
                static final void fail_aroundBody4(IAM2ManagerImpl$3 self, ErrorCode errorCode) {
                    // Failure reuses the same reply object and message, so the sender gets a reply
                    // carrying the error code.
                    self.reply.setError(errorCode);
                    self.manager.bus.reply(self.msg, self.reply);
                }

                static final void fail_aroundBody6(IAM2ManagerImpl$3 self, ErrorCode errorCode) {
                    CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
                    Object[] os = new Object[2];
                    os[0] = self;
                    os[1] = errorCode;
                    aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                            new IAM2ManagerImpl$3$AjcClosure5(os));
                }
            }
