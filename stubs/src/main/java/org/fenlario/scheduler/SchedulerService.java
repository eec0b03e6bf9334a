// Stand-in for the host: the scheduler service; keeps jobs and triggers and fires them with Quartz.
package org.fenlario.scheduler;

import java.util.List;
import java.util.Properties;

import org.quartz.CronExpression;
import org.quartz.CronScheduleBuilder;
import org.quartz.Job;
import org.quartz.JobBuilder;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.TriggerBuilder;
import org.quartz.impl.StdSchedulerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.AbstractService;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.scheduler.SchedulerJobInventory;
import org.fenlario.header.scheduler.SchedulerJobSchedulerTriggerRefVO;
import org.fenlario.header.scheduler.SchedulerJobSchedulerTriggerRefVO_;
import org.fenlario.header.scheduler.SchedulerJobVO;
import org.fenlario.header.scheduler.SchedulerTriggerInventory;
import org.fenlario.header.scheduler.SchedulerTriggerVO;
import org.fenlario.scheduler.iam2.AddIAM2ProjectLoginExpiredExtensionPoint;
import org.fenlario.scheduler.iam2.CancelIAM2ProjectLoginExpiredExtensionPoint;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class SchedulerService extends AbstractService {
    private static final CLogger logger = Utils.getLogger(SchedulerService.class);
    public static final String SERVICE_ID = "scheduler";

    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private PluginRegistry pluginRgty;

    private Scheduler quartz;

    public static class FireJob implements Job {
        @Override
        public void execute(JobExecutionContext ctx) throws JobExecutionException {
            try {
                SchedulerService s = (SchedulerService) ctx.getScheduler().getContext().get("service");
                s.fire(ctx.getMergedJobDataMap().getString("jobUuid"));
            } catch (SchedulerException e) {
                throw new JobExecutionException(e);
            }
        }
    }

    @Override
    public String getId() {
        return SERVICE_ID;
    }

    @Override
    public boolean start() {
        Properties p = new Properties();
        p.setProperty("org.quartz.scheduler.instanceName", "host-scheduler");
        p.setProperty("org.quartz.scheduler.skipUpdateCheck", "true");
        p.setProperty("org.quartz.threadPool.threadCount", "2");
        p.setProperty("org.quartz.jobStore.class", "org.quartz.simpl.RAMJobStore");
        try {
            quartz = new StdSchedulerFactory(p).getScheduler();
            quartz.getContext().put("service", this);
            quartz.start();
        } catch (SchedulerException e) {
            throw new CloudRuntimeException(e);
        }
        return true;
    }

    @Override
    public boolean stop() {
        try {
            quartz.shutdown();
        } catch (SchedulerException e) {
            logger.warn(e.getMessage());
        }
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        MessageReply reply;
        try {
            if (msg instanceof CreateSchedulerTriggerMsg) {
                reply = handle((CreateSchedulerTriggerMsg) msg);
            } else if (msg instanceof CreateSchedulerJobMsg) {
                reply = handle((CreateSchedulerJobMsg) msg);
            } else if (msg instanceof AddSchedulerJobToSchedulerTriggerMsg) {
                reply = handle((AddSchedulerJobToSchedulerTriggerMsg) msg);
            } else if (msg instanceof DeleteSchedulerJobMsg) {
                reply = handle((DeleteSchedulerJobMsg) msg);
            } else if (msg instanceof DeleteSchedulerTriggerMsg) {
                reply = handle((DeleteSchedulerTriggerMsg) msg);
            } else {
                bus.dealWithUnknownMessage(msg);
                return;
            }
        } catch (SchedulerException e) {
            reply = new MessageReply();
            reply.setError(Platform.operr("scheduler error: %s", e.getMessage()));
        }
        bus.reply(msg, reply);
    }

    private MessageReply handle(CreateSchedulerTriggerMsg msg) {
        CreateSchedulerTriggerReply reply = new CreateSchedulerTriggerReply();
        if (!"cron".equals(msg.getSchedulerType()) || msg.getCron() == null || !CronExpression.isValidExpression(msg.getCron())) {
            reply.setError(Platform.argerr("invalid scheduler trigger[type:%s, cron:%s]", msg.getSchedulerType(), msg.getCron()));
            return reply;
        }
        SchedulerTriggerVO vo = new SchedulerTriggerVO();
        vo.setUuid(msg.getUuid() != null ? msg.getUuid() : Platform.getUuid());
        vo.setName(msg.getName());
        vo.setSchedulerType(msg.getSchedulerType());
        vo.setCron(msg.getCron());
        dbf.persist(vo);
        reply.setInventory(SchedulerTriggerInventory.valueOf(vo));
        return reply;
    }

    private MessageReply handle(CreateSchedulerJobMsg msg) {
        SchedulerJobVO vo = new SchedulerJobVO();
        vo.setUuid(msg.getUuid() != null ? msg.getUuid() : Platform.getUuid());
        vo.setName(msg.getName());
        vo.setJobType(msg.getType());
        vo.setTargetResourceUuid(msg.getTargetResourceUuid());
        dbf.persist(vo);
        CreateSchedulerJobReply reply = new CreateSchedulerJobReply();
        reply.setInventory(SchedulerJobInventory.valueOf(vo));
        return reply;
    }

    private MessageReply handle(AddSchedulerJobToSchedulerTriggerMsg msg) throws SchedulerException {
        MessageReply reply = new MessageReply();
        SchedulerJobVO job = dbf.findByUuid(msg.getSchedulerJobUuid(), SchedulerJobVO.class);
        SchedulerTriggerVO trigger = dbf.findByUuid(msg.getSchedulerTriggerUuid(), SchedulerTriggerVO.class);
        if (job == null || trigger == null) {
            reply.setError(Platform.operr("scheduler job[uuid:%s] or trigger[uuid:%s] not found", msg.getSchedulerJobUuid(), msg.getSchedulerTriggerUuid()));
            return reply;
        }
        SchedulerJobSchedulerTriggerRefVO ref = new SchedulerJobSchedulerTriggerRefVO();
        ref.setUuid(Platform.getUuid());
        ref.setSchedulerJobUuid(job.getUuid());
        ref.setSchedulerTriggerUuid(trigger.getUuid());
        dbf.persist(ref);

        JobKey key = new JobKey(trigger.getUuid(), job.getUuid());
        quartz.scheduleJob(JobBuilder.newJob(FireJob.class).withIdentity(key)
                        .usingJobData("jobUuid", job.getUuid()).build(),
                TriggerBuilder.newTrigger().withIdentity(trigger.getUuid(), job.getUuid())
                        .withSchedule(CronScheduleBuilder.cronSchedule(trigger.getCron())).build());
        return reply;
    }

    private MessageReply handle(DeleteSchedulerJobMsg msg) throws SchedulerException {
        for (SchedulerJobSchedulerTriggerRefVO ref : refs(SchedulerJobSchedulerTriggerRefVO_.schedulerJobUuid, msg.getUuid())) {
            unschedule(ref);
        }
        if (msg.getUuid() != null && dbf.findByUuid(msg.getUuid(), SchedulerJobVO.class) != null) {
            dbf.removeByPrimaryKey(msg.getUuid(), SchedulerJobVO.class);
        }
        return new MessageReply();
    }

    private MessageReply handle(DeleteSchedulerTriggerMsg msg) throws SchedulerException {
        for (SchedulerJobSchedulerTriggerRefVO ref : refs(SchedulerJobSchedulerTriggerRefVO_.schedulerTriggerUuid, msg.getUuid())) {
            unschedule(ref);
        }
        if (msg.getUuid() != null && dbf.findByUuid(msg.getUuid(), SchedulerTriggerVO.class) != null) {
            dbf.removeByPrimaryKey(msg.getUuid(), SchedulerTriggerVO.class);
        }
        return new MessageReply();
    }

    private List<SchedulerJobSchedulerTriggerRefVO> refs(javax.persistence.metamodel.SingularAttribute attr, String uuid) {
        if (uuid == null) {
            return new java.util.ArrayList<>();
        }
        return Q.New(SchedulerJobSchedulerTriggerRefVO.class).eq(attr, uuid).list();
    }

    private void unschedule(SchedulerJobSchedulerTriggerRefVO ref) throws SchedulerException {
        quartz.deleteJob(new JobKey(ref.getSchedulerTriggerUuid(), ref.getSchedulerJobUuid()));
        SQL.New(SchedulerJobSchedulerTriggerRefVO.class).eq(SchedulerJobSchedulerTriggerRefVO_.uuid, ref.getUuid()).hardDelete();
    }

    void fire(String jobUuid) {
        SchedulerJobVO job = dbf.findByUuid(jobUuid, SchedulerJobVO.class);
        if (job == null) {
            return;
        }
        ReturnValueCompletion<Object> completion = new ReturnValueCompletion<Object>((AsyncBackup) null) {
            @Override
            public void success(Object returnValue) {
                logger.debug(String.format("scheduler job[uuid:%s, type:%s] done", jobUuid, job.getJobType()));
            }

            @Override
            public void fail(ErrorCode errorCode) {
                logger.warn(String.format("scheduler job[uuid:%s, type:%s] failed: %s", jobUuid, job.getJobType(), errorCode));
            }
        };
        try {
            run(job, completion);
        } catch (RuntimeException e) {
            logger.warn(String.format("scheduler job[uuid:%s, type:%s] failed: %s", jobUuid, job.getJobType(), e));
        }
    }

    private void run(SchedulerJobVO job, ReturnValueCompletion<Object> completion) {
        String jobUuid = job.getUuid();
        if ("addIAM2ProjectLoginExpired".equals(job.getJobType())) {
            for (Object o : pluginRgty.getExtensionList(AddIAM2ProjectLoginExpiredExtensionPoint.class)) {
                AddIAM2ProjectLoginExpiredExtensionPoint ext = (AddIAM2ProjectLoginExpiredExtensionPoint) o;
                ErrorCode err = ext.allowStateChange(job.getTargetResourceUuid());
                if (err != null) {
                    logger.debug(String.format("scheduler job[uuid:%s] skipped: %s", jobUuid, err));
                    continue;
                }
                ext.takeIAM2ProjectLoginExpired(job.getTargetResourceUuid(), jobUuid, completion);
            }
        } else if ("cancelIAM2ProjectLoginExpired".equals(job.getJobType())) {
            for (Object ext : pluginRgty.getExtensionList(CancelIAM2ProjectLoginExpiredExtensionPoint.class)) {
                ((CancelIAM2ProjectLoginExpiredExtensionPoint) ext).cancelIAM2ProjectLoginExpired(job.getTargetResourceUuid(), jobUuid, completion);
            }
        } else {
            logger.warn(String.format("scheduler job[uuid:%s] has no action for type[%s]", jobUuid, job.getJobType()));
        }
    }
}
