/*
 * Workflow step that creates a login-expired scheduler job for the project from the cron string
 * given at construction, and deletes it on rollback. run configures a
 * LoginExpiredSchedulerJobOperator with cron, type, project uuid, account and name, then calls
 * create. rollback builds a fresh operator with only the project uuid and calls delete. Each call
 * passes a Completion that advances, fails or continues the flow.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.iam2.attribute.project.LoginExpiredSchedulerJobOperator;

class IAM2ProjectBase$24$2 implements Flow {
   String __name__;

   public void run(FlowTrigger trigger, Map data) {
      LoginExpiredSchedulerJobOperator addCretor = new LoginExpiredSchedulerJobOperator();
      addCretor.setCron(this.addLoginExpiredCron);
      // Type string that marks the job as the login-expired job for a project.
      addCretor.setType("addIAM2ProjectLoginExpired");
      addCretor.setResourceUuid(this.outer.this$0.self.getUuid());
      addCretor.setAccountUuid("36c27e8ff05c4780bf6d2fa65700f22e");
      // Job name embeds the project uuid, in the same format as this step's name.
      addCretor.setName(String.format("add-iam2-%s-loginexpired", this.outer.this$0.self.getUuid()));
      // The flow trigger is passed both as the completion's backup argument and as the trigger it
      // advances or fails.
      addCretor.create(new IAM2ProjectBase$24$2$1(this, trigger, new AsyncBackup[0], trigger));
   }

   public void rollback(FlowRollback trigger, Map data) {
      LoginExpiredSchedulerJobOperator delCretor = new LoginExpiredSchedulerJobOperator();
      // Deletion is keyed by the project uuid alone; cron, type, account and name are left unset
      // here.
      delCretor.setResourceUuid(this.outer.this$0.self.getUuid());
      delCretor.delete(new IAM2ProjectBase$24$2$2(this, trigger, new AsyncBackup[0], trigger));
   }

   final IAM2ProjectBase$24 outer;
   private final String addLoginExpiredCron;

   IAM2ProjectBase$24$2(IAM2ProjectBase$24 outer, String addLoginExpiredCron) {
      this.outer = outer;
      this.addLoginExpiredCron = addLoginExpiredCron;
      // Built from the same format and project uuid as the job name in run.
      this.__name__ = String.format("add-iam2-%s-loginexpired", outer.this$0.self.getUuid());
   }
}
