// Stand-in for the host: the ShareFlow of the core workflow package.
package org.fenlario.core.workflow;

public abstract class ShareFlow extends org.fenlario.header.core.workflow.ShareFlow {
}
