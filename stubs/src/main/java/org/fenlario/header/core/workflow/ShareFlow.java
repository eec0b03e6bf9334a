// Stand-in for the host: a group of flow steps sharing the fields of one object; setup() adds the steps and handlers.
package org.fenlario.header.core.workflow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ShareFlow implements Flow {
    private final List<Flow> flows = new ArrayList<>();
    private FlowDoneHandler doneHandler;
    private FlowErrorHandler errorHandler;

    public abstract void setup();

    public void flow(Flow flow) {
        flows.add(flow);
    }

    public void done(FlowDoneHandler handler) {
        doneHandler = handler;
    }

    public void error(FlowErrorHandler handler) {
        errorHandler = handler;
    }

    public List<Flow> getFlows() {
        return flows;
    }

    public FlowDoneHandler getDoneHandler() {
        return doneHandler;
    }

    public FlowErrorHandler getErrorHandler() {
        return errorHandler;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        throw new IllegalStateException("a ShareFlow is expanded by the chain it is added to");
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        trigger.rollback();
    }
}
