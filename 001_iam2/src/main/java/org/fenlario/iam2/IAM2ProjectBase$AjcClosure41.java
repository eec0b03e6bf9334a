/*
 * Around closure for IAM2ProjectBase.expunge_aroundBody40, which takes no message. The stored
 * array holds the project in slot 0, the Completion in slot 1 and the join point in slot 2. run
 * returns null.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class IAM2ProjectBase$AjcClosure41
    extends AroundClosure
{

    public IAM2ProjectBase$AjcClosure41( Object[] args ){
        super( args );
    }

    public Object run( Object[] args ){
        Object[] state = super.state;
        IAM2ProjectBase.expunge_aroundBody40( ( (IAM2ProjectBase)state[ 0 ] ), ( (Completion)state[ 1 ] ), ( (JoinPoint)state[ 2 ] ) );
        return null;
    }
}
