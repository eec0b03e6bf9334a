/*
 * Finishes a successful create chain by logging the resource uuid and completing the caller's
 * Completion with success.
 */
package org.fenlario.iam2.attribute.project;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class CreateChainDoneHandler extends FlowDoneHandler {
    final CreateSchedulerChain chain;
    private final Completion completion;
    
	public void handle(Map data) {
        LoginExpiredSchedulerJobOperator.logger.info(String.format("iam2[%s] login expired add schedulejob success",
                chain.operator.resourceUuid));
        // The only place where a successful create reaches the caller passed to create().
        completion.success();
    }
    
    CreateChainDoneHandler(CreateSchedulerChain chain,AsyncBackup asyncBackup, AsyncBackup[] asyncBackups,
                           Completion completion) {
        super(asyncBackup,asyncBackups);
        this.chain = chain;
        this.completion = completion;
    }

}
