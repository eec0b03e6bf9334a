/*
 * Attaches a retire-policy attribute to projects and turns its add, update and remove events into
 * calls on retire workers, chosen by the policy's type. At initialize, worker factories from the
 * plugin registry are indexed by type and a periodic task is started that calls
 * RetireWorker.evaluateRetireWorkers; a config hook restarts that task when its interval changes.
 * When this management node becomes ready, or another node joins or leaves, stored policies whose
 * attribute uuid this node manages are reloaded and scheduled again. The static factories map is
 * shared by all instances, and every event and reload looks up a worker in it.
 */
package org.fenlario.iam2.attribute.project;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.ResourceDestinationMaker;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQLBatchWithReturn;
import org.fenlario.core.thread.PeriodicTask;
import org.fenlario.core.thread.ThreadFacadeImpl;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.managementnode.ManagementNodeChangeListener;
import org.fenlario.header.managementnode.ManagementNodeInventory;
import org.fenlario.header.managementnode.ManagementNodeReadyExtensionPoint;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.iam2.IAM2GlobalConfig;
import org.fenlario.iam2.attribute.AttributeAction;
import org.fenlario.iam2.attribute.SystemAttributes;
import org.fenlario.iam2.entity.IAM2AttributeAO_;
import org.fenlario.iam2.entity.IAM2AttributeInventory;
import org.fenlario.iam2.entity.IAM2ProjectAttributeInventory;
import org.fenlario.iam2.entity.IAM2ProjectAttributeVO;
import org.fenlario.iam2.entity.IAM2ProjectAttributeVO_;
import org.fenlario.iam2.entity.IAM2ProjectInventory;
import org.fenlario.iam2.entity.IAM2ProjectVO;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class Retire implements AttributeAction, ManagementNodeChangeListener, ManagementNodeReadyExtensionPoint {
    private static final CLogger logger = Utils.getLogger(Retire.class);

    /**
     * Keyed by policy type and filled once by populateExtensions; if a type has no factory, the
     * get() lookups below return null and the call on it fails.
     */
    static Map<RetirePolicyType, ProjectRetireWorkerFactory> factories = new HashMap<RetirePolicyType, ProjectRetireWorkerFactory>();
    /**
     * Handle of the periodic evaluation task that is running now; startEvaluationTask cancels it
     * and replaces it each time it runs.
     */
    private Future evaluationTask;

    @Autowired
    private PluginRegistry pluginRgty;
    @Autowired
    private ResourceDestinationMaker destinationMaker;
    @Autowired
    private ThreadFacadeImpl thdf;

    /**
     * System attribute whose value is a policy string such as "StopResources after 2d", parsed by
     * RetirePolicy.
     */
    public static IAM2AttributeInventory RETIRE_POLICY = SystemAttributes.define("__RetirePolicy__", new IAM2ProjectAttributeInventory());

    @Override
    public Class getResourceType() {
        return IAM2ProjectVO.class;
    }

    @Override
    public String getAttributeName() {
        return RETIRE_POLICY.getName();
    }

    @Override
    public void actAtAdd(IAM2AttributeInventory inv) {
        IAM2ProjectAttributeInventory pinv = (IAM2ProjectAttributeInventory) inv;
        long count = Q.New(IAM2ProjectAttributeVO.class)
                .eq(IAM2ProjectAttributeVO_.projectUuid, pinv.getProjectUuid())
                .eq(IAM2AttributeAO_.name, RETIRE_POLICY.getName()).count();
        if (count > 1) {
            throw new OperationFailureException(Platform.operr("the project[uuid:%s, name:%s] already has a retire policy",
                    pinv.getProjectUuid(), Q.New(IAM2ProjectVO.class).eq(ResourceVO_.uuid, pinv.getProjectUuid()).find().getName()));
        }

        // Parsing with errorOnExpired true makes a time in the past throw
        // OperationFailureException before any worker is called.
        RetirePolicy policy = new RetirePolicy(inv.getValue());
        IAM2ProjectVO pvo = Q.New(IAM2ProjectVO.class).eq(ResourceVO_.uuid, pinv.getProjectUuid()).find();
        factories.get(policy.type).getRetireWorker().retire(IAM2ProjectInventory.valueOf(pvo), policy);
    }

    @Override
    public void actAtUpdate(IAM2AttributeInventory inv) {
        IAM2ProjectAttributeInventory pinv = (IAM2ProjectAttributeInventory) inv;
        IAM2ProjectVO pvo = Q.New(IAM2ProjectVO.class).eq(ResourceVO_.uuid, pinv.getProjectUuid()).find();

        // existing policy cleanup first, then apply new policy
        RetirePolicy policy = new RetirePolicy(pinv.getValue());
        // Both cancel and retire use the worker for the new policy's type. The new value is parsed
        // strictly first, so a past time fails before anything is cancelled.
        factories.get(policy.type).getRetireWorker().cancel(IAM2ProjectInventory.valueOf(pvo), new NoErrorCompletion() {
            @Override
            public void done() {
                factories.get(policy.type).getRetireWorker().retire(IAM2ProjectInventory.valueOf(pvo), policy);
            }
        });
    }

    @Override
    public void actAtRemove(IAM2AttributeInventory inv) {
        IAM2ProjectAttributeInventory pinv = (IAM2ProjectAttributeInventory) inv;
        IAM2ProjectVO pvo = Q.New(IAM2ProjectVO.class).eq(ResourceVO_.uuid, pinv.getProjectUuid()).find();
        // Parsed with errorOnExpired false, so a time policy that has already expired can still be
        // removed and its worker cancelled.
        RetirePolicy policy = new RetirePolicy(pinv.getValue(), false);
        factories.get(policy.type).getRetireWorker().cancel(IAM2ProjectInventory.valueOf(pvo));
    }

    /**
     * Factories are loaded first so that the task and later reloads can find workers. The task
     * then starts with the current interval, and only after that is the change hook installed.
     */
    public void initialize() {
        populateExtensions();
        startEvaluationTask();
        setupGlobalConfig();
    }

    private void setupGlobalConfig() {
        // Any change to the evaluation interval cancels the running task and submits a new one.
        IAM2GlobalConfig.PROJECT_RETIRE_EVALUATION_INTERVAL.installUpdateExtension((oldConfig, newConfig) -> startEvaluationTask());
    }

    /**
     * Synchronized so that initialize and the config hook cannot both submit a task and lose the
     * handle to one of them; cancel(true) may interrupt an evaluation that is running.
     */
    private synchronized void startEvaluationTask() {
        if (evaluationTask != null) {
            evaluationTask.cancel(true);
        }

        evaluationTask = thdf.submitPeriodicTask(new PeriodicTask() {
            @Override
            public TimeUnit getTimeUnit() {
                return TimeUnit.SECONDS;
            }

            @Override
            public long getInterval() {
                // Read in seconds from global config; for example, a value of 60 means one
                // evaluation every 60 seconds.
                return IAM2GlobalConfig.PROJECT_RETIRE_EVALUATION_INTERVAL.value(Long.class);
            }

            @Override
            public String getName() {
                return "project-retire-check-task";
            }

            @Override
            public void run() {
                RetireWorker.evaluateRetireWorkers();
            }
        });
    }

    private void populateExtensions() {
        // Two factories that report the same type raise CloudRuntimeException naming both classes,
        // so each type maps to exactly one factory.
        for (ProjectRetireWorkerFactory factory : pluginRgty.getExtensionList(ProjectRetireWorkerFactory.class)) {
            ProjectRetireWorkerFactory old = factories.get(factory.getRetirePolicyType());
            if (old != null) {
                throw new CloudRuntimeException(String.format("duplicate ProjectRetireWorkerFactory[%s, %s] for type[%s]",
                        factory.getClass().getName(), old.getClass().getName(), factory.getRetirePolicyType().toString()));
            }

            factories.put(factory.getRetirePolicyType(), factory);
        }
    }

    // reload the persisted retire policies managed by this node and hand them to their retire workers
    public void loadTasks() {
        // Runs in one SQL batch. It counts the retire-policy rows, then pages through them 1000 at
        // a time (2500 rows take three pages) and keeps only rows whose attribute uuid the
        // destination maker assigns to this node.
        List<RetireBundle> bundles = new SQLBatchWithReturn<List<RetireBundle>>() {
            @Override
            protected List<RetireBundle> scripts() {
                List<RetireBundle> ret = new ArrayList<RetireBundle>();

                long count = q(IAM2ProjectAttributeVO.class)
                        .eq(IAM2AttributeAO_.name, RETIRE_POLICY.getName()).count();
                sql("select vo from IAM2ProjectAttributeVO vo where vo.name = :retirePolicy", IAM2ProjectAttributeVO.class)
                        .param("retirePolicy", RETIRE_POLICY.getName())
                        .limit(1000)
                        .paginate(count, vos -> vos.forEach(attr -> {
                            if (!destinationMaker.isManagedByUs(attr.getUuid())) {
                                return;
                            }

                            RetireBundle bundle = new RetireBundle(Retire.this);
                            bundle.project = findByUuid(attr.getProjectUuid(), IAM2ProjectVO.class);
                            // errorOnExpired is false, so expired time policies are still reloaded
                            // and handed to their worker.
                            bundle.policy = new RetirePolicy(attr.getValue(), false);
                            ret.add(bundle);
                        }));

                return ret;
            }
        }.execute();

        // With nothing managed here, deleteIf is skipped as well, so any existing worker entries
        // stay as they are.
        if (bundles.isEmpty()) {
            return;
        }

        // Drops worker entries whose key equals no loaded project's uuid, such as projects now
        // owned by another node, before the loaded ones are scheduled again.
        RetireWorker.deleteIf(k -> bundles.stream().noneMatch(b -> b.project.getUuid().equals(k)));

        bundles.forEach(b -> factories.get(b.policy.type).getRetireWorker().retire((IAM2ProjectInventory) b.project.toInventory(), b.policy));
    }

    @Override
    public void nodeJoin(ManagementNodeInventory inv) {
        logger.debug(String.format("management node[uuid:%s] join, reload evaluate tasks", inv.getUuid()));
        loadTasks();
    }

    @Override
    public void nodeLeft(ManagementNodeInventory inv) {
        logger.debug(String.format("management node[uuid:%s] left, reload evaluate tasks", inv.getUuid()));
        loadTasks();
    }

    @Override
    public void iAmDead(ManagementNodeInventory inv) {

    }

    @Override
    public void iJoin(ManagementNodeInventory inv) {

    }

    @Override
    public void managementNodeReady() {
        logger.debug("management node ready, load tasks");
        loadTasks();
    }
}
