/*
 * Outer failure closure for the async-backup advice; run forwards the completion and error code to
 * fail_aroundBody6, which wraps the body in the single-call guard.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

//生成的代码，Aop切面
public class IAM2ProjectBase$2$2$1$AjcClosure7 extends AroundClosure {
    public IAM2ProjectBase$2$2$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase$2$2$1.fail_aroundBody6((IAM2ProjectBase$2$2$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
