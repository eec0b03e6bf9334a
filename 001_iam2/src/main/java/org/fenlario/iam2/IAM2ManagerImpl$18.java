/*
 * Finishes a successful project-creation flow. It reloads the project from the database and
 * creates the tags that the API create message asks for on that project. It then fills the event's
 * inventory from the reloaded row and publishes the event. handle sets the thread context and
 * hands the body to AsyncBackupAspect's around advice through a closure that calls
 * handle_aroundBody0.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.iam2.api.APICreateIAM2ProjectEvent;
import org.fenlario.iam2.api.APICreateIAM2ProjectMsg;
import org.fenlario.iam2.entity.IAM2ProjectInventory;
import org.fenlario.iam2.entity.IAM2ProjectVO;

class IAM2ManagerImpl$18 extends FlowDoneHandler {
   final IAM2ManagerImpl impl;
   private final APICreateIAM2ProjectMsg msg;
   private final APICreateIAM2ProjectEvent evt;
   private final IAM2ProjectVO projectVO;

   IAM2ManagerImpl$18(IAM2ManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, IAM2ProjectVO projectVO, APICreateIAM2ProjectMsg msg, APICreateIAM2ProjectEvent evt) {
      super(backup, backups);
      this.impl = impl;
      this.projectVO = projectVO;
      this.msg = msg;
      this.evt = evt;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void handle(Map data) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      // Index 1 holds the flow data map, which the closure reads back as state[1].
      Object[] args = new Object[]{this, data};
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new IAM2ManagerImpl$18$AjcClosure1(args));
   }

   static final void handle_aroundBody0(IAM2ManagerImpl$18 handler, Map data) {
      // The row is read again by uuid, so the inventory is built from the stored row rather than
      // the in-memory projectVO.
      IAM2ProjectVO vo = (IAM2ProjectVO)handler.impl.dbf.findByUuid(handler.projectVO.getUuid(), IAM2ProjectVO.class);
      // Tags are attached to the project uuid, with the simple class name IAM2ProjectVO as the
      // resource type.
      handler.impl.tagMgr.createTagsFromAPICreateMessage(handler.msg, vo.getUuid(), IAM2ProjectVO.class.getSimpleName());
      handler.evt.setInventory(IAM2ProjectInventory.valueOf(vo));
      // Publishing the event after the inventory is set is what answers the create request.
      handler.impl.bus.publish(handler.evt);
   }
}
