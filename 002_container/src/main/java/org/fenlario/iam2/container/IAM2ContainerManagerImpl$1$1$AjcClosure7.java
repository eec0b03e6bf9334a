/*
 * Around-advice closure whose run passes its first argument, cast to the completion, and the
 * ErrorCode kept in state[1] to fail_aroundBody6, which wraps CompletionSingleCallAspect around
 * advice.
 */
package org.fenlario.iam2.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class IAM2ContainerManagerImpl$1$1$AjcClosure7 extends AroundClosure { public IAM2ContainerManagerImpl$1$1$AjcClosure7(Object[] args) { super(args); }  public Object run(Object[] args) { Object[] state = this.state; org.fenlario.iam2.container.IAM2ContainerManagerImpl$1$1.fail_aroundBody6((org.fenlario.iam2.container.IAM2ContainerManagerImpl$1$1) args[0], (ErrorCode)state[1]); return null;} }
