/*
 * Around-closure for the while-done completion: proceeding runs done_aroundBody0 with the
 * completion from args[0] and the ErrorCodeList from the captured state's second slot.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class IAM2VirtualIDBase$13$AjcClosure1 extends AroundClosure {
    public IAM2VirtualIDBase$13$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2VirtualIDBase$13.done_aroundBody0((IAM2VirtualIDBase$13) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
