/*
 * Handles the bus reply for a remove-attributes-from-organization API request by publishing the
 * matching API event, which carries the reply's error when the request failed. run first applies
 * the thread-context aspect, then passes a closure over runBody to the async backup around-advice,
 * and that advice does the actual handling. The constructor hands the backups to the callback
 * superclass and lets the thread-context aspect register the new callback.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.iam2.api.APIRemoveAttributesFromIAM2OrganizationEvent;
import org.fenlario.iam2.api.APIRemoveAttributesFromIAM2OrganizationMsg;

class IAM2OrganizationBase$13 extends CloudBusCallBack{
	final IAM2OrganizationBase base;
	private final APIRemoveAttributesFromIAM2OrganizationMsg msg;
	
	IAM2OrganizationBase$13(IAM2OrganizationBase base, AsyncBackup backup, AsyncBackup[] backups, APIRemoveAttributesFromIAM2OrganizationMsg msg) {
		super(backup, backups);
		this.base = base;
		this.msg = msg;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

		            public void run(final MessageReply reply) {
				            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
				            AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
				            // Order matters here: the closure reads index 0 as the callback and
				            // index 1 as the reply.
				            Object[] args = new Object[2];
				            args[0] = this;
				            args[1] = reply;
				            // the reply is handled in runBody, wrapped by the async backup aspect
				            aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
				                    new IAM2OrganizationBase$13$AjcClosure1(args));
		            }

		            static final void runBody(IAM2OrganizationBase$13 callback, MessageReply reply) {
				            // The event takes the request message's id, so the caller can match it
				            // to the request. An event is published on success and on failure;
				            // only the error field differs.
				            APIRemoveAttributesFromIAM2OrganizationEvent event=new APIRemoveAttributesFromIAM2OrganizationEvent(callback.msg.getId());
if (reply.isSuccess() == false) { event.setError(reply.getError());
} callback.base.bus.publish(event);
		            }
}
