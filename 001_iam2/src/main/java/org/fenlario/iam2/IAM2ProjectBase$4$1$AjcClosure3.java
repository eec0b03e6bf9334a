/*
 * AroundClosure whose run passes the instance in args[0] to
 * IAM2ProjectBase$4$1.success_aroundBody2 and returns null. It forwards no reply or error.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ProjectBase$4$1$AjcClosure3 extends AroundClosure { 
	
	public Object run(Object[] args) {
		Object[] state = this.state;
		IAM2ProjectBase$4$1.success_aroundBody2((IAM2ProjectBase$4$1)args[0] );
		return null;
	}
	
	public IAM2ProjectBase$4$1$AjcClosure3(Object[] args) {
		super(args);
	}
}
