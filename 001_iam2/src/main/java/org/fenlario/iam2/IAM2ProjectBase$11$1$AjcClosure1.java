/*
 * Around-advice closure that, when CompletionSingleCallAspect's advice proceeds, calls
 * success_aroundBody0 on the completion from args[0], which advances its flow trigger.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ProjectBase$11$1$AjcClosure1 extends AroundClosure { 

	public IAM2ProjectBase$11$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;

IAM2ProjectBase$11$1.success_aroundBody0((IAM2ProjectBase$11$1) args[0]);
		return null;
	}

}
