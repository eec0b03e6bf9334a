/*
 * Lets CompletionSingleCallAspect's advice proceed into success_aroundBody0, taking the
 * IAM2ProjectBase$46$1 instance from index 0 of the array passed to run.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

// Around closure running the success() body inside CompletionSingleCallAspect
public class IAM2ProjectBase$46$1$AjcClosure1 extends AroundClosure {

	public IAM2ProjectBase$46$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		IAM2ProjectBase$46$1 instance = (IAM2ProjectBase$46$1)args[0];
		IAM2ProjectBase$46$1.success_aroundBody0(instance);
		return null;
	}
}
