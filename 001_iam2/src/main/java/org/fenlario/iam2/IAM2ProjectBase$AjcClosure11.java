/*
 * Around closure that continues into IAM2ProjectBase.handle_aroundBody10. run ignores the args
 * parameter and casts the stored array by position: project, then AddIAM2VirtualIDsToProjectMsg,
 * then join point. It returns null.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.iam2.message.AddIAM2VirtualIDsToProjectMsg;

public class IAM2ProjectBase$AjcClosure11
    extends AroundClosure
{

    public IAM2ProjectBase$AjcClosure11( Object[] args ){
        super( args );
    }

    public Object run( Object[] args ){
        Object[] state = super.state;
        IAM2ProjectBase.handle_aroundBody10( ( (IAM2ProjectBase)state[ 0 ] ),
                                             ( (AddIAM2VirtualIDsToProjectMsg)state[ 1 ] ), ( (JoinPoint)state[ 2 ] ) );
        return null;
    }
}
