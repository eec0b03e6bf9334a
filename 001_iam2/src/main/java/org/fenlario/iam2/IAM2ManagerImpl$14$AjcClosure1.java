/*
 * Lets AsyncSafeAspect around advice resume one loop step of the add-resource flow by unpacking
 * the captured arguments and calling lambda$0_aroundBody0.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.iam2.api.APICreateIAM2ProjectMsg;
import org.fenlario.iam2.entity.IAM2ProjectVO;

public class IAM2ManagerImpl$14$AjcClosure1 extends AroundClosure {
    public IAM2ManagerImpl$14$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ManagerImpl$14 flow = (IAM2ManagerImpl$14) state[0];
        // The state order is fixed by lambda$0: flow, project, API message, template, loop
        // completion, join point. Changing either side alone breaks these casts.
        IAM2ManagerImpl$14.lambda$0_aroundBody0(flow, (IAM2ProjectVO) state[1], (APICreateIAM2ProjectMsg) state[2], (String) state[3], (WhileCompletion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
