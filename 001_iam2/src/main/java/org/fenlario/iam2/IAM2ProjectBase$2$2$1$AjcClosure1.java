/*
 * Innermost success closure: run passes the completion and the captured uuid to
 * success_aroundBody0, which records the uuid and advances the flow.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;

//生成的代码，Aop切面
public class IAM2ProjectBase$2$2$1$AjcClosure1 extends AroundClosure {
    public IAM2ProjectBase$2$2$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase$2$2$1.success_aroundBody0((IAM2ProjectBase$2$2$1) args[0], (String) state[1]);
        return null;
    }
}
