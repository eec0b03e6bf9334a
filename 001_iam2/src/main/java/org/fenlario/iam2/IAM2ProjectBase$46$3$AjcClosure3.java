/*
 * Lets AsyncBackupAspect's advice proceed into success_aroundBody2, which then applies
 * CompletionSingleCallAspect; the completion comes from index 0 of run's argument array.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

// Around closure running success() inside AsyncBackupAspect
public class IAM2ProjectBase$46$3$AjcClosure3 extends AroundClosure {

	public IAM2ProjectBase$46$3$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		IAM2ProjectBase$46$3 instance = (IAM2ProjectBase$46$3)args[0];
		IAM2ProjectBase$46$3.success_aroundBody2(instance);
		return null;
	}
}
