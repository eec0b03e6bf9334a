/*
 * Final completion of a While loop that reports to a plain Completion once the loop ends. done()
 * hands a closure to the async-backup aspect, whose proceed runs done_aroundBody0 and finishes the
 * stored completion.
 */
package org.fenlario.iam2;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

class IAM2VirtualIDBase$13 extends WhileDoneCompletion {
    IAM2VirtualIDBase$13(final IAM2VirtualIDBase base, final AsyncBackup asyncBackup, final AsyncBackup[] backups, final Completion completion) {
        super(asyncBackup, backups);
        this.base = base;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done(final ErrorCodeList errorCodeList) {
        final AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        final Object[] args = { this, errorCodeList };
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new IAM2VirtualIDBase$13$AjcClosure1(args));
    }

    static final void done_aroundBody0(final IAM2VirtualIDBase$13 ajc$this, final ErrorCodeList errorCodeList) {
        // success() is called whatever the list holds; for example, a list with two causes still
        // ends in success.
        ajc$this.completion.success();
    }

    final IAM2VirtualIDBase base;

    private final Completion completion;
}
