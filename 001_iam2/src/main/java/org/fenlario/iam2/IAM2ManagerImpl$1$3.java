/*
 * Final step of the same batch, run after the loop finishes. It reads the shared error list that
 * the per-request callbacks fill, copies at most one error onto the event, and always publishes
 * the event on the bus.
 */
package org.fenlario.iam2;

import java.util.List;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.iam2.api.APIRemoveIAM2VirtualIDsFromProjectsEvent;

class IAM2ManagerImpl$1$3 extends WhileDoneCompletion {
	private final List errorCodes;

	private final APIRemoveIAM2VirtualIDsFromProjectsEvent event;

	final IAM2ManagerImpl$1 outer$0;

	IAM2ManagerImpl$1$3(IAM2ManagerImpl$1 outer, AsyncBackup backup, AsyncBackup[] backups, List errorCodes, APIRemoveIAM2VirtualIDsFromProjectsEvent event) {
		super(backup, backups);
		this.outer$0 = outer;
		this.errorCodes = errorCodes;
		this.event = event;
	}

	public void done(ErrorCodeList errorCodeList) {
		// An empty list means no callback recorded an error, so the event goes out without one.
		// Otherwise only the first recorded error is reported.
		if (!this.errorCodes.isEmpty()) {
			this.event.setError((ErrorCode) this.errorCodes.get(0));
		}
		this.outer$0.this$0.bus.publish(this.event);
	}
}
