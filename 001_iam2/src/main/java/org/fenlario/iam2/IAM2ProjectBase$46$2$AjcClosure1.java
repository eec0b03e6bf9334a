/*
 * Lets AsyncBackupAspect's advice proceed into done_aroundBody0. The completion comes from index 0
 * of run's arguments and the ErrorCodeList from index 1 of the construction array.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

// Around closure running done(ErrorCodeList) inside AsyncBackupAspect
public class IAM2ProjectBase$46$2$AjcClosure1 extends AroundClosure {

	public IAM2ProjectBase$46$2$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		IAM2ProjectBase$46$2 instance = (IAM2ProjectBase$46$2)args[0];
		IAM2ProjectBase$46$2.done_aroundBody0(instance,(ErrorCodeList) state[1]);
		return null;
	}
}
