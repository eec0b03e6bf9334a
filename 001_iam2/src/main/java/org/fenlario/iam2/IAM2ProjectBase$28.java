/*
 * Flow step that lets every registered project extension point act before the project is expunged.
 * run walks the extension list with While, and each element goes through beforeExpunge.
 * beforeExpunge wraps the call in the async-safe around advice, which reaches beforeExpungeBody
 * through a closure. Each extension reports to its loop iteration through a $28$1 completion; when
 * the loop ends, $28$2 turns the collected errors into a flow failure or the next step.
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

class IAM2ProjectBase$28 extends NoRollbackFlow {
    String __name__ = "before-expunge-project-extension-points";
    final IAM2ProjectBase outer;

    /**
     * Static join point description shared by every beforeExpunge call; the static initializer
     * fills it in, so it is set before any instance runs.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
      ajc$preClinit();
    }

  public void run(FlowTrigger trigger, Map data) {
        new While<IAM2ProjectExtensionPoint>(outer.pluginRgty.getExtensionList(IAM2ProjectExtensionPoint.class)).each((ext, wc) -> {
            beforeExpunge(ext, wc);
        }).run(new IAM2ProjectBase$28$2(this, trigger, new AsyncBackup[0], trigger));
    }

    // runs the extension call under the async-safe advice
    private void beforeExpunge(IAM2ProjectExtensionPoint ext, WhileCompletion wc) {
        // A fresh join point for each call carries this object, the extension and the loop
        // completion as arguments.
        JoinPoint tjp_0 = Factory.makeJP(ajc$tjp_0, this, this, ext, wc);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new IAM2ProjectBase$28$AjcClosure1(new Object[]{
                    this,ext,wc,tjp_0
                }), tjp_0);
        }

    static final void beforeExpungeBody(IAM2ProjectBase$28 self, IAM2ProjectExtensionPoint ext, WhileCompletion wc, JoinPoint joinPoint) {
        // Each extension receives the current project inventory and a completion bound to its own
        // loop iteration.
        ext.beforeExpungeProject(self.outer.getSelfInventory(), new IAM2ProjectBase$28$1(self, wc, new AsyncBackup[0], wc));
    }

    IAM2ProjectBase$28(IAM2ProjectBase outer) {
        super();
        this.outer = outer;
    }

    /** aspectj generated code*/



    private static void ajc$preClinit() {
      Factory factory = new Factory("IAM2ProjectBase.java", IAM2ProjectBase$28.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$0", "org.fenlario.iam2.IAM2ProjectBase$28", "org.fenlario.iam2.IAM2ProjectExtensionPoint:org.fenlario.header.core.WhileCompletion", "ext:wc", "", "void"), 1175);
    }
}
