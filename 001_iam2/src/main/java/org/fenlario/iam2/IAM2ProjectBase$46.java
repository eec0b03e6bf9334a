/*
 * Runs the beforeUpdate hook of every registered IAM2ProjectExtensionPoint in turn as one workflow
 * step of a project update, and calls rollbackUpdate on the recorded ones when the step is rolled
 * back. run walks the extension list with While and wraps each call in the AsyncSafe around
 * advice, using a join point built from the static parts set up at class load. Each extension's
 * completion gets the loop's WhileCompletion, and the loop's final completion gets the flow
 * trigger. rollback walks the same list in the same order and uses needRollbackExtension, state
 * shared with the forward pass, to pick which extensions to call.
 */
package org.fenlario.iam2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.iam2.api.APIUpdateIAM2ProjectMsg;
import org.fenlario.iam2.entity.IAM2ProjectInventory;

class IAM2ProjectBase$46 implements Flow {
    /**
     * Name of this flow step; nothing in this class reads it.
     */
    String __name__ = "before-update-iam2-project-extension-points";

    final IAM2ProjectBase owner;
    /**
     * Holds simple class names, and rollback matches on getSimpleName. An entry therefore covers
     * any extension class with that simple name, and an empty list makes rollback finish at once.
     */
    final List<String> needRollbackExtension = new ArrayList<>();

    private final APIUpdateIAM2ProjectMsg msg;
    private final IAM2ProjectInventory origin;

    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        // The static parts must exist before any step runs, because beforeUpdateStep and
        // rollbackUpdateStep pass ajc$tjp_0 or ajc$tjp_1 to Factory.makeJP.
        ajc$preClinit();
    }

    IAM2ProjectBase$46(IAM2ProjectBase owner,
            APIUpdateIAM2ProjectMsg msg,
            IAM2ProjectInventory origin) {
        this.owner = owner;
        this.msg = msg;
        this.origin = origin;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // Extensions are fetched from the plugin registry each time run is called and visited in
        // registry order. Each one is handed to beforeUpdateStep together with the loop's
        // WhileCompletion, and the object passed to run is built with the flow trigger.
        new While<>(owner.pluginRgty.getExtensionList(IAM2ProjectExtensionPoint.class)).each((ext, compl) -> {
            beforeUpdateStep(msg, origin, ext, compl);
        }).run(new IAM2ProjectBase$46$2(this, trigger, new AsyncBackup[0], trigger));
    }

    // each step runs inside the AsyncSafe advice
    private void beforeUpdateStep(APIUpdateIAM2ProjectMsg msg,
            IAM2ProjectInventory origin,
            IAM2ProjectExtensionPoint ext,
            WhileCompletion compl) {
        // The join point records this flow and the four step arguments. The same values, plus the
        // join point, go into the closure's state array that is passed to the AsyncSafe around
        // advice.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{msg, origin, ext, compl});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new IAM2ProjectBase$46$AjcClosure1(new Object[]{this, msg, origin, ext, compl, joinPoint}), joinPoint);
    }

    /**
     * Body that the advice runs for one forward step; it is static and takes the flow explicitly
     * because it is reached through the closure rather than through an instance call.
     */
    static final void lambda$0_aroundBody0(IAM2ProjectBase$46 flow,
            APIUpdateIAM2ProjectMsg msg,
            IAM2ProjectInventory origin,
            IAM2ProjectExtensionPoint ext,
            WhileCompletion compl,
            JoinPoint joinPoint) {
        // The extension reports back through $46$1, which is built with this flow and the loop's
        // WhileCompletion.
        ext.beforeUpdate(msg, origin, new IAM2ProjectBase$46$1(flow, compl, new AsyncBackup[0], ext, compl));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // With nothing recorded, the rollback chain continues right away and the extension list is
        // never fetched.
        if (needRollbackExtension.isEmpty()) {
            trigger.rollback();
            return;
        }

        // The full registry list is iterated again, in the same order as run and not reversed, and
        // the filtering happens inside each step.
        new While<>(owner.pluginRgty.getExtensionList(IAM2ProjectExtensionPoint.class)).each((ext, compl) -> {
            rollbackUpdateStep(msg, origin, ext, compl);
        }).run(new IAM2ProjectBase$46$4(this, trigger, new AsyncBackup[0], trigger));
    }

    // each step runs inside the AsyncSafe advice
    private void rollbackUpdateStep(APIUpdateIAM2ProjectMsg msg,
            IAM2ProjectInventory origin,
            IAM2ProjectExtensionPoint ext,
            WhileCompletion wc) {
        // Same wrapping as the forward step, but with ajc$tjp_1, so the advice sees the rollback
        // step's static part.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{msg, origin, ext, wc});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new IAM2ProjectBase$46$AjcClosure3(new Object[]{this, msg, origin, ext, wc, joinPoint}), joinPoint);
    }

    static final void lambda$1_aroundBody2(IAM2ProjectBase$46 flow,
            APIUpdateIAM2ProjectMsg msg,
            IAM2ProjectInventory origin,
            IAM2ProjectExtensionPoint ext,
            WhileCompletion wc,
            JoinPoint joinPoint) {
        // only extensions whose beforeUpdate succeeded are rolled back
        if (!flow.needRollbackExtension.contains(ext.getClass().getSimpleName())) {
            // An extension that is skipped still signals done, so the loop moves past it.
            wc.done();
            return;
        }
        ext.rollbackUpdate(msg, origin, new IAM2ProjectBase$46$3(flow, wc, new AsyncBackup[0], ext, wc));
    }

    /**
     * Builds two method-execution static parts, one for each step lambda. Each describes a method
     * on this class that takes the message, the inventory, the extension and a WhileCompletion and
     * returns void.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("IAM2ProjectBase.java", IAM2ProjectBase$46.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0", "org.fenlario.iam2.IAM2ProjectBase$46",
                "org.fenlario.iam2.api.APIUpdateIAM2ProjectMsg:org.fenlario.iam2.entity.IAM2ProjectInventory:org.fenlario.iam2.IAM2ProjectExtensionPoint:org.fenlario.header.core.WhileCompletion",
                "arg0:arg1:ext:wc", "", "void"), 1514);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$1", "org.fenlario.iam2.IAM2ProjectBase$46",
                "org.fenlario.iam2.api.APIUpdateIAM2ProjectMsg:org.fenlario.iam2.entity.IAM2ProjectInventory:org.fenlario.iam2.IAM2ProjectExtensionPoint:org.fenlario.header.core.WhileCompletion",
                "arg0:arg1:ext:wc", "", "void"), 1548);
    }
}
