/*
 * Outer failure closure: the async backup advice runs it, and it calls fail_aroundBody6 with the
 * captured error code to add the single-call layer.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class IAM2VirtualIDBase$6$1$AjcClosure7 extends AroundClosure {

	public IAM2VirtualIDBase$6$1$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = ((Object[]) this.state);
		IAM2VirtualIDBase$6$1.fail_aroundBody6(
				(IAM2VirtualIDBase$6$1) args[0], (ErrorCode) state[1]);
		return null;
	}
}
