/*
 * When the chain ends well, hands the uuid of the group made by the first step to the caller's
 * completion; it reads the shared flow's inventory, so that step must have set it.
 */
package org.fenlario.iam2.securitygroup;

import java.util.Map;

import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class CreateSecurityGroupDoneHandler extends FlowDoneHandler {

    final CreateSecurityGroupFlow shareFlow;
    private final ReturnValueCompletion<String> completion;

    CreateSecurityGroupDoneHandler(CreateSecurityGroupFlow shareFlow, ReturnValueCompletion<String> completion) {
        super(completion);
        this.shareFlow = shareFlow;
        this.completion = completion;
    }

    @Override
    public void handle(Map data) {
        completion.success(shareFlow.securityGroupInventory.getUuid());
    }
}
