/*
 * Non-rollback flow step that lets each registered RemoveRolesFromVirtualIDExtensionPoint act
 * before roles are removed from a virtual ID. run() loops with While over the extension list. Each
 * item goes through beforeRemoveRoles, which wraps the call in the async-safe aspect, and the
 * extension receives an IAM2VirtualIDBase$1$1 that reports back to the loop. When the loop ends,
 * IAM2VirtualIDBase$1$2 advances or fails the flow trigger.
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
import org.fenlario.iam2.message.RemoveRolesFromIAM2VirtualIDMsg;

class IAM2VirtualIDBase$1 extends NoRollbackFlow {
    IAM2VirtualIDBase$1(final IAM2VirtualIDBase base, final RemoveRolesFromIAM2VirtualIDMsg msg) {
        super();
        this.base = base;
        this.msg = msg;
    }

    public void run(final FlowTrigger trigger, final Map data) {
        // The trigger is passed to the loop's final completion twice, once as the async backup and
        // once as the step it resumes.
        new While(this.base.pluginRgty.getExtensionList(RemoveRolesFromVirtualIDExtensionPoint.class)).each((e, comp) -> beforeRemoveRoles(this.msg, (RemoveRolesFromVirtualIDExtensionPoint) e, comp)).run(new IAM2VirtualIDBase$1$2(this, trigger, new AsyncBackup[0], trigger));
    }
    
    private void beforeRemoveRoles(final RemoveRolesFromIAM2VirtualIDMsg msg, final RemoveRolesFromVirtualIDExtensionPoint e, final WhileCompletion comp) {
        // A join point is built for each item with the message, extension and completion as
        // arguments and stored in the closure, so the aspect sees the same values the body runs
        // with.
        final JoinPoint joinPoint = Factory.makeJP(IAM2VirtualIDBase$1.ajc$tjp_0, this, this, new Object[] { msg, e, comp });
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new IAM2VirtualIDBase$1$AjcClosure1(new Object[] { this, msg, e, comp, joinPoint }), joinPoint);
    }
    
    static final void lambda$0_aroundBody0(final IAM2VirtualIDBase$1 flow, final RemoveRolesFromIAM2VirtualIDMsg msg, final RemoveRolesFromVirtualIDExtensionPoint e, final WhileCompletion comp, final JoinPoint joinPoint) {
        // Passes the role list, virtual ID, target account and organization from the message. The
        // completion holds comp both as a backup and as the target of done(), so the extension
        // must call done() for this item to reach comp.
        e.beforeRemoveRolesFromVirtualID(msg.getRoleUuids(), msg.getVirtualIDUuid(), msg.getTargetAccountUuid(), msg.getOrganizationUuid(), new IAM2VirtualIDBase$1$1(flow, new AsyncBackup[] { comp }, comp));
    }
    
    private static void ajc$preClinit() {
        Factory factory = new Factory("IAM2VirtualIDBase.java", IAM2VirtualIDBase$1.class);
        // Builds the static part describing execution of lambda$0 that makeJP uses; it must be set
        // before any beforeRemoveRoles call, which the static initializer ensures.
        IAM2VirtualIDBase$1.ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$0", "org.fenlario.iam2.IAM2VirtualIDBase$1", "org.fenlario.iam2.message.RemoveRolesFromIAM2VirtualIDMsg:org.fenlario.iam2.RemoveRolesFromVirtualIDExtensionPoint:org.fenlario.header.core.WhileCompletion", "arg0:ext:completion", "", "void"), 118);
    }
    
    static {
        ajc$preClinit();
    }

    final IAM2VirtualIDBase base;

    private final RemoveRolesFromIAM2VirtualIDMsg msg;

    /**
     * Shared static part for every join point this class creates; set once at class load.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
}
