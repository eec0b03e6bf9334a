// Stand-in for the host: runs flow steps one after another; on failure rolls back the run steps in reverse order.
package org.fenlario.core.workflow;

import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.fenlario.core.Platform.inerr;

public class SimpleFlowChain implements FlowChain {
    private static final CLogger logger = Utils.getLogger(SimpleFlowChain.class);

    private final List<Flow> flows = new ArrayList<>();
    private final List<Flow> ran = new ArrayList<>();
    private FlowDoneHandler doneHandler;
    private FlowErrorHandler errorHandler;
    private Map data = new HashMap();
    private String name;
    private ErrorCode error;

    @Override
    public FlowChain then(Flow flow) {
        if (flow instanceof org.fenlario.header.core.workflow.ShareFlow) {
            org.fenlario.header.core.workflow.ShareFlow share = (org.fenlario.header.core.workflow.ShareFlow) flow;
            share.setup();
            flows.addAll(share.getFlows());
            if (share.getDoneHandler() != null) {
                doneHandler = share.getDoneHandler();
            }
            if (share.getErrorHandler() != null) {
                errorHandler = share.getErrorHandler();
            }
        } else {
            flows.add(flow);
        }
        return this;
    }

    @Override
    public FlowChain done(FlowDoneHandler handler) {
        doneHandler = handler;
        return this;
    }

    @Override
    public FlowChain error(FlowErrorHandler handler) {
        errorHandler = handler;
        return this;
    }

    @Override
    public FlowChain setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public void start() {
        runFlow(0);
    }

    private void runFlow(int index) {
        if (index >= flows.size()) {
            if (doneHandler != null) {
                doneHandler.handle(data);
            }
            return;
        }
        Flow flow = flows.get(index);
        if (flow.skip(data)) {
            runFlow(index + 1);
            return;
        }
        ran.add(flow);
        AtomicBoolean called = new AtomicBoolean();
        FlowTrigger trigger = new FlowTrigger() {
            @Override
            public void next() {
                if (called.compareAndSet(false, true)) {
                    runFlow(index + 1);
                }
            }

            @Override
            public void fail(ErrorCode errorCode) {
                if (called.compareAndSet(false, true)) {
                    error = errorCode;
                    rollbackFlow(ran.size() - 1);
                }
            }
        };
        try {
            flow.run(trigger, data);
        } catch (OperationFailureException e) {
            trigger.fail(e.getErrorCode());
        } catch (RuntimeException e) {
            logger.warn(String.format("flow[%s] of chain[%s] threw", flow.getClass().getName(), name), e);
            trigger.fail(inerr(e.toString()));
        }
    }

    private void rollbackFlow(int index) {
        if (index < 0) {
            if (errorHandler != null) {
                errorHandler.handle(error, data);
            } else {
                logger.warn(String.format("chain[%s] failed: %s", name, error));
            }
            return;
        }
        Flow flow = ran.get(index);
        AtomicBoolean called = new AtomicBoolean();
        FlowRollback rollback = () -> {
            if (called.compareAndSet(false, true)) {
                rollbackFlow(index - 1);
            }
        };
        try {
            flow.rollback(rollback, data);
        } catch (RuntimeException e) {
            logger.warn(String.format("rollback of flow[%s] of chain[%s] threw", flow.getClass().getName(), name), e);
            rollback.rollback();
        }
    }
}
