/*
 * Runs a no-rollback workflow step named before-add-virtual-ids-to-project that offers the
 * inventories being added to each IAM2ProjectExtensionPoint in the plugin registry, one at a time.
 * run walks the extension list with While. For each extension, callBeforeAddExtension builds a
 * join point and passes the call through AsyncSafeAspect's around advice. When that advice
 * proceeds, lambda$0_aroundBody0 makes the actual extension call. The static initializer must fill
 * beforeAddStaticPart before any instance reaches callBeforeAddExtension.
 */
package org.fenlario.iam2;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class IAM2ProjectBase$10 extends NoRollbackFlow {
    String __name__ = ("before-add-virtual-ids-to-project");

    public void run(final FlowTrigger trigger, Map data) {
        // The extension list is fetched from the owner's pluginRgty each time run is called, and
        // each extension is given its own WhileCompletion.
        new While<>(owner.pluginRgty.getExtensionList(IAM2ProjectExtensionPoint.class))
                .each((ext, wcomp) -> callBeforeAddExtension(inventories, (IAM2ProjectExtensionPoint) ext, wcomp))
                .run(new IAM2ProjectBase$10$2(this, trigger, new AsyncBackup[0], trigger));
    }

    // Runs the extension call through the AsyncSafeAspect around advice
    private void callBeforeAddExtension(List inventories, IAM2ProjectExtensionPoint ext, WhileCompletion wcomp) {
        // The join point captures the same three arguments, in the same order, as the signature
        // built in preClinit.
        JoinPoint point = Factory.makeJP(beforeAddStaticPart, this, this, new Object[] {inventories, ext, wcomp});
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        Object[] state = new Object[] {this, inventories, ext, wcomp, point};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new IAM2ProjectBase$10$AjcClosure1(state),
                point);
    }

    static final void lambda$0_aroundBody0(IAM2ProjectBase$10 flow, List inventories, IAM2ProjectExtensionPoint ext,
            WhileCompletion wcomp, JoinPoint point) {
		// Passes the project's own inventory and the inventories, with a completion wrapping wcomp
		// through which the extension reports back.
		ext.beforeAddIam2VirtualIdsToProject(flow.owner.getSelfInventory(), inventories,
                new IAM2ProjectBase$10$1(flow, wcomp, new AsyncBackup[0], wcomp));
    }

    private static void preClinit() {
        Factory factory = new Factory("IAM2ProjectBase.java", IAM2ProjectBase$10.class);
        // Describes lambda$0 as a method-execution join point that takes a List, the extension and
        // a WhileCompletion and returns void.
        beforeAddStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0", "org.fenlario.iam2.IAM2ProjectBase$10",
                "java.util.List:org.fenlario.iam2.IAM2ProjectExtensionPoint:org.fenlario.header.core.WhileCompletion",
                "arg0:ext:wc", "", "void"), 512);
    }

    // Inner class fields
    final IAM2ProjectBase owner;
    /**
     * These are the inventories handed to every extension, set once by the constructor.
     */
    private final List inventories;
    private static JoinPoint.StaticPart beforeAddStaticPart;

    static {
        // Runs once at class load, so beforeAddStaticPart is set before any instance builds a join
        // point from it.
        preClinit();
    }

    IAM2ProjectBase$10(IAM2ProjectBase inst, List val)
    {
        owner = inst;
        inventories = val;
    }
}
