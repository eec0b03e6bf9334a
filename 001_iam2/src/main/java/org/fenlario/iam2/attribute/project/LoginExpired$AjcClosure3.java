/*
 * Holds the arguments of a takeIAM2ProjectLoginExpired call so that AspectJ around advice can
 * later run the method's original body.
 */
package org.fenlario.iam2.attribute.project;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class LoginExpired$AjcClosure3 extends AroundClosure {
	public LoginExpired$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		// The values are read from the constructor's state array rather than from the run
		// arguments; null is returned because the body returns void.
		LoginExpired.takeIAM2ProjectLoginExpired_aroundBody2((LoginExpired)state[0],(String)state[1],(String)state[2],(ReturnValueCompletion)state[3],(JoinPoint) state[4]);
		return null;
	}
}
