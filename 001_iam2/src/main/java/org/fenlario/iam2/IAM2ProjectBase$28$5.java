/*
 * Error handler that forwards the flow's error code to the caller's completion as a failure; the
 * flow data map is not used.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class IAM2ProjectBase$28$5 extends FlowErrorHandler {
    final IAM2ProjectBase$28 owner;

    IAM2ProjectBase$28$5(IAM2ProjectBase$28 owner, AsyncBackup arg0, AsyncBackup[] args, Completion completion) {
        super(arg0, args);
        this.owner = owner;
        this.completion = completion;
    }

    private final Completion completion;

    @Override
    public void handle(ErrorCode errCode, Map data) {
        completion.fail(errCode);
    }
}
