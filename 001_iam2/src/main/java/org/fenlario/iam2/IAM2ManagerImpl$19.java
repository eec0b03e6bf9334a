/*
 * Handles a failed project-creation flow. It asks the iam2 service that owns the project uuid to
 * expunge the project, then sets the flow's error on the event and publishes it. handle sets the
 * thread context and runs the body inside AsyncBackupAspect's around advice, through a closure
 * that calls handle_aroundBody0.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.iam2.api.APICreateIAM2ProjectEvent;
import org.fenlario.iam2.entity.IAM2ProjectVO;
import org.fenlario.iam2.message.ExpungeIAM2ProjectMsg;

class IAM2ManagerImpl$19 extends FlowErrorHandler {
   final IAM2ManagerImpl impl;
   private final IAM2ProjectVO projectVO;
   private final APICreateIAM2ProjectEvent evt;

   IAM2ManagerImpl$19(IAM2ManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, IAM2ProjectVO projectVO, APICreateIAM2ProjectEvent evt) {
      super(backup, backups);
      this.impl = impl;
      this.projectVO = projectVO;
      this.evt = evt;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void handle(ErrorCode errCode, Map data) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      // The order this, errCode, data matches the indexes the closure reads: state[1] and
      // state[2].
      Object[] args = new Object[]{this, errCode, data};
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new IAM2ManagerImpl$19$AjcClosure1(args));
   }

   static final void handle_aroundBody0(IAM2ManagerImpl$19 handler, ErrorCode errCode, Map data) {
      ExpungeIAM2ProjectMsg emsg = new ExpungeIAM2ProjectMsg();
      emsg.setUuid(handler.projectVO.getUuid());
      handler.impl.bus.makeTargetServiceIdByResourceUuid(emsg, "iam2", emsg.getUuid());
      // The message is sent without a callback, so the event is published without waiting for the
      // expunge to finish.
      handler.impl.bus.send(emsg);
      // The event carries the flow's own error code, not any expunge result.
      handler.evt.setError(errCode);
      handler.impl.bus.publish(handler.evt);
   }
}
