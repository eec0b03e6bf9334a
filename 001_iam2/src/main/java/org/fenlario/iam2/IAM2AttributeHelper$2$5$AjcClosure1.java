/*
 * Runs the error handler's body: the handler comes from run's argument array, and the error code
 * and map come from slots 1 and 2 of the packed state.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class IAM2AttributeHelper$2$5$AjcClosure1 extends AroundClosure
{
    public IAM2AttributeHelper$2$5$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        IAM2AttributeHelper$2$5.handle_aroundBody0((IAM2AttributeHelper$2$5)array[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}
