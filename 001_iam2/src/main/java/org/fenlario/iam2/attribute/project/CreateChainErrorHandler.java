/*
 * Finishes a failed create chain by logging the resource uuid with the error and failing the
 * caller's Completion with that same error.
 */
package org.fenlario.iam2.attribute.project;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class CreateChainErrorHandler extends FlowErrorHandler {
    final CreateSchedulerChain chain;
    private final Completion completion;
    
	public void handle(ErrorCode errCode, Map data) {
        LoginExpiredSchedulerJobOperator.logger.error(String.format("iam2[%s] login expired add schedulejob error : %s",
                chain.operator.resourceUuid,
                errCode.toString()));
        // Runs once for the chain, with the error from the step that failed, for example a failed
        // trigger reply or the first batch cause.
        completion.fail(errCode);
    }
    
    CreateChainErrorHandler(CreateSchedulerChain chain,AsyncBackup asyncBackup, AsyncBackup[] asyncBackups,
                            Completion completion) {
        super(asyncBackup,asyncBackups);
        this.chain = chain;
        this.completion = completion;
    }

}
