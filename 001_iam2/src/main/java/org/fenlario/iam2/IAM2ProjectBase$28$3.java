/*
 * Flow step that creates a scheduler job on the cancel cron for the project, and deletes it again
 * on rollback. Both directions identify the job by the project's UUID as resource UUID. The
 * completions $28$3$1 and $28$3$2 carry the outcome back to the flow trigger or rollback.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.iam2.attribute.project.LoginExpiredSchedulerJobOperator;

class IAM2ProjectBase$28$3 implements Flow {
    String __name__;
    final IAM2ProjectBase$28 owner;

    public void run(FlowTrigger trigger, Map data) {
        LoginExpiredSchedulerJobOperator cancelCretor = new LoginExpiredSchedulerJobOperator();
        cancelCretor.setCron(cancelLoginExpiredCron);
        cancelCretor.setType("cancelIAM2ProjectLoginExpired");
        cancelCretor.setResourceUuid(owner.outer.self.getUuid());
        cancelCretor.setAccountUuid("36c27e8ff05c4780bf6d2fa65700f22e");
        // For a project UUID abc, the job name is cancel-iam2-abc-loginexpired, the same string
        // used as this step's __name__.
        cancelCretor.setName(String.format("cancel-iam2-%s-loginexpired", owner.outer.self.getUuid()));
        cancelCretor.create(new IAM2ProjectBase$28$3$1(this, trigger, new AsyncBackup[]{}, trigger));
    }

    public void rollback(FlowRollback trigger, Map data) {
        // Only the resource UUID is set for deletion; cron, type, account and name are left unset.
        LoginExpiredSchedulerJobOperator delCretor = new LoginExpiredSchedulerJobOperator();
        delCretor.setResourceUuid(owner.outer.self.getUuid());
        delCretor.delete(new IAM2ProjectBase$28$3$2(this, trigger, new AsyncBackup[]{}, trigger));
    }

    /**
     * Cron string supplied by the caller; run uses it unchanged as the job schedule.
     */
    private final String cancelLoginExpiredCron;

    IAM2ProjectBase$28$3(IAM2ProjectBase$28 owner, String cancelLoginExpiredCron) {
        this.owner = owner;
        this.cancelLoginExpiredCron = cancelLoginExpiredCron;
        // The name is built from the project UUID during construction, so owner.outer.self must
        // already be set at that point.
        __name__ = String.format("cancel-iam2-%s-loginexpired", owner.outer.self.getUuid());
    }
}
