/*
 * Around closure that continues into IAM2ProjectBase.addAttributeToIAM2Project_aroundBody56, the
 * only one here with five slots. run casts project at index 0, a String at 1, a raw List at 2,
 * Completion at 3 and join point at 4. It returns null.
 */
package org.fenlario.iam2;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class IAM2ProjectBase$AjcClosure57
    extends AroundClosure
{

    public IAM2ProjectBase$AjcClosure57( Object[] args ){
        super( args );
    }

    public Object run( Object[] args ){
        Object[] state = super.state;
        IAM2ProjectBase.addAttributeToIAM2Project_aroundBody56( ( (IAM2ProjectBase)state[ 0 ] ), ( (String)state[ 1 ] ),
                                                                ( (List)state[ 2 ] ), ( (Completion)state[ 3 ] ), ( (JoinPoint)state[ 4 ] ) );
        return null;
    }
}
