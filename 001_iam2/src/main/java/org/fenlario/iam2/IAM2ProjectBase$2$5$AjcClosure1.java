/*
 * Around-closure for the flow's error handler: run takes the handler from its argument array and
 * the error code and data map from captured state.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

//生成的代码，Aop切面
public class IAM2ProjectBase$2$5$AjcClosure1 extends AroundClosure {
    public IAM2ProjectBase$2$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase$2$5.handle_aroundBody0((IAM2ProjectBase$2$5) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
