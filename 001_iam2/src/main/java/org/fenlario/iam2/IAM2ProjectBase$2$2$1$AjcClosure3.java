/*
 * Outer success closure used by the async-backup advice; run forwards the completion and uuid to
 * success_aroundBody2, which adds the single-call guard.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

//生成的代码，Aop切面
public class IAM2ProjectBase$2$2$1$AjcClosure3 extends AroundClosure {
    public IAM2ProjectBase$2$2$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase$2$2$1.success_aroundBody2((IAM2ProjectBase$2$2$1) args[0], (String) state[1]);
        return null;
    }
}
