/*
 * Lets the async backup advice continue into done_aroundBody0. run takes the completion from
 * args[0] and the ErrorCodeList from state slot 1, as done stored them.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class IAM2VirtualIDBase$3$2$AjcClosure1
extends AroundClosure {
    public IAM2VirtualIDBase$3$2$AjcClosure1(Object[] closureState) {
        super(closureState);
    }

    public Object run(Object[] args) {
        Object[] stateArgs = this.state;
        IAM2VirtualIDBase$3$2.done_aroundBody0((IAM2VirtualIDBase$3$2)args[0], (ErrorCodeList)stateArgs[1]);
        return null;
    }
}
