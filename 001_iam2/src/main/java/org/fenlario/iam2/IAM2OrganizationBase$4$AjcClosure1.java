/*
 * Closure for the single-call aspect's around advice on success. run passes the completion from
 * args[0] and the usage list from its own state[1] to success_aroundBody0.
 */
package org.fenlario.iam2;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2OrganizationBase$4$AjcClosure1 extends AroundClosure {
    public IAM2OrganizationBase$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        IAM2OrganizationBase$4.success_aroundBody0((IAM2OrganizationBase$4) args[0], (List) state[1]);
        return null;
    }
}
