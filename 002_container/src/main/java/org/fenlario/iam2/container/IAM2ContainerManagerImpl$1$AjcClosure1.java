/*
 * Around-advice closure whose run casts its first argument to the chain task and passes it, with
 * the SyncTaskChain kept in state[1], to run_aroundBody0.
 */
package org.fenlario.iam2.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class IAM2ContainerManagerImpl$1$AjcClosure1 extends AroundClosure { public IAM2ContainerManagerImpl$1$AjcClosure1(Object[] args) { super(args); }  public Object run(Object[] args) { Object[] state = this.state; org.fenlario.iam2.container.IAM2ContainerManagerImpl$1.run_aroundBody0((org.fenlario.iam2.container.IAM2ContainerManagerImpl$1) args[0], (SyncTaskChain)state[1]); return null;} }
