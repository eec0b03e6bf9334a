/*
 * Closure that lets the async backup around-advice run the remove-attributes reply handling later,
 * with the arguments it captured.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class IAM2OrganizationBase$13$AjcClosure1 extends AroundClosure { 
 
    public IAM2OrganizationBase$13$AjcClosure1(Object[] args) { 
        super(args); 
    } 
 
    public Object run(Object[] args) { 
        Object[] state = super.state; 
        // Reads the callback from the invocation arguments and the reply from the captured state.
        // The layout puts the callback at index 0 and the reply at index 1.
        IAM2OrganizationBase$13.runBody((IAM2OrganizationBase$13)args[0], (MessageReply)state[1]);
        return null;
    }
}
