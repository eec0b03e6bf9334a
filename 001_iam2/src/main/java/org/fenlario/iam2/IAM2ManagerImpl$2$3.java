/*
 * Runs once the loop finishes and publishes the add-virtual-IDs-to-projects event. Errors come
 * from the errorCodes list filled by IAM2ManagerImpl$2$2. If that list is non-empty, only its
 * first entry is set on the event.
 */
package org.fenlario.iam2;

import java.util.List;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.iam2.api.APIAddIAM2VirtualIDsToProjectsEvent;

class IAM2ManagerImpl$2$3 extends WhileDoneCompletion {
   final IAM2ManagerImpl$2 batch;
   private final List errorCodes;
   private final APIAddIAM2VirtualIDsToProjectsEvent event;

   IAM2ManagerImpl$2$3(IAM2ManagerImpl$2 batch, AsyncBackup backup, AsyncBackup[] backups, List errorCodes, APIAddIAM2VirtualIDsToProjectsEvent event) {
      super(backup, backups);
      this.batch = batch;
      this.errorCodes = errorCodes;
      this.event = event;
   }

   public void done(ErrorCodeList errorCodeList) {
      if (!this.errorCodes.isEmpty()) {
         // For example, errors [e1, e2] give an event carrying e1, and an empty list publishes the
         // event with no error.
         this.event.setError((ErrorCode)this.errorCodes.get(0));
      }

      this.batch.impl.bus.publish(this.event);
   }
}
