/*
 * AroundClosure for the single-call advice in IAM2ProjectBase$36. Its run passes the completion
 * from args[0] to done_aroundBody0, which publishes the event.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ProjectBase$36$AjcClosure1 extends AroundClosure {

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		IAM2ProjectBase$36.done_aroundBody0((IAM2ProjectBase$36) args[0]);
		return null;
	}

	public IAM2ProjectBase$36$AjcClosure1(Object[] args) {
		super(args);
	}
}
