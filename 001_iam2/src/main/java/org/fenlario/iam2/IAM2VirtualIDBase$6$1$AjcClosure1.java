/*
 * Innermost success closure: runs success_aroundBody0, the body that sends the reply and advances
 * the task chain.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2VirtualIDBase$6$1$AjcClosure1 extends AroundClosure {

	public IAM2VirtualIDBase$6$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = ((Object[]) this.state);
		IAM2VirtualIDBase$6$1.success_aroundBody0(
				(IAM2VirtualIDBase$6$1) args[0]);
		return null;
	}
}
