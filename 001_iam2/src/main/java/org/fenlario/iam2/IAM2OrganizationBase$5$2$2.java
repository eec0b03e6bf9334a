/*
 * Bus callback used while a flow rolls back: whatever reply arrives, it continues the rollback.
 * run sets the thread context, then goes through AsyncBackupAspect's around advice into
 * run_aroundBody0. The constructor stores the outer step and the rollback trigger and registers
 * thread context afterward.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.message.MessageReply;

 class IAM2OrganizationBase$5$2$2 extends CloudBusCallBack {

        final IAM2OrganizationBase$5$2 outer;

        /**
         * Rollback trigger of the flow step; it is the only thing this callback acts on.
         */
        private final FlowRollback trigger;

        IAM2OrganizationBase$5$2$2(IAM2OrganizationBase$5$2 outer, AsyncBackup backup, AsyncBackup[] backups,
                FlowRollback trigger) {
            super(backup, backups);
            this.outer = outer;
            this.trigger = trigger;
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
                    new IAM2OrganizationBase$5$2$2$AjcClosure1(args));
        }

        static final void run_aroundBody0(IAM2OrganizationBase$5$2$2 callback, MessageReply reply) {
            // The reply's success is not checked, so a failed undo message still lets the rollback
            // continue.
            callback.trigger.rollback();
        }
}
