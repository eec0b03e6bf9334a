/*
 * Holds the arguments of an advised addRolesToIAM2VirtualID call on IAM2VirtualIDBase, so AspectJ
 * around advice can proceed into addRolesToIAM2VirtualID_aroundBody20.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.iam2.message.AddRolesToIAM2VirtualIDMsg;

public class IAM2VirtualIDBase$AjcClosure21 extends AroundClosure {
    public IAM2VirtualIDBase$AjcClosure21(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Four slots here, not three: the Completion sits between message and join point, and all
        // are cast in that order.
        IAM2VirtualIDBase.addRolesToIAM2VirtualID_aroundBody20((IAM2VirtualIDBase) state[0], (AddRolesToIAM2VirtualIDMsg) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
