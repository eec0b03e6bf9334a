// Stand-in for the host: a flow chain built from ShareFlows.
package org.fenlario.core.workflow;

public class ShareFlowChain extends SimpleFlowChain {
}
