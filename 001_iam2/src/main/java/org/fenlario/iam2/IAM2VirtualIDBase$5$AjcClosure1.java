/*
 * Around-advice closure that calls the done handler's body with the handler passed to run and the
 * data map captured at construction.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2VirtualIDBase$5$AjcClosure1 extends AroundClosure {

	public IAM2VirtualIDBase$5$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = ((Object[]) this.state);
		IAM2VirtualIDBase$5.handle_aroundBody0(
				(IAM2VirtualIDBase$5) args[0], (Map) state[1]);
		return null;
	}
}
