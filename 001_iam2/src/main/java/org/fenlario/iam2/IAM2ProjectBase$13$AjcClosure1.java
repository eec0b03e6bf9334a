/*
 * Around-advice closure that, when AsyncBackupAspect's advice proceeds, calls handle_aroundBody0
 * with the handler from args[0], the error code from state[1] and the flow data from state[2].
 */
package org.fenlario.iam2;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class IAM2ProjectBase$13$AjcClosure1 extends AroundClosure { 

	public IAM2ProjectBase$13$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;

IAM2ProjectBase$13.handle_aroundBody0((IAM2ProjectBase$13) args[0], (ErrorCode)state[1], (Map)state[2]);
		return null;
	}

}
