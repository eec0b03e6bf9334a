/*
 * Around closure that proceeds into IAM2ProjectBase.addResourceToIAM2Project_aroundBody2. Unlike
 * most siblings, slot 2 is cast to ReturnValueCompletion rather than Completion. Slot 0 is the
 * project, slot 1 AddResourceToIAM2ProjectMsg and slot 3 the join point. run returns null.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.iam2.message.AddResourceToIAM2ProjectMsg;

public class IAM2ProjectBase$AjcClosure3
    extends AroundClosure
{

    public IAM2ProjectBase$AjcClosure3( Object[] args ){
        super( args );
    }

    public Object run( Object[] args ){
        Object[] state = super.state;
        IAM2ProjectBase.addResourceToIAM2Project_aroundBody2( ( (IAM2ProjectBase)state[ 0 ] ),
                                                              ( (AddResourceToIAM2ProjectMsg)state[ 1 ] ),
                                                              ( (ReturnValueCompletion)state[ 2 ] ), ( (JoinPoint)state[ 3 ] ) );
        return null;
    }
}
