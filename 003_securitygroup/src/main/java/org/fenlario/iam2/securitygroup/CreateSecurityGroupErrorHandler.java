/*
 * When the chain fails, passes the error code it gets unchanged to the caller's completion; the
 * shared flow reference is kept but not read.
 */
package org.fenlario.iam2.securitygroup;

import java.util.Map;

import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class CreateSecurityGroupErrorHandler extends FlowErrorHandler {

    final CreateSecurityGroupFlow shareFlow;
    private final ReturnValueCompletion<String> completion;

    CreateSecurityGroupErrorHandler(CreateSecurityGroupFlow shareFlow, ReturnValueCompletion<String> completion) {
        super(completion);
        this.shareFlow = shareFlow;
        this.completion = completion;
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        completion.fail(errCode);
    }
}
