/*
 * A project-creation flow step that copies the creation message's attributes onto the new project.
 * It does this by sending AddAttributeToIAM2ProjectMsg to the iam2 service for that project's
 * uuid. skip drops the step when the message carries no attributes. Otherwise run sends the
 * message, and its callback calls the trigger's next or fail.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.iam2.api.APICreateIAM2ProjectMsg;
import org.fenlario.iam2.entity.IAM2ProjectVO;
import org.fenlario.iam2.message.AddAttributeToIAM2ProjectMsg;

class IAM2ManagerImpl$17 extends NoRollbackFlow {
   final IAM2ManagerImpl impl;
   private final APICreateIAM2ProjectMsg msg;
   private final IAM2ProjectVO projectVO;
   String __name__;

   IAM2ManagerImpl$17(IAM2ManagerImpl impl, IAM2ProjectVO projectVO, APICreateIAM2ProjectMsg msg) {
      this.impl = impl;
      this.projectVO = projectVO;
      this.msg = msg;
      // The step is named after the project uuid, so a uuid abc gives
      // add-attribute-to-project-abc.
      this.__name__ = String.format("add-attribute-to-project-%s", projectVO.getUuid());
   }

   public boolean skip(Map data) {
      return this.msg.getAttributes() == null;
   }

   public void run(FlowTrigger trigger, Map data) {
      AddAttributeToIAM2ProjectMsg amsg = new AddAttributeToIAM2ProjectMsg();
      amsg.setUuid(this.projectVO.getUuid());
      amsg.setAttributes(this.msg.getAttributes());
      // Routes the message to the iam2 service instance picked by the project uuid.
      this.impl.bus.makeTargetServiceIdByResourceUuid(amsg, "iam2", amsg.getUuid());
      // The API message is passed as the callback's backup argument, and there are no extra
      // backups.
      this.impl.bus.send(amsg, new IAM2ManagerImpl$17$1(this, this.msg, new AsyncBackup[0], trigger));
   }
}
