/*
 * Around-advice closure for AsyncBackupAspect's fail advice that calls fail_aroundBody6 with the
 * completion from args[0] and the ErrorCode stored in state[1], where fail() put it.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class IAM2ProjectBase$11$1$AjcClosure7 extends AroundClosure { 

	public IAM2ProjectBase$11$1$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;

IAM2ProjectBase$11$1.fail_aroundBody6((IAM2ProjectBase$11$1) args[0], (ErrorCode)state[1]);
		return null;
	}

}
