/*
 * Builds the scheduler messages that attach a cron-scheduled job to one resource, and later
 * removes every job aimed at that resource. Callers set cron, type, name and resourceUuid through
 * the setters, then call create or delete with a Completion. create runs a share flow that makes a
 * trigger, then a job, then links the two. delete first looks up the existing jobs and their
 * triggers. It then runs a share flow that removes the jobs, removes the triggers and sets the
 * project with the same uuid to Enabled. The flow classes read resourceUuid and bus straight from
 * this object, so neither may change while a chain is running.
 */
package org.fenlario.iam2.attribute.project;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.Q;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.scheduler.SchedulerJobSchedulerTriggerRefVO;
import org.fenlario.header.scheduler.SchedulerJobSchedulerTriggerRefVO_;
import org.fenlario.header.scheduler.SchedulerJobVO;
import org.fenlario.header.scheduler.SchedulerJobVO_;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.scheduler.CreateSchedulerJobMsg;
import org.fenlario.scheduler.CreateSchedulerTriggerMsg;
import org.fenlario.scheduler.DeleteSchedulerJobMsg;
import org.fenlario.scheduler.DeleteSchedulerTriggerMsg;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * Because of preConstruction autowiring, Spring fills bus by type even on instances made with new.
 * Without it, bus is null and every method that routes or sends a message fails.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class LoginExpiredSchedulerJobOperator {
    final static CLogger logger = Utils.getLogger(LoginExpiredSchedulerJobOperator.class);
    /**
     * Package-private so the flow classes can read it directly. It is the job target when
     * creating, and both the job filter and the project uuid when deleting.
     */
    String resourceUuid;
    @Autowired
    CloudBus bus;
    private String cron;
    private String type;
    private String name;
    private String accountUuid;

    public String getCron() {
        return cron;
    }

    public void setCron(String cron) {
        this.cron = cron;
    }

    public String getResourceUuid() {
        return resourceUuid;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    /**
     * Each call generates a fresh uuid, so calling it twice would describe two separate triggers.
     * The account uuid is a fixed literal.
     */
    public CreateSchedulerTriggerMsg createSchedulerTriggerMsg() {
        CreateSchedulerTriggerMsg cmsg = new CreateSchedulerTriggerMsg();
        cmsg.setUuid(Platform.getUuid());
        cmsg.setName(name);
        cmsg.setSchedulerType("cron");
        cmsg.setCron(cron);
        cmsg.setAccountUuid("36c27e8ff05c4780bf6d2fa65700f22e");
        // Routes the message to the "scheduler" service by the new uuid, so the flow can send it
        // as is.
        bus.makeTargetServiceIdByResourceUuid(cmsg, "scheduler", cmsg.getUuid());
        return cmsg;
    }


    /**
     * The job targets resourceUuid, and delete later finds jobs by that same targetResourceUuid.
     * Its uuid is fresh on every call.
     */
    public CreateSchedulerJobMsg createSchedulerJobMsg() {
        CreateSchedulerJobMsg cmsg = new CreateSchedulerJobMsg();
        cmsg.setUuid(Platform.getUuid());
        cmsg.setType(type);
        cmsg.setTargetResourceUuid(resourceUuid);
        cmsg.setName(name);
        cmsg.setAccountUuid("36c27e8ff05c4780bf6d2fa65700f22e");
        bus.makeTargetServiceIdByResourceUuid(cmsg, "scheduler", cmsg.getUuid());
        return cmsg;
    }

    /**
     * Asynchronous: the result arrives only through completion, which the chain's done or error
     * handler calls exactly once.
     */
    public void create(Completion completion) {
        FlowChain chain = FlowChainBuilder.newShareFlowChain();
        chain.setName(String.format("create-iam2-%s-LoginExpired-add-schedulejob", resourceUuid));
        chain.then(new CreateSchedulerChain(this, completion))
                .start();
    }



    /**
     * The errors list is created here and handed to the chain, whose error handler appends the
     * failing code before failing completion.
     */
    public void delete(Completion completion) {
        List<ErrorCode> errors = new ArrayList<>();

        // jobs targeting this resource and the triggers bound to them
        List<String> schedulerJobUuids = Q.New(SchedulerJobVO.class)
                .select(ResourceVO_.uuid)
                .eq(SchedulerJobVO_.targetResourceUuid, resourceUuid)
                .listValues();
        // Trigger uuids are read through the job-to-trigger reference rows before any job is
        // deleted, while those rows can still link them.
        List<String> schedulerTriggerUuids = Q.New(SchedulerJobSchedulerTriggerRefVO.class)
                .select(SchedulerJobSchedulerTriggerRefVO_.schedulerTriggerUuid)
                .in(SchedulerJobSchedulerTriggerRefVO_.schedulerJobUuid, schedulerJobUuids)
                .listValues();
        // Every delete message is built and routed up front, so the flows only have to send them.
        List<DeleteSchedulerTriggerMsg> deleteSchedulerTriggerMsgs = schedulerTriggerUuids.stream().map(this::deleteTriggerMsg).collect(Collectors.toList());
        List<DeleteSchedulerJobMsg> jobMsgs = schedulerJobUuids.stream().map(this::deleteJobMsg).collect(Collectors.toList());


        FlowChain chain = FlowChainBuilder.newShareFlowChain();
        chain.setName("delete-chedulerJob-resources");
        chain.then(new DeleteSchedulerChain(this, jobMsgs, deleteSchedulerTriggerMsgs, completion, errors))
                .start();

    }

    /**
     * Routes by the trigger's own uuid to the "scheduler" service.
     */
    private DeleteSchedulerTriggerMsg deleteTriggerMsg(String triggerUuid) {
        DeleteSchedulerTriggerMsg deleteSchedulerTriggerMsg = new DeleteSchedulerTriggerMsg();
        deleteSchedulerTriggerMsg.setUuid(triggerUuid);
        bus.makeTargetServiceIdByResourceUuid(deleteSchedulerTriggerMsg, "scheduler", triggerUuid);
        return deleteSchedulerTriggerMsg;
    }

    /**
     * Routes by the job's own uuid to the "scheduler" service.
     */
    private DeleteSchedulerJobMsg deleteJobMsg(String jobUuid) {
        DeleteSchedulerJobMsg deleteSchedulerJobMsg = new DeleteSchedulerJobMsg();
        deleteSchedulerJobMsg.setUuid(jobUuid);
        bus.makeTargetServiceIdByResourceUuid(deleteSchedulerJobMsg, "scheduler", jobUuid);
        return deleteSchedulerJobMsg;
    }
}
