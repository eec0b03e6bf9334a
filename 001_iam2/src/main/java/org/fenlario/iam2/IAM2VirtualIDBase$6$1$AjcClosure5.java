/*
 * Innermost failure closure: runs fail_aroundBody4 with the captured error code, which records the
 * error, replies and advances the chain.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class IAM2VirtualIDBase$6$1$AjcClosure5 extends AroundClosure {

	public IAM2VirtualIDBase$6$1$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = ((Object[]) this.state);
		IAM2VirtualIDBase$6$1.fail_aroundBody4(
				(IAM2VirtualIDBase$6$1) args[0], (ErrorCode) state[1]);
		return null;
	}
}
