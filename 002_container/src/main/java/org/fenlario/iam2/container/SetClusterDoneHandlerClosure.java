/*
 * Closure that AsyncBackupAspect invokes to run SetClusterDoneHandler.handleBody.
 */
package org.fenlario.iam2.container;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class SetClusterDoneHandlerClosure extends AroundClosure {
public SetClusterDoneHandlerClosure (Object[] _state) {super(_state);}
    public Object run(Object[] _args) {
        Object[] _state = super.state;
        // The handler comes from the run arguments, while the data map comes from slot 1 of the
        // captured state.
        SetClusterDoneHandler.handleBody((SetClusterDoneHandler) _args[0], (Map) _state[1]);
        return null;
    }
}
