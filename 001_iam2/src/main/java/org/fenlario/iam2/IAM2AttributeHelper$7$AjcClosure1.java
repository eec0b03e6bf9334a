/*
 * Around closure for IAM2AttributeHelper$7.handle: when the AsyncBackup advice proceeds, it runs
 * handle_aroundBody0.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public
class IAM2AttributeHelper$7$AjcClosure1 extends AroundClosure {
    public
    IAM2AttributeHelper$7$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // The handler is taken from the proceed arguments, while errCode and data come from slots
        // 1 and 2 of the array captured at construction.
        IAM2AttributeHelper$7.handle_aroundBody0((IAM2AttributeHelper$7)args[0], (ErrorCode)state[1], (Map)state[2]
        );
        return null;
    }
}
