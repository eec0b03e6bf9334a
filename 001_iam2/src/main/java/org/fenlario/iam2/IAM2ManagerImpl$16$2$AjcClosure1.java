/*
 * Bridges AsyncBackupAspect advice on the extension loop's done back to done_aroundBody0, taking
 * the error list from state index 1, where done placed it.
 */
package org.fenlario.iam2;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class IAM2ManagerImpl$16$2$AjcClosure1 extends AroundClosure {
    public IAM2ManagerImpl$16$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IAM2ManagerImpl$16$2 completion = (IAM2ManagerImpl$16$2) args[0];
        IAM2ManagerImpl$16$2.done_aroundBody0(completion, (ErrorCodeList) state[1]);
        return null;
    }
}
