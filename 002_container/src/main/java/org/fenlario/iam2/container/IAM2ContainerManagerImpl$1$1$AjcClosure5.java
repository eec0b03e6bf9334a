/*
 * Around-advice closure whose run passes its first argument, cast to the completion, and the
 * ErrorCode kept in state[1] to fail_aroundBody4, which records the error and publishes.
 */
package org.fenlario.iam2.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class IAM2ContainerManagerImpl$1$1$AjcClosure5 extends AroundClosure { public IAM2ContainerManagerImpl$1$1$AjcClosure5(Object[] args) { super(args); }  public Object run(Object[] args) { Object[] state = this.state; org.fenlario.iam2.container.IAM2ContainerManagerImpl$1$1.fail_aroundBody4((org.fenlario.iam2.container.IAM2ContainerManagerImpl$1$1) args[0], (ErrorCode)state[1]); return null;} }
