/*
 * AroundClosure whose run calls IAM2ProjectBase$4$1.fail_aroundBody6 with the instance from
 * args[0] and the ErrorCode from state[1], then returns null.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class IAM2ProjectBase$4$1$AjcClosure7 extends AroundClosure { 
	
	public Object run(Object[] args) {
		Object[] state = this.state;
		IAM2ProjectBase$4$1.fail_aroundBody6((IAM2ProjectBase$4$1)args[0],(ErrorCode)state[1] );
		return null;
	}
	
	public IAM2ProjectBase$4$1$AjcClosure7(Object[] args) {
		super(args);
	}
}
