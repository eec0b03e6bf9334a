// Stand-in for the host: a chain of flow steps run in order, rolled back in reverse order on failure.
package org.fenlario.header.core.workflow;

public interface FlowChain {
    FlowChain then(Flow flow);

    FlowChain done(FlowDoneHandler handler);

    FlowChain error(FlowErrorHandler handler);

    FlowChain setName(String name);

    void start();
}
