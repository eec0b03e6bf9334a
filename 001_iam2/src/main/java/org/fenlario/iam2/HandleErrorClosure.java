/*
 * AspectJ closure that calls AttributeFlowErrorHandler.handleError with the handler from the array
 * passed to run and the ErrorCode and Map from slots one and two of the stored array.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class HandleErrorClosure extends AroundClosure {
  public HandleErrorClosure(Object[] state) {
    super(state);
  }

  public Object run(Object[] state) {
    Object[] state0 = this.state;
     AttributeFlowErrorHandler.handleError((AttributeFlowErrorHandler) state[0], (ErrorCode) state0[1], (Map) state0[2]);return null;}
}
