/*
 * Around-advice closure that, when AsyncBackupAspect's advice proceeds, calls handle_aroundBody0
 * with the handler from args[0] and the flow data from state[1].
 */
package org.fenlario.iam2;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ProjectBase$12$AjcClosure1 extends AroundClosure { 

	public IAM2ProjectBase$12$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;

IAM2ProjectBase$12.handle_aroundBody0((IAM2ProjectBase$12) args[0], (Map)state[1]);
		return null;
	}

}
