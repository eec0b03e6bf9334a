/*
 * Holds the state captured when an APIAddIAM2VirtualIDsToProjectMsg reaches IAM2ProjectBase, so
 * around advice can invoke the body later. run reads state[0] as target, state[1] as message and
 * state[2] as join point.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.iam2.api.APIAddIAM2VirtualIDsToProjectMsg;

public class IAM2ProjectBase$AjcClosure61 extends AroundClosure {
    public IAM2ProjectBase$AjcClosure61(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase.handle_aroundBody60((IAM2ProjectBase)state[0], (APIAddIAM2VirtualIDsToProjectMsg)state[1], (JoinPoint)state[2]);
        return null;
    }
}
