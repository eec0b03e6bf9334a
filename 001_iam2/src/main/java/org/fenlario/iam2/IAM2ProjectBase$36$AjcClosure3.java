/*
 * AroundClosure for the async-backup advice in IAM2ProjectBase$36.done. Its run passes args[0] to
 * done_aroundBody2, which applies the single-call advice.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ProjectBase$36$AjcClosure3 extends AroundClosure {

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		IAM2ProjectBase$36.done_aroundBody2((IAM2ProjectBase$36) args[0]);
		return null;
	}

	public IAM2ProjectBase$36$AjcClosure3(Object[] args) {
		super(args);
	}
}
