/*
 * Ends the add-virtual-IDs-to-projects loop. When the loop reports done, it sets the first
 * recorded error, if any, on the reply event and publishes that event on the manager's bus.
 */
package org.fenlario.iam2;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.iam2.api.APIAddIAM2VirtualIDsToProjectsEvent;

class IAM2ManagerImpl$8$2 extends WhileDoneCompletion {
   final IAM2ManagerImpl$8 parent;
   private final List errorCodes;
   private final APIAddIAM2VirtualIDsToProjectsEvent event;

   IAM2ManagerImpl$8$2(IAM2ManagerImpl$8 outer, AsyncBackup backup, AsyncBackup[] backups, List errorCodes, APIAddIAM2VirtualIDsToProjectsEvent event) {
      super(backup, backups);
      this.parent = outer;
      this.errorCodes = errorCodes;
      this.event = event;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   /**
    * AsyncBackupAspect's around advice wraps the body through a closure built from this object and
    * the list.
    */
   public void done(ErrorCodeList errorCodeList) {
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] args = new Object[2];
      args[0] = this;
      args[1] = errorCodeList;
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
            new IAM2ManagerImpl$8$2$AjcClosure1(args));
   }

   /**
    * Only the first entry in errorCodes is reported. With three projects of which two failed, the
    * event carries the error of whichever failed reply was added first, and the other error is
    * dropped. The event is published on full success too, then with no error set.
    */
   static final void done_aroundBody0(IAM2ManagerImpl$8$2 ajc$this, ErrorCodeList errorCodeList) {
      if (!ajc$this.errorCodes.isEmpty()) {
         ajc$this.event.setError((ErrorCode)ajc$this.errorCodes.get(0));
      }

      ajc$this.parent.manager.bus.publish(ajc$this.event);
   }
}
