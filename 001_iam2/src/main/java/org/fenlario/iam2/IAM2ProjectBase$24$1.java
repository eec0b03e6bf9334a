/*
 * Workflow step that sets the project's login-expired attribute to the value carried by the API
 * message, and removes it again on rollback. run builds a one-attribute add message, targets it at
 * the iam2 service by the project uuid and sends it on the bus; the reply callback advances or
 * fails the flow and sets isRollback on success. rollback deletes only when isRollback is true. It
 * finds the project attribute row matching project uuid, attribute name and that same value,
 * removes it through the project base, and then continues the rollback chain either way.
 */
package org.fenlario.iam2;

import java.util.Arrays;
import java.util.Map;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.iam2.api.APISetIAM2ProjectLoginExpiredMsg;
import org.fenlario.iam2.api.Attribute;
import org.fenlario.iam2.attribute.project.LoginExpired;
import org.fenlario.iam2.entity.IAM2AttributeAO_;
import org.fenlario.iam2.entity.IAM2ProjectAttributeInventory;
import org.fenlario.iam2.entity.IAM2ProjectAttributeVO;
import org.fenlario.iam2.entity.IAM2ProjectAttributeVO_;
import org.fenlario.iam2.message.AddAttributeToIAM2ProjectMsg;

class IAM2ProjectBase$24$1 implements Flow {
   /**
    * Starts false in the constructor and becomes true only after a successful add reply; it
    * decides whether rollback deletes anything.
    */
   boolean isRollback;
   /**
    * Step name, fixed in the constructor.
    */
   String __name__;

   public void run(FlowTrigger trigger, Map data) {
      AddAttributeToIAM2ProjectMsg amsg = new AddAttributeToIAM2ProjectMsg();
      Attribute attribute = new Attribute();
      attribute.setName(LoginExpired.LOGIN_EXPIRED.getName());
      attribute.setValue(this.msg.getLoginExpired());
      amsg.setAttributes(Arrays.asList(attribute));
      amsg.setUuid(this.outer.this$0.self.getUuid());
      // Sets the destination from the project uuid; this has to happen before send or the message
      // carries no target service.
      this.outer.this$0.bus.makeTargetServiceIdByResourceUuid(amsg, "iam2", amsg.getUuid());
      // The flow trigger is passed both as the callback's backup argument and as the trigger the
      // callback advances or fails.
      this.outer.this$0.bus.send(amsg, new IAM2ProjectBase$24$1$1(this, trigger, new AsyncBackup[0], trigger));
   }

   public void rollback(FlowRollback trigger, Map data) {
      if (this.isRollback) {
         // The match includes the value as well as the name, so the row found is the one holding
         // the value this step added.
         IAM2ProjectAttributeVO vo = Q.New(IAM2ProjectAttributeVO.class).eq(IAM2ProjectAttributeVO_.projectUuid, this.outer.this$0.self.getUuid()).eq(IAM2AttributeAO_.name, LoginExpired.LOGIN_EXPIRED.getName()).eq(IAM2AttributeAO_.value, this.msg.getLoginExpired()).find();
         this.outer.this$0.removeAttribute((IAM2ProjectAttributeInventory)vo.toInventory());
      }

      // Reached whether or not an attribute was removed, so earlier steps still get rolled back.
      trigger.rollback();
   }

   final IAM2ProjectBase$24 outer;
   private final APISetIAM2ProjectLoginExpiredMsg msg;

   IAM2ProjectBase$24$1(IAM2ProjectBase$24 outer, APISetIAM2ProjectLoginExpiredMsg msg) {
      this.outer = outer;
      this.msg = msg;
      this.isRollback = false;
      this.__name__ = String.format("add-attribute-to-IAM2Project");
   }
}
