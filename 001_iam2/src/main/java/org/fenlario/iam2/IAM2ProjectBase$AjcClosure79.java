/*
 * Closure for IAM2ProjectBase.access$6 with the same four-slot layout as the access$4 closure:
 * target, RemoveIAM2VirtualIDsFromProjectMsg, Completion, JoinPoint. run casts them and calls
 * access$6's body, then returns null.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.iam2.message.RemoveIAM2VirtualIDsFromProjectMsg;

public class IAM2ProjectBase$AjcClosure79 extends AroundClosure {
    public IAM2ProjectBase$AjcClosure79(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase.access$6_aroundBody78((IAM2ProjectBase)state[0], (RemoveIAM2VirtualIDsFromProjectMsg)state[1], (Completion)state[2], (JoinPoint)state[3]);
        return null;
    }
}
