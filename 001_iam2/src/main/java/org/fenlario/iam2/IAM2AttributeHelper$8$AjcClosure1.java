/*
 * Around closure for IAM2AttributeHelper$8.handle; on proceed it calls handle_aroundBody0 with the
 * handler from the proceed arguments and data from state slot 1.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public
class IAM2AttributeHelper$8$AjcClosure1 extends AroundClosure {
    public
    IAM2AttributeHelper$8$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        IAM2AttributeHelper$8.handle_aroundBody0((IAM2AttributeHelper$8)args[0], (Map)state[1]
        );
        return null;
    }
}
