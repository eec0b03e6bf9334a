/*
 * Second step of the add-resource flow: asks the factory to create the resource for the project
 * under the base's linked account from the JSON template. The result is delivered to
 * IAM2ProjectBase$2$2$1. Rollback deletes the created resource row when a uuid was recorded.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.vo.ResourceVO;
import org.fenlario.iam2.message.AddResourceToIAM2ProjectMsg;

class IAM2ProjectBase$2$2 implements Flow {
    String __name__;
    final IAM2ProjectBase$2 parent;
    private final IAM2ProjectResourceFactory resourceFactory;
    private final AddResourceToIAM2ProjectMsg msg;
    private final JSONObject template;

    IAM2ProjectBase$2$2(IAM2ProjectBase$2 parent, IAM2ProjectResourceFactory resourceFactory, AddResourceToIAM2ProjectMsg msg, JSONObject template) {
        this.parent = parent;
        this.resourceFactory = resourceFactory;
        this.msg = msg;
        this.template = template;
        this.__name__ = "create-iam2-resource";
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // run returns without touching the trigger; the callback advances or fails it once the
        // factory answers.
        resourceFactory.createIAM2Resource(msg.getProjectUuid(), parent.base.self.getLinkedAccountUuid(), template, new IAM2ProjectBase$2$2$1(this, trigger, new AsyncBackup[]{}, trigger));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // resourceUuid stays null if creation never succeeded, so this check avoids a delete by a
        // null key; the trigger is rolled back either way.
        if (!StringUtils.isEmpty(parent.resourceUuid)) {
            parent.base.dbf.removeByPrimaryKey(parent.resourceUuid, ResourceVO.class);
        }
        trigger.rollback();
    }

    @Override
    public boolean skip(Map data) {
        return parent.defaultResourceAlreadyCreated();
    }

}
