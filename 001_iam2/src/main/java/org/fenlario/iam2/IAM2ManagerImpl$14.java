/*
 * Flow step that attaches each resource template from a project-creation API message to the new
 * project. run feeds the template list to a While loop. For each template, lambda$0 enters
 * AsyncSafeAspect advice, which resumes in lambda$0_aroundBody0 and sends an
 * AddResourceToIAM2ProjectMsg over the bus; the reply callback reports to the loop. When the loop
 * ends, IAM2ManagerImpl$14$2 maps the collected errors onto the flow trigger. The static join
 * point is built in the class initializer, so it exists before any step runs.
 */
package org.fenlario.iam2;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.iam2.api.APICreateIAM2ProjectMsg;
import org.fenlario.iam2.entity.IAM2ProjectVO;
import org.fenlario.iam2.message.AddResourceToIAM2ProjectMsg;

class IAM2ManagerImpl$14 extends NoRollbackFlow {
    private final IAM2ProjectVO projectVO;
    private final APICreateIAM2ProjectMsg msg;
    /**
     * Step name: for example, project uuid "p1" gives "add-resource-to-project-p1".
     */
    String __name__;
    final IAM2ManagerImpl manager;
    private static JoinPoint.StaticPart lambdaJoinPoint;

    static {
        ajc$preClinit();
    }

    IAM2ManagerImpl$14(IAM2ManagerImpl manager, IAM2ProjectVO projectVO, APICreateIAM2ProjectMsg msg) {
        this.manager = manager;
        this.projectVO = projectVO;
        this.msg = msg;
        this.__name__ = String.format("add-resource-to-project-%s", projectVO.getUuid());
    }

    public boolean skip(Map data) {
        // A null list skips the whole step; an empty list is not null, so the step still runs.
        return this.msg.getResourceTemplates() == null;
    }

    public void run(final FlowTrigger trigger, Map data) {
        While<String> wl = new While(this.msg.getResourceTemplates());
        wl.each((resourceTemplate, comp) -> lambda$0(this.projectVO, this.msg, resourceTemplate, comp));
        // The trigger is passed both as the backup and as the target that the completion calls
        // next or fail on.
        wl.run(new IAM2ManagerImpl$14$2(this, trigger, new AsyncBackup[0], trigger));
    }

    // named after the method signature registered in ajc$preClinit
    private void lambda$0(IAM2ProjectVO projectVO, APICreateIAM2ProjectMsg msg, String resourceTemplate, WhileCompletion whileComp) {
        // The join point carries the step's arguments, so the aspect sees the same values the
        // closure later replays.
        JoinPoint point = Factory.makeJP(lambdaJoinPoint, this, this, new Object[]{projectVO, msg, resourceTemplate, whileComp});
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new IAM2ManagerImpl$14$AjcClosure1(new Object[]{this, projectVO, msg, resourceTemplate, whileComp, point}), point);
    }

    static final void lambda$0_aroundBody0(IAM2ManagerImpl$14 flow, IAM2ProjectVO projectVO, APICreateIAM2ProjectMsg msg,
            String resourceTemplate, WhileCompletion whileComp, JoinPoint point) {
        AddResourceToIAM2ProjectMsg amsg = new AddResourceToIAM2ProjectMsg();
        amsg.setResourceTemplate(resourceTemplate);
        amsg.setUuid(projectVO.getUuid());
        // Resources are added on behalf of the account whose session sent the API message.
        amsg.setAccountUuid(msg.getSession().getAccountUuid());
        // Routes the message by the project uuid to a node of the "iam2" service before it is
        // sent.
        flow.manager.bus.makeTargetServiceIdByResourceUuid(amsg, "iam2", amsg.getUuid());
        // Each template gets its own callback; the loop completion serves as both the callback's
        // backup and the handle it reports to.
        flow.manager.bus.send(amsg, new IAM2ManagerImpl$14$1(flow, whileComp, new AsyncBackup[0], whileComp));
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("IAM2ManagerImpl.java", IAM2ManagerImpl$14.class);
        // Describes lambda$0 to the aspect, so the parameter-type string must stay in step with
        // the method's real parameters.
        lambdaJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$0", "org.fenlario.iam2.IAM2ManagerImpl$14", "org.fenlario.iam2.entity.IAM2ProjectVO:org.fenlario.iam2.api.APICreateIAM2ProjectMsg:java.lang.String:org.fenlario.header.core.WhileCompletion", "arg0:arg1:resourceTemplate:whileComp", "", "void"), 820);
    }
}
