/*
 * Holds the arguments of an advised IAM2VirtualIDBase handle call for
 * APIUpdateIAM2VirtualIDAttributeMsg, so AspectJ around advice can later proceed into
 * handle_aroundBody12.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.iam2.api.APIUpdateIAM2VirtualIDAttributeMsg;

public class IAM2VirtualIDBase$AjcClosure13 extends AroundClosure {
    public IAM2VirtualIDBase$AjcClosure13(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Only the stored state is used, never the args passed to run.
        IAM2VirtualIDBase.handle_aroundBody12((IAM2VirtualIDBase) state[0], (APIUpdateIAM2VirtualIDAttributeMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
