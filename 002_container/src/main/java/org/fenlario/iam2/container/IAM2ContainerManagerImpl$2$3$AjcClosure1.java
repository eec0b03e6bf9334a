/*
 * Around-advice closure whose run passes its first argument, cast to the handler, together with
 * the ErrorCode in state[1] and the Map in state[2], to handle_aroundBody0.
 */
package org.fenlario.iam2.container;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class IAM2ContainerManagerImpl$2$3$AjcClosure1 extends AroundClosure { public IAM2ContainerManagerImpl$2$3$AjcClosure1(Object[] args) { super(args); }  public Object run(Object[] args) { Object[] state = this.state; org.fenlario.iam2.container.IAM2ContainerManagerImpl$2$3.handle_aroundBody0((org.fenlario.iam2.container.IAM2ContainerManagerImpl$2$3) args[0], (ErrorCode)state[1], (Map)state[2]); return null;} }
