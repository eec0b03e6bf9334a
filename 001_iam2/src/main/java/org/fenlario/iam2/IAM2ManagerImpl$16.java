/*
 * Flow step that tells every registered IAM2ProjectExtensionPoint that a project was created. run
 * builds one inventory from the project VO and loops over the registry's extension list with
 * While. Each iteration goes through lambda$0 and AsyncSafeAspect advice to lambda$0_aroundBody0,
 * which calls afterCreate with an IAM2ManagerImpl$16$1 completion. IAM2ManagerImpl$16$2 then turns
 * the loop's errors into next or fail on the trigger.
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
import org.fenlario.iam2.entity.IAM2ProjectInventory;
import org.fenlario.iam2.entity.IAM2ProjectVO;

class IAM2ManagerImpl$16 extends NoRollbackFlow {
    private final IAM2ProjectVO projectVO;
    final IAM2ManagerImpl manager;
    private static JoinPoint.StaticPart lambdaJoinPoint;

    static {
        ajc$preClinit();
    }

    IAM2ManagerImpl$16(IAM2ManagerImpl manager, IAM2ProjectVO projectVO) {
        this.manager = manager;
        this.projectVO = projectVO;
    }

    public void run(final FlowTrigger trigger, Map data) {
        // Built once before the loop, so every extension receives the same inventory object.
        IAM2ProjectInventory inv = IAM2ProjectInventory.valueOf(this.projectVO);
        // The extension list is read from the plugin registry when the step runs, not when the
        // flow is constructed.
        While<IAM2ProjectExtensionPoint> ws = new While(this.manager.pluginRgty.getExtensionList(IAM2ProjectExtensionPoint.class));
        ws.each((ext, wc) -> lambda$0(inv, ext, wc));
        ws.run(new IAM2ManagerImpl$16$2(this, trigger, new AsyncBackup[0], trigger));
    }

    // named after the method signature registered in ajc$preClinit
    private void lambda$0(IAM2ProjectInventory inv, IAM2ProjectExtensionPoint ext, WhileCompletion wc) {
        // The join point carries the same three values the closure replays, so the aspect sees the
        // real arguments.
        JoinPoint point = Factory.makeJP(lambdaJoinPoint, this, this, new Object[]{inv, ext, wc});
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new IAM2ManagerImpl$16$AjcClosure1(new Object[]{this, inv, ext, wc, point}), point);
    }

    static final void lambda$0_aroundBody0(IAM2ManagerImpl$16 flow, IAM2ProjectInventory inv,
            IAM2ProjectExtensionPoint ext, WhileCompletion wc, JoinPoint point) {
        // The loop completion serves as both the completion's backup and the handle it reports
        // this extension's result to.
        ext.afterCreate(inv, new IAM2ManagerImpl$16$1(flow, wc,
                new AsyncBackup[0], wc));
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("IAM2ManagerImpl.java", IAM2ManagerImpl$16.class);
        // Describes lambda$0 to the aspect, so the parameter-type string must match the method's
        // real parameters.
        lambdaJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$0", "org.fenlario.iam2.IAM2ManagerImpl$16", "org.fenlario.iam2.entity.IAM2ProjectInventory:org.fenlario.iam2.IAM2ProjectExtensionPoint:org.fenlario.header.core.WhileCompletion", "arg0:ext:wc", "", "void"), 861);
    }
}
