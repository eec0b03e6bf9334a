/*
 * Done handler for the project named in an APISetIAM2ProjectLoginExpiredMsg. It parses the start
 * and end cron strings and checks whether the current moment already lies inside the expired
 * window. If so, it marks the project LoginExpired at once instead of waiting for the start cron
 * to fire. It then reports success to the caller's completion.
 */
package org.fenlario.iam2;

import java.text.ParseException;
import java.util.Date;
import java.util.Map;

import org.quartz.CronExpression;
import org.fenlario.core.Platform;
import org.fenlario.core.db.UpdateQuery;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.iam2.api.APISetIAM2ProjectLoginExpiredMsg;
import org.fenlario.iam2.entity.IAM2ProjectVO;
import org.fenlario.iam2.entity.IAM2ProjectVO_;
import org.fenlario.iam2.entity.ProjectState;

class IAM2ProjectBase$28$4 extends FlowDoneHandler {
    final IAM2ProjectBase$28 owner;

    IAM2ProjectBase$28$4(IAM2ProjectBase$28 owner, AsyncBackup arg0, AsyncBackup[] args, String addLoginExpiredCron,
                         String cancelLoginExpiredCron, APISetIAM2ProjectLoginExpiredMsg msg, Completion completion) {
        super(arg0, args);
        this.owner = owner;
        this.addLoginExpiredCron = addLoginExpiredCron;
        this.cancelLoginExpiredCron = cancelLoginExpiredCron;
        this.msg = msg;
        this.completion = completion;
    }

    private final String addLoginExpiredCron;
    private final String cancelLoginExpiredCron;
    private final APISetIAM2ProjectLoginExpiredMsg msg;
    private final Completion completion;

    @Override
    public void handle(Map data) {
        Date now = new Date();
        try {
            CronExpression cronStart = new CronExpression(addLoginExpiredCron);
            CronExpression cronEnd = new CronExpression(cancelLoginExpiredCron);
            Date nextStartDate = cronStart.getNextValidTimeAfter(now);
            Date nextEndDate = cronEnd.getNextValidTimeAfter(now);
            // If the next start comes after the next end, an end is due before any start, so the
            // current moment is inside the window. Example: with start 22:00 and end 06:00 daily,
            // at 23:00 the next start is tomorrow 22:00 and the next end is tomorrow 06:00, so the
            // state is set. At 10:00 the next start is today 22:00, before the end, so nothing
            // changes.
            if (nextStartDate.after(nextEndDate)) {
                // The extra state condition means only an Enabled project is switched; a project
                // in any other state is left as it is.
                UpdateQuery.New(IAM2ProjectVO.class).set(IAM2ProjectVO_.state, ProjectState.LoginExpired)
                        .eq(IAM2ProjectVO_.uuid, msg.getProjectUuid())
                        .eq(IAM2ProjectVO_.state, ProjectState.Enabled).update();
            }
        } catch (ParseException e) {
            // An unparsable cron string throws here, before completion.success(), so no success is
            // reported.
            throw new OperationFailureException(Platform.operr("can not parse the cron expression"));
        }
        completion.success();
    }
}
