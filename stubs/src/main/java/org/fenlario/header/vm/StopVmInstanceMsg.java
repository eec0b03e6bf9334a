// Stand-in for the host: asks the VM service to stop a VM.
package org.fenlario.header.vm;

import org.fenlario.header.message.NeedReplyMessage;

public class StopVmInstanceMsg extends NeedReplyMessage {
    private String vmInstanceUuid;
    private boolean gcOnFailure;

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public void setGcOnFailure(boolean gcOnFailure) {
        this.gcOnFailure = gcOnFailure;
    }
}
