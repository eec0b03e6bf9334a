/*
 * Runs, as one SQLBatch, the adding of the attributes carried by an
 * AddAttributesToIAM2VirtualIDMsg to the owning IAM2VirtualIDBase.
 */
package org.fenlario.iam2;

import org.fenlario.core.db.SQLBatch;
import org.fenlario.iam2.message.AddAttributesToIAM2VirtualIDMsg;

class IAM2VirtualIDBase$8 extends SQLBatch {
    private final /* synthetic */ AddAttributesToIAM2VirtualIDMsg val$msg;
    final /* synthetic */ IAM2VirtualIDBase this$0;

    IAM2VirtualIDBase$8(IAM2VirtualIDBase this$0, AddAttributesToIAM2VirtualIDMsg addAttributesToIAM2VirtualIDMsg) {
        this.this$0 = this$0;
        this.val$msg = addAttributesToIAM2VirtualIDMsg;
    }

    /**
     * This is the batch body. It passes the message captured at construction straight to the
     * base's addAttributes as its attribute list.
     */
    protected void scripts() {
        this.this$0.addAttributes(this.val$msg.getAttributes());
    }
}
