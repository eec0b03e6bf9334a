/*
 * Around-advice closure for the IAM2ProjectBase handler of APIChangeIAM2ProjectStateMsg. run
 * unpacks three state slots (target, message, join point), calls the body and always returns null.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.iam2.api.APIChangeIAM2ProjectStateMsg;

public class IAM2ProjectBase$AjcClosure69 extends AroundClosure {
    public IAM2ProjectBase$AjcClosure69(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase.handle_aroundBody68((IAM2ProjectBase)state[0], (APIChangeIAM2ProjectStateMsg)state[1], (JoinPoint)state[2]);
        return null;
    }
}
