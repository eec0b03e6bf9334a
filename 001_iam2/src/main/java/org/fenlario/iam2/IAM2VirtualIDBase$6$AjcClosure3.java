/*
 * Outer run closure used by the async backup advice; it calls run_aroundBody2, which adds the
 * log-safe advice layer before the real body.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class IAM2VirtualIDBase$6$AjcClosure3 extends AroundClosure {

	public IAM2VirtualIDBase$6$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = ((Object[]) this.state);
		IAM2VirtualIDBase$6.run_aroundBody2(
				(IAM2VirtualIDBase$6) args[0], (SyncTaskChain) state[1]);
		return null;
	}
}
