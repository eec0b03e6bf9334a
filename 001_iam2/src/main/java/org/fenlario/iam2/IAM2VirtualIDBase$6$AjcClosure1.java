/*
 * Innermost run closure: calls run_aroundBody0 with the task passed to run and the sync task chain
 * captured at slot 1.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class IAM2VirtualIDBase$6$AjcClosure1 extends AroundClosure {

	public IAM2VirtualIDBase$6$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = ((Object[]) this.state);
		IAM2VirtualIDBase$6.run_aroundBody0(
				(IAM2VirtualIDBase$6) args[0], (SyncTaskChain) state[1]);
		return null;
	}
}
