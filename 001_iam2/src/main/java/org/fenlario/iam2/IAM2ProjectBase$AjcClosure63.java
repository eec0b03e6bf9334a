/*
 * Closure handed to around advice for the IAM2ProjectBase handler of APIUpdateIAM2ProjectMsg. The
 * body runs only when advice calls run, which passes the three stored state slots in order and
 * returns null.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.iam2.api.APIUpdateIAM2ProjectMsg;

public class IAM2ProjectBase$AjcClosure63 extends AroundClosure {
    public IAM2ProjectBase$AjcClosure63(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ProjectBase.handle_aroundBody62((IAM2ProjectBase)state[0], (APIUpdateIAM2ProjectMsg)state[1], (JoinPoint)state[2]);
        return null;
    }
}
