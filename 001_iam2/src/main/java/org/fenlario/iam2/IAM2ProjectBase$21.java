/*
 * Final handler for a loop of resource additions. When the loop finishes, done receives the
 * collected error list and reaches doneBody through AsyncBackupAspect's around advice and its
 * closure. With no causes it reports success to the wrapped Completion. Otherwise it deletes the
 * ResourceVO rows whose primary keys are in the success list and fails with the first cause.
 */
package org.fenlario.iam2;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.vo.ResourceVO;

class IAM2ProjectBase$21 extends WhileDoneCompletion {
    final IAM2ProjectBase base;
    private final List val$successfulResourceList;
    private final Completion val$completion;

    IAM2ProjectBase$21(IAM2ProjectBase iAM2ProjectBase, AsyncBackup $anonymous0, AsyncBackup[] $anonymous1, List list, Completion completion) {
        super($anonymous0, $anonymous1);
        this.base = iAM2ProjectBase;
        this.val$successfulResourceList = list;
        this.val$completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new IAM2ProjectBase$21$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    // On any error, rolls back the resources already added and reports the first cause.
    static final void doneBody(IAM2ProjectBase$21 ajc$this, ErrorCodeList errorCodeList) {
        if (!errorCodeList.getCauses().isEmpty()) {
            // Rows are removed before the caller is notified, so its fail handler runs only after
            // this removal call returns.
            ajc$this.base.dbf.removeByPrimaryKeys(ajc$this.val$successfulResourceList, ResourceVO.class);
            // Only the first cause is forwarded; with two recorded failures, for example, the
            // second error does not reach the caller.
            ajc$this.val$completion.fail((ErrorCode)errorCodeList.getCauses().get(0));
            return;
        }
        ajc$this.val$completion.success();
    }
}
