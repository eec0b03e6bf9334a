/*
 * Around closure that continues into IAM2ProjectBase.addResourceToIAM2Project_aroundBody26. run
 * casts the constructor's array by position: project in slot 0, APIAddResourceToIAM2ProjectMsg in
 * slot 1, Completion in slot 2, join point in slot 3. The run argument is unused and the result is
 * always null.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.iam2.api.APIAddResourceToIAM2ProjectMsg;

public class IAM2ProjectBase$AjcClosure27
    extends AroundClosure
{

    public IAM2ProjectBase$AjcClosure27( Object[] args ){
        super( args );
    }

    public Object run( Object[] args ){
        Object[] state = super.state;
        IAM2ProjectBase.addResourceToIAM2Project_aroundBody26( ( (IAM2ProjectBase)state[ 0 ] ),
                                                               ( (APIAddResourceToIAM2ProjectMsg)state[ 1 ] ),
                                                               ( (Completion)state[ 2 ] ), ( (JoinPoint)state[ 3 ] ) );
        return null;
    }
}
