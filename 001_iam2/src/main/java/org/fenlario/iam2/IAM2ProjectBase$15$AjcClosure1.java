/*
 * Around-advice closure that, when the advice proceeds, calls IAM2ProjectBase$15.done_aroundBody0
 * on the instance taken from args[0].
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ProjectBase$15$AjcClosure1 extends AroundClosure { 

	public IAM2ProjectBase$15$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;

IAM2ProjectBase$15.done_aroundBody0((IAM2ProjectBase$15) args[0]);
		return null;
	}

}
