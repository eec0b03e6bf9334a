/*
 * Around-advice closure that calls the error handler's body with two kinds of input: the handler
 * passed to run, and the error code and data captured at construction.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class IAM2VirtualIDBase$4$AjcClosure1 extends AroundClosure {

	public IAM2VirtualIDBase$4$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = ((Object[]) this.state);
		IAM2VirtualIDBase$4.handle_aroundBody0(
				(IAM2VirtualIDBase$4) args[0], (ErrorCode) state[1], (Map) state[2]);
		return null;
	}
}
