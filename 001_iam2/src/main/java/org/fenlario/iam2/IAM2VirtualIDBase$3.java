/*
 * Runs the second remove-roles flow step, which tells each extension the plugin registry lists
 * that roles were removed from a virtual ID. run feeds that list to a While loop. Each iteration
 * goes through notifyExtension, which builds a join point and calls the extension inside the
 * async-safe advice, handing it an IAM2VirtualIDBase$3$1 that finishes the iteration. When the
 * loop ends, IAM2VirtualIDBase$3$2 advances or fails the flow trigger.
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

class IAM2VirtualIDBase$3 extends NoRollbackFlow {
    final IAM2VirtualIDBase base;
    private final RemoveRolesFromIAM2VirtualIDMsg msg;
    /**
     * Set once in the static block and shared by every notifyExtension call.
     */
    private static JoinPoint.StaticPart notifyStaticPart;

    IAM2VirtualIDBase$3(final IAM2VirtualIDBase base, final RemoveRolesFromIAM2VirtualIDMsg msg) {
        this.base = base;
        this.msg = msg;
    }

    @Override
    public void run(final FlowTrigger trigger, final Map data) {
        new While<RemoveRolesFromVirtualIDExtensionPoint>(this.base.pluginRgty.getExtensionList(RemoveRolesFromVirtualIDExtensionPoint.class)).each((ext, completion) -> this.notifyExtension(this.msg, ext, completion)).run(new IAM2VirtualIDBase$3$2(this, trigger, new AsyncBackup[0], trigger));
    }

    /**
     * The WhileCompletion reaches the extension wrapped in IAM2VirtualIDBase$3$1, so this
     * iteration is finished by the extension's own done call.
     */
    private void notifyExtension(final RemoveRolesFromIAM2VirtualIDMsg msg, final RemoveRolesFromVirtualIDExtensionPoint ext, final WhileCompletion completion) {
        JoinPoint.StaticPart staticPart = notifyStaticPart;
        Object[] args = new Object[]{msg, ext, completion};
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, args);
        AsyncSafeAspect asyncSafeAspect = AsyncSafeAspect.aspectOf();
        // The slot order here must match the casts in IAM2VirtualIDBase$3$AjcClosure1: flow,
        // message, extension, completion, join point.
        Object[] closureState = new Object[]{this, msg, ext, completion, joinPoint};
        // the extension is called in lambda$0_aroundBody0 through the async-safe advice
        asyncSafeAspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new IAM2VirtualIDBase$3$AjcClosure1(closureState), joinPoint);
    }

    static final void lambda$0_aroundBody0(final IAM2VirtualIDBase$3 flow, final RemoveRolesFromIAM2VirtualIDMsg msg, final RemoveRolesFromVirtualIDExtensionPoint ext, final WhileCompletion completion, final JoinPoint joinPoint) {
        // Only the message's virtual ID UUID reaches the extension; the role UUIDs are not passed
        // on.
        ext.afterRemoveRolesFromVirtualID(msg.getVirtualIDUuid(), new IAM2VirtualIDBase$3$1(flow, new AsyncBackup[]{completion}, completion));
    }

    static {
        // Built once when the class loads and reused for every join point that notifyExtension
        // makes.
        Factory factory = new Factory("IAM2VirtualIDBase.java", IAM2VirtualIDBase$3.class);
        notifyStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$0", "org.fenlario.iam2.IAM2VirtualIDBase$3", "org.fenlario.iam2.message.RemoveRolesFromIAM2VirtualIDMsg:org.fenlario.iam2.RemoveRolesFromVirtualIDExtensionPoint:org.fenlario.header.core.WhileCompletion", "arg0:ext:completion", "", "void"), 160);
    }
}
