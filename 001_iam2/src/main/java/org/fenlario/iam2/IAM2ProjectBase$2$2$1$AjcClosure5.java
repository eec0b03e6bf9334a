/*
 * Innermost failure closure: run takes the completion from the array given to run and the error
 * code from captured state, then calls fail_aroundBody4.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

//生成的代码，Aop切面
public class IAM2ProjectBase$2$2$1$AjcClosure5 extends AroundClosure {
    public IAM2ProjectBase$2$2$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase$2$2$1.fail_aroundBody4((IAM2ProjectBase$2$2$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
