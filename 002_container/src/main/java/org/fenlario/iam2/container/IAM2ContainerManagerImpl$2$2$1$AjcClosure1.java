/*
 * Around-advice closure whose run casts its first argument to the completion and calls
 * success_aroundBody0, which moves the flow on.
 */
package org.fenlario.iam2.container;

import org.aspectj.runtime.internal.AroundClosure;

public class IAM2ContainerManagerImpl$2$2$1$AjcClosure1 extends AroundClosure { public IAM2ContainerManagerImpl$2$2$1$AjcClosure1(Object[] args) { super(args); }  public Object run(Object[] args) { Object[] state = this.state; org.fenlario.iam2.container.IAM2ContainerManagerImpl$2$2$1.success_aroundBody0((org.fenlario.iam2.container.IAM2ContainerManagerImpl$2$2$1) args[0]); return null;} }
