/*
 * Forwards its single done signal unchanged to the wrapped while-loop completion, so one loop step
 * can finish without reporting an error.
 */
package org.fenlario.iam2;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.WhileCompletion;

class IAM2VirtualIDBase$4$1 extends NoErrorCompletion {
    final IAM2VirtualIDBase$4 handler;
    private final WhileCompletion completion;

    IAM2VirtualIDBase$4$1(final IAM2VirtualIDBase$4 handler, final AsyncBackup[] backups, final WhileCompletion completion) {
        super(backups);
        this.handler = handler;
        this.completion = completion;
    }

    @Override
    public void done() {
        // No state is read or changed here; the wrapped completion alone decides what follows.
        this.completion.done();
    }
}
