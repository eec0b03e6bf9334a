/*
 * Around-advice closure whose run casts its first argument to the completion and calls
 * success_aroundBody2, which passes control on into CompletionSingleCallAspect around advice.
 */
package org.fenlario.iam2.container;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ContainerManagerImpl$1$1$AjcClosure3 extends AroundClosure { public IAM2ContainerManagerImpl$1$1$AjcClosure3(Object[] args) { super(args); }  public Object run(Object[] args) { Object[] state = this.state; org.fenlario.iam2.container.IAM2ContainerManagerImpl$1$1.success_aroundBody2((org.fenlario.iam2.container.IAM2ContainerManagerImpl$1$1) args[0]); return null;} }
