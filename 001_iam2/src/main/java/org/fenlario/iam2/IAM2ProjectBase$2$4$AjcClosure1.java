/*
 * Around-closure for the flow's done handler: run passes the handler and the flow data map from
 * captured state to handle_aroundBody0.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

//生成的代码，Aop切面
public class IAM2ProjectBase$2$4$AjcClosure1 extends AroundClosure {
    public IAM2ProjectBase$2$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase$2$4.handle_aroundBody0((IAM2ProjectBase$2$4) args[0], (Map) state[1]);
        return null;
    }
}
