/*
 * Closure for the per-project send in the add task. Its state holds, in order, the task, the
 * shared error list, the AddIAM2VirtualIDsToProjectMsg, the loop completion and the join point.
 * run passes these to lambda$1_aroundBody2 and returns null because that body is void.
 */
package org.fenlario.iam2;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.iam2.message.AddIAM2VirtualIDsToProjectMsg;

public class IAM2ManagerImpl$8$AjcClosure3 extends AroundClosure {
   public IAM2ManagerImpl$8$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      IAM2ManagerImpl$8.lambda$1_aroundBody2((IAM2ManagerImpl$8)((IAM2ManagerImpl$8)state[0]), (List)((List)state[1]), (AddIAM2VirtualIDsToProjectMsg)((AddIAM2VirtualIDsToProjectMsg)state[2]), (WhileCompletion)((WhileCompletion)state[3]), (JoinPoint)((JoinPoint)state[4]));
      return null;
   }
}
