/*
 * Turns a failed attribute-calculation flow into a normal finish. On error it logs a warning
 * naming the virtual ID uuid and the error code. It then calls done() on the same
 * NoErrorCompletion that was passed to the FlowErrorHandler parent, so the caller goes on as if
 * the flow had succeeded.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class AttributeFlowErrorHandler extends FlowErrorHandler {
    private final String virtualIDUuid;
    private final NoErrorCompletion completion;

    AttributeFlowErrorHandler(String virtualIDUuid, NoErrorCompletion completion) {
        super(completion);
        this.virtualIDUuid = virtualIDUuid;
        this.completion = completion;
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        handleError(this, errCode, data);
    }

    static void handleError(AttributeFlowErrorHandler self, ErrorCode errCode, Map data) {
        IAM2AttributeHelper.logger.warn(String.format("failed to calculate platform attributes of virtual id[uuid:%s], %s",
                self.virtualIDUuid, errCode));
        // The error is swallowed here: the data map is ignored and nothing upstream receives
        // errCode.
        self.completion.done();
    }
}
