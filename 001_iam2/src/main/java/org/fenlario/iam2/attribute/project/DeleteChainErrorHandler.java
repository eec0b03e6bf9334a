/*
 * Finishes a failed delete chain: it logs the resource uuid with the error, records the error in
 * the operator's list and fails the caller's Completion with it.
 */
package org.fenlario.iam2.attribute.project;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class DeleteChainErrorHandler extends FlowErrorHandler {
    final DeleteSchedulerChain chain;
    private final List errors;
    private final Completion completion;
    
	public void handle(ErrorCode errCode, Map data) {
        LoginExpiredSchedulerJobOperator.logger.error(String.format("iam2[%s] login expired remove schedulejob error: %s",
                chain.operator.resourceUuid,
                errCode.toString()));
        // Appends to the list created in the operator's delete(). With one chain run, the list
        // ends up holding exactly this one error.
        errors.add(errCode);
        // Runs after the error is recorded, so the list already holds it when the caller's
        // Completion is failed.
        completion.fail(errCode);
    }
    
    DeleteChainErrorHandler(DeleteSchedulerChain chain,AsyncBackup asyncBackup, AsyncBackup[] asyncBackups,
                            List errors, Completion completion) {
        super(asyncBackup,asyncBackups);
        this.chain = chain;
        this.errors = errors;
        this.completion = completion;
    }

}
