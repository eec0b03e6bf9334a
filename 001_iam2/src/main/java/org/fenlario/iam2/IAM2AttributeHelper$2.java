/*
 * Builds the shared flow that recomputes a virtual ID's attributes. setup first runs a nested
 * helper to get the attribute action and loads this virtual ID's current predefined admin
 * attributes. It then registers two flows, which are added in order. Both the done handler and the
 * error handler end by calling the same caller completion, so the caller gets done() whether the
 * flow succeeds or fails.
 */
package org.fenlario.iam2;

import java.util.List;

import javax.persistence.Tuple;

import org.fenlario.core.db.Q;
import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.iam2.attribute.AttributeAction;
import org.fenlario.iam2.attribute.SystemAttributes;
import org.fenlario.iam2.entity.IAM2AttributeAO_;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO_;

class IAM2AttributeHelper$2 extends ShareFlow {
    IAM2AttributeHelper$2(final IAM2AttributeHelper iam2AttributeHelper, final String virtualIDUuid, final NoErrorCompletion completion, final List excludeRoleUuids) {
        super();
        this.this$0 = iam2AttributeHelper;
        this.virtualIDUuid = virtualIDUuid;
        this.completion = completion;
        this.excludeRoleUuids = excludeRoleUuids;
    }
    
    public void setup() {
        // Runs synchronously inside setup, before either flow is added; the cast assumes execute
        // returns an AttributeAction.
        this.attr = (AttributeAction) new IAM2AttributeHelper$2$1(this, this.virtualIDUuid, this.excludeRoleUuids).execute();
        // The lookup is limited to the keys of the predefined admin attributes and to this virtual
        // ID, and it selects only uuid and name.
        this.currentPlatformAttribute = Q.New(IAM2VirtualIDAttributeVO.class).select(IAM2AttributeAO_.uuid, IAM2AttributeAO_.name).in(IAM2AttributeAO_.name, SystemAttributes.predefinedAdminAttributes.keySet()).eq(IAM2VirtualIDAttributeVO_.virtualIDUuid, this.virtualIDUuid).findTuple();
        this.flow(new IAM2AttributeHelper$2$2(this, this.virtualIDUuid));
        this.flow(new IAM2AttributeHelper$2$3(this, this.virtualIDUuid));
        this.done(new IAM2AttributeHelper$2$4(this, this.completion, new AsyncBackup[0], this.completion));
        this.error(new IAM2AttributeHelper$2$5(this, this.completion, new AsyncBackup[0], this.completion));
    }
    
    /**
     * Left package-visible, so code holding a reference to this flow can read it.
     */
    AttributeAction attr;
    Tuple currentPlatformAttribute;
    final IAM2AttributeHelper this$0;
    private final String virtualIDUuid;
    private final NoErrorCompletion completion;
    private final List excludeRoleUuids;
}
