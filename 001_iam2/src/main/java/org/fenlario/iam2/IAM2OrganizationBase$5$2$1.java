/*
 * Bus callback that passes a message reply's outcome to a workflow trigger: an error makes the
 * flow fail, and success moves it to the next step. run sets the thread context, then goes through
 * AsyncBackupAspect's around advice into run_aroundBody0. The constructor stores the outer step
 * and the trigger and registers thread context afterward.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

 class IAM2OrganizationBase$5$2$1 extends CloudBusCallBack {

        final IAM2OrganizationBase$5$2 outer;

        /**
         * Trigger of the flow step that sent the message; this callback calls either fail or next
         * on it.
         */
        private final FlowTrigger trigger;

        IAM2OrganizationBase$5$2$1(IAM2OrganizationBase$5$2 outer, AsyncBackup backup, AsyncBackup[] backups,
                FlowTrigger trigger) {
            super(backup, backups);
            this.outer = outer;
            this.trigger = trigger;
            // Thread context is registered only after the trigger is stored.
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }

        @Override
        public void run(MessageReply reply) {
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
            AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
            Object[] args = new Object[2];
            args[0] = this;
            args[1] = reply;
            aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                    new IAM2OrganizationBase$5$2$1$AjcClosure1(args));
        }

        static final void run_aroundBody0(IAM2OrganizationBase$5$2$1 callback, MessageReply reply) {
            // On failure, the reply's error goes to trigger.fail, and the return keeps
            // trigger.next from also being called.
            if (!reply.isSuccess()) {
                callback.trigger.fail(reply.getError());
                return;
            }

            // A successful reply moves the flow on to its next step.
            callback.trigger.next();
        }
}
