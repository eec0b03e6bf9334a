/*
 * Closure that AsyncBackupAspect invokes to run ClusterCandidatesDone.doneBody.
 */
package org.fenlario.iam2.container;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class ClusterCandidatesDoneClosure extends AroundClosure {
public ClusterCandidatesDoneClosure (Object[] _state) {super(_state);}
    public Object run(Object[] _args) {
        Object[] _state = super.state;
        // The completion comes from the run arguments, while the error list comes from slot 1 of
        // the captured state.
        ClusterCandidatesDone.doneBody((ClusterCandidatesDone) _args[0], (ErrorCodeList) _state[1]);
        return null;
    }
}
