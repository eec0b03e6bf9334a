/*
 * Outer success closure: the async backup advice runs it, and it calls success_aroundBody2, which
 * adds the single-call advice layer.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2VirtualIDBase$6$1$AjcClosure3 extends AroundClosure {

	public IAM2VirtualIDBase$6$1$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = ((Object[]) this.state);
		IAM2VirtualIDBase$6$1.success_aroundBody2(
				(IAM2VirtualIDBase$6$1) args[0]);
		return null;
	}
}
