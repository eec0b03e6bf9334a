/*
 * Finishes a successful delete chain by logging the resource uuid and completing the caller's
 * Completion with success.
 */
package org.fenlario.iam2.attribute.project;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class DeleteChainDoneHandler extends FlowDoneHandler {
    final DeleteSchedulerChain chain;
    private final Completion completion;
    
	public void handle(Map data) {
        LoginExpiredSchedulerJobOperator.logger.info(String.format("iam2[%s] login expired remove schedulejob success",
                chain.operator.resourceUuid));
        // Reached only after jobs, triggers and the project state update have all succeeded.
        completion.success();
    }
    
    DeleteChainDoneHandler(DeleteSchedulerChain chain,AsyncBackup asyncBackup, AsyncBackup[] asyncBackups,
                           Completion completion) {
        super(asyncBackup,asyncBackups);
        this.chain = chain;
        this.completion = completion;
    }

}
