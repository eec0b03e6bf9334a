/*
 * Around-advice closure that, when AsyncBackupAspect's advice proceeds, calls success_aroundBody2
 * on the completion from args[0], which then enters CompletionSingleCallAspect's advice.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ProjectBase$11$1$AjcClosure3 extends AroundClosure { 

	public IAM2ProjectBase$11$1$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;

IAM2ProjectBase$11$1.success_aroundBody2((IAM2ProjectBase$11$1) args[0]);
		return null;
	}

}
