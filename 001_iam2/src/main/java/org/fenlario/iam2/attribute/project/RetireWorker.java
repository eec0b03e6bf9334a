/*
 * Tracks projects that are scheduled for retirement and carries out the retire action once a
 * worker decides it is due. retire() records the project uuid and policy, lets the subclass
 * prepare in setup(), and then registers the worker in the shared static map keyed by project
 * uuid. evaluateRetireWorkers() later walks that map, asks each worker skipRetireCheck() and
 * needRetire(), runs the policy's action for those that are due, and unregisters them. cancel()
 * lets the subclass undo its setup and then drops the worker from the map.
 */
package org.fenlario.iam2.attribute.project;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.ResourceDestinationMaker;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.AsyncThread;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.iam2.entity.IAM2ProjectInventory;
import org.fenlario.iam2.entity.IAM2ProjectVO;
import org.fenlario.iam2.entity.IAM2ProjectVO_;
import org.fenlario.iam2.entity.ProjectState;
import org.fenlario.iam2.message.ChangeIAM2ProjectStateMsg;
import org.fenlario.iam2.message.DeleteIAM2ProjectMsg;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public abstract class RetireWorker {
    private static final CLogger logger = Utils.getLogger(RetireWorker.class);

    @Autowired
    protected ThreadFacade thdf;

    @Autowired
    protected CloudBus bus;

    @Autowired
    private ResourceDestinationMaker destinationMaker;

    private String uuid;

    private RetirePolicy retirePolicy;

    // project uuid -> RetireWorker
    public static Map<String, RetireWorker> retireWorkers = new ConcurrentHashMap<>();

    /**
     * Entries are removed through the iterator, so the map can be pruned during the walk. Because
     * ConcurrentHashMap iterators are weakly consistent, a worker registered during the walk may
     * or may not be seen. Workers that are skipped or not yet due stay registered for the next
     * call.
     */
    public static void evaluateRetireWorkers() {
        Iterator<Map.Entry<String, RetireWorker>> it = retireWorkers.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, RetireWorker> entry = it.next();
            RetireWorker rw = entry.getValue();
            if (rw.skipRetireCheck()) {
                continue;
            }

            if (!rw.needRetire()) {
                continue;
            }

            // Reloads the project row by its stored uuid so the action gets a current inventory
            // rather than the one passed to retire().
            IAM2ProjectVO pvo = Q.New(IAM2ProjectVO.class).eq(ResourceVO_.uuid, rw.getUuid()).find();
            rw.executeRetireAction(IAM2ProjectInventory.valueOf(pvo), rw.getRetirePolicy());
            // The worker is removed only after its action has been started, so it fires at most
            // once per registration.
            it.remove();
        }
    }

    /**
     * Both defaults return false, so a subclass that does not override needRetire() is never
     * retired by the evaluation loop.
     */
    public boolean skipRetireCheck() {
        return false;
    }

    public boolean needRetire() {
        return false;
    }

    /**
     * Drops matching workers without calling doCancel(), unlike cancel().
     */
    static void deleteIf(Predicate<? super String> filter) {
        retireWorkers.keySet().removeIf(filter);
    }

    @AsyncThread
    public void retire(IAM2ProjectInventory project, RetirePolicy policy) {
        ProjectState state = Q.New(IAM2ProjectVO.class)
                .select(IAM2ProjectVO_.state)
                .eq(ResourceVO_.uuid, project.getUuid())
                .findValue();
        // An already retired project gets no setup and no registration.
        if (state == ProjectState.Retired) {
            logger.debug(String.format("project[uuid:%s, name: %s] already retired, no retire action will be taken", project.getUuid(), project.getName()));
            return;
        }

        // uuid and policy must be stored before registration, because evaluateRetireWorkers()
        // reads them back through the getters.
        this.uuid = project.getUuid();
        this.retirePolicy = policy;

        setup(project, policy);

        if (logger.isTraceEnabled()) {
            logger.debug(String.format("setup retire task of project[uuid:%s, name: %s]", project.getUuid(), project.getName()));
        }

        // put replaces any worker already registered for this project. The replaced worker is
        // discarded without doCancel().
        retireWorkers.put(uuid, this);
    }

    abstract void setup(IAM2ProjectInventory project, RetirePolicy policy);

    @AsyncThread
    public void cancel(IAM2ProjectInventory project) {
        doCancel(project);
        retireWorkers.remove(project.getUuid());
    }

    /**
     * Synchronous variant that signals the completion only after the worker has been unregistered.
     */
    public void cancel(IAM2ProjectInventory project, NoErrorCompletion completion) {
        doCancel(project);
        retireWorkers.remove(project.getUuid());
        completion.done();
    }

    abstract void doCancel(IAM2ProjectInventory project);


    /**
     * A means other than these three does nothing, yet the caller still unregisters the worker.
     */
    void executeRetireAction(IAM2ProjectInventory project, RetirePolicy policy) {
        if (policy.means == RetirePolicy.Means.NoLogin) {
            noLogin(project);
        } else if (policy.means == RetirePolicy.Means.StopResources) {
            stopResources(project);
        } else if (policy.means == RetirePolicy.Means.DeleteProject) {
            deleteProject(project);
        }
    }

    private void deleteProject(IAM2ProjectInventory project) {
        DeleteIAM2ProjectMsg msg = new DeleteIAM2ProjectMsg();
        msg.setUuid(project.getUuid());
        // Routes the message to the iam2 service instance selected by the project uuid.
        bus.makeTargetServiceIdByResourceUuid(msg, "iam2", project.getUuid());
        bus.send(msg);
    }

    private void stopResources(IAM2ProjectInventory project) {
        // the project is put into retired state once its resources are stopped
        new ResourceStopper().stopResources(project, new NoErrorCompletion() {
            @Override
            public void done() {
                putProjectToRetireState(project.getUuid());
            }
        });
    }

    private void noLogin(IAM2ProjectInventory project) {
        putProjectToRetireState(project.getUuid());
    }

    /**
     * Sends a state change to Retired. This is used directly for NoLogin and, for StopResources,
     * only after the stopper reports done.
     */
    final void putProjectToRetireState(String puuid) {
        ChangeIAM2ProjectStateMsg msg = new ChangeIAM2ProjectStateMsg();
        msg.setState(ProjectState.Retired);
        msg.setUuid(puuid);
        bus.makeTargetServiceIdByResourceUuid(msg, "iam2", puuid);
        bus.send(msg);
    }

    public String getUuid() {
        return uuid;
    }

    public RetirePolicy getRetirePolicy() {
        return retirePolicy;
    }
}
