/*
 * Lets AsyncBackupAspect's advice proceed into fail_aroundBody6. The completion comes from index 0
 * of run's arguments, and the ErrorCode from index 1 of the construction array.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

// Around closure running fail(ErrorCode) inside AsyncBackupAspect
public class IAM2ProjectBase$46$1$AjcClosure7 extends AroundClosure {

	public IAM2ProjectBase$46$1$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		IAM2ProjectBase$46$1 instance = (IAM2ProjectBase$46$1)args[0];
		IAM2ProjectBase$46$1.fail_aroundBody6(instance,(ErrorCode) state[1]);
		return null;
	}
}
