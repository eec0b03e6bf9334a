/*
 * Final callback of a WhileDoneCompletion that moves the workflow on when no errors were collected
 * and otherwise fails the FlowTrigger.
 */
package org.fenlario.iam2;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class IAM2ManagerImpl$3$3 extends WhileDoneCompletion {
	final IAM2ManagerImpl$3 owner;
	private final FlowTrigger trigger;
	IAM2ManagerImpl$3$3(IAM2ManagerImpl$3 iAM2ManagerImpl$3, AsyncBackup callback, AsyncBackup[] backups,FlowTrigger trigger) {
        super(callback, backups);
        owner = iAM2ManagerImpl$3;

        this.trigger = trigger;
    }

                @Override
                public void done(ErrorCodeList errorCodeList) {
                    if (errorCodeList.getCauses().isEmpty()) {
                        trigger.next();
                        return;
                    }

                    // Only the first cause is passed on: causes [e1, e2] fail the trigger with e1
                    // and drop e2.
                    trigger.fail(errorCodeList.getCauses().get(0));
                }
            }
