/*
 * Finishes the removal of virtual IDs from projects once the WhileCompletion loop ends, by
 * publishing the captured APIRemoveIAM2VirtualIDsFromProjectsEvent on the bus. done hands
 * done_aroundBody0 to AsyncBackupAspect through IAM2ManagerImpl$6$2$AjcClosure1. The outcome is
 * read from the captured error list, not from the ErrorCodeList argument.
 */
package org.fenlario.iam2;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.iam2.api.APIRemoveIAM2VirtualIDsFromProjectsEvent;

class IAM2ManagerImpl$6$2 extends WhileDoneCompletion {
    final IAM2ManagerImpl$6 this$1;
    private final APIRemoveIAM2VirtualIDsFromProjectsEvent val$event;
    private final List val$errorCodes;

    IAM2ManagerImpl$6$2(IAM2ManagerImpl$6 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, List list, APIRemoveIAM2VirtualIDsFromProjectsEvent event) {
        super(asyncBackup, asyncBackupArr);
        this.this$1 = outer;
        this.val$errorCodes = list;
        this.val$event = event;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new IAM2ManagerImpl$6$2$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    static final void done_aroundBody0(IAM2ManagerImpl$6$2 self, ErrorCodeList errorCodeList) {
        // Only the first collected error is set. With three failed removals the event reports the
        // first one and is still published, and with none it is published without an error.
        if (!self.val$errorCodes.isEmpty()) {
            self.val$event.setError((ErrorCode) self.val$errorCodes.get(0));
        }
        self.this$1.this$0.bus.publish(self.val$event);
    }
}
