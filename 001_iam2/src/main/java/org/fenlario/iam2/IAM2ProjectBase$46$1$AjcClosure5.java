/*
 * Lets CompletionSingleCallAspect's advice proceed into fail_aroundBody4. The completion comes
 * from index 0 of run's arguments, while the ErrorCode is read from index 1 of the array given at
 * construction.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

// Around closure running the fail(ErrorCode) body inside CompletionSingleCallAspect
public class IAM2ProjectBase$46$1$AjcClosure5 extends AroundClosure {

	public IAM2ProjectBase$46$1$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		IAM2ProjectBase$46$1 instance = (IAM2ProjectBase$46$1)args[0];
		IAM2ProjectBase$46$1.fail_aroundBody4(instance,(ErrorCode) state[1]);
		return null;
	}
}
