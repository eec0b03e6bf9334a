/*
 * Inside one SQLBatch, sets a new value on a single virtual-ID attribute and stores the merged
 * result's inventory on the reply event, refusing system attributes first.
 */
package org.fenlario.iam2;

import org.fenlario.core.db.SQLBatch;
import org.fenlario.iam2.api.APIUpdateIAM2VirtualIDAttributeEvent;
import org.fenlario.iam2.api.APIUpdateIAM2VirtualIDAttributeMsg;
import org.fenlario.iam2.attribute.SystemAttributes;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeInventory;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO;

class IAM2VirtualIDBase$9 extends SQLBatch {
    private final /* synthetic */ APIUpdateIAM2VirtualIDAttributeEvent val$evt;
    private final /* synthetic */ APIUpdateIAM2VirtualIDAttributeMsg val$msg;
    final /* synthetic */ IAM2VirtualIDBase this$0;

    IAM2VirtualIDBase$9(IAM2VirtualIDBase this$0, APIUpdateIAM2VirtualIDAttributeMsg aPIUpdateIAM2VirtualIDAttributeMsg, APIUpdateIAM2VirtualIDAttributeEvent aPIUpdateIAM2VirtualIDAttributeEvent) {
        this.this$0 = this$0;
        this.val$msg = aPIUpdateIAM2VirtualIDAttributeMsg;
        this.val$evt = aPIUpdateIAM2VirtualIDAttributeEvent;
    }

    protected void scripts() {
        // Loads the attribute named by the message's UUID; the cast matches the class given to
        // findByUuid.
        IAM2VirtualIDAttributeVO attr = (IAM2VirtualIDAttributeVO) findByUuid(this.val$msg.getUuid(), IAM2VirtualIDAttributeVO.class);
        // Checked before setValue, so if this call raises an error for a system attribute, nothing
        // on the attribute has been changed yet.
        SystemAttributes.errorIfSystemAttributeOnUpdate(attr.getName());
        attr.setValue(this.val$msg.getValue());
        // The inventory is taken from the object merge returns, not from attr, so the event
        // carries what merge produced.
        this.val$evt.setInventory((IAM2VirtualIDAttributeInventory) ((IAM2VirtualIDAttributeVO) merge(attr)).toInventory());
    }
}
