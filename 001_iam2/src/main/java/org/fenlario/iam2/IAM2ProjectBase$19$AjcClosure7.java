/*
 * Around-closure for the fail path of IAM2ProjectBase$19: when the async-backup advice proceeds,
 * run hands the completion and its error code to fail_aroundBody6.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

//生成的代码，Aop切面
public class IAM2ProjectBase$19$AjcClosure7 extends AroundClosure {
    public IAM2ProjectBase$19$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase$19.fail_aroundBody6((IAM2ProjectBase$19) args[0], (ErrorCode) state[1]);
        return null;
    }
}
