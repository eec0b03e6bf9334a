/*
 * Lets an around advice proceed into lambda$0_aroundBody0 of IAM2ProjectBase$46. Its six arguments
 * come from the construction array in this order: the IAM2ProjectBase$46 instance, the
 * APIUpdateIAM2ProjectMsg, the IAM2ProjectInventory, the extension point, the WhileCompletion and
 * the JoinPoint.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.iam2.api.APIUpdateIAM2ProjectMsg;
import org.fenlario.iam2.entity.IAM2ProjectInventory;

// Around closure running the body of lambda$0 with its captured state
public class IAM2ProjectBase$46$AjcClosure1 extends AroundClosure {

	public IAM2ProjectBase$46$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		IAM2ProjectBase$46.lambda$0_aroundBody0((IAM2ProjectBase$46) state[0], (APIUpdateIAM2ProjectMsg)state[1],(IAM2ProjectInventory)state[2],(IAM2ProjectExtensionPoint)state[3],(WhileCompletion)state[4], (JoinPoint) state[5]);
		return null;
	}
}
