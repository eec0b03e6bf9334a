/*
 * Builds the add-resource-to-project workflow as a ShareFlow with three steps: a pre-creation
 * check, resource creation from a JSON template, and linking the resource to the project. Done and
 * error handlers then report to one completion. The steps share state through resourceUuid, which
 * the create callback sets and which later steps, the rollback and the done handler read. Each of
 * the three steps reports skip when the project already holds a reference of templateType.
 */
package org.fenlario.iam2;

import org.json.JSONObject;
import org.fenlario.core.db.Q;
import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.iam2.entity.IAM2ProjectResourceRefVO;
import org.fenlario.iam2.entity.IAM2ProjectResourceRefVO_;
import org.fenlario.iam2.message.AddResourceToIAM2ProjectMsg;

class IAM2ProjectBase$2 extends ShareFlow {
    String resourceUuid;
    final IAM2ProjectBase base;
    private final AddResourceToIAM2ProjectMsg msg;
    private final String templateType;
    private final ReturnValueCompletion completion;
    private final IAM2ProjectResourceFactory resourceFactory;
    private final JSONObject template;

    IAM2ProjectBase$2(IAM2ProjectBase base, AddResourceToIAM2ProjectMsg msg, String templateType, ReturnValueCompletion completion, IAM2ProjectResourceFactory resourceFactory, JSONObject template) {
        this.base = base;
        this.msg = msg;
        this.templateType = templateType;
        this.completion = completion;
        this.resourceFactory = resourceFactory;
        this.template = template;
    }

    /**
     * True when the count for this project and templateType is one or more; for example, a count
     * of 0 lets the steps run and a count of 2 skips them.
     */
    final boolean defaultResourceAlreadyCreated() {
        long count = Q.New(IAM2ProjectResourceRefVO.class)
                .eq(IAM2ProjectResourceRefVO_.projectUuid, msg.getProjectUuid())
                .eq(IAM2ProjectResourceRefVO_.resourceType, templateType)
                .count();
        return count >= 1;
    }

    @Override
    public void setup() {

        flow(new IAM2ProjectBase$2$1(this, resourceFactory, msg));

        flow(new IAM2ProjectBase$2$2(this, resourceFactory, msg, template));

        flow(new IAM2ProjectBase$2$3(this, resourceFactory, msg));

        done(new IAM2ProjectBase$2$4(this, completion, new AsyncBackup[]{}, completion));

        error(new IAM2ProjectBase$2$5(this, completion, new AsyncBackup[]{}, completion));

    }
}
