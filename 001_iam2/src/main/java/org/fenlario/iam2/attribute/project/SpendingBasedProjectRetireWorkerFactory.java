/*
 * Supplies spending-based workers for the SpendingBased policy type, building each one from its
 * constructor through Platform.New.
 */
package org.fenlario.iam2.attribute.project;

import org.fenlario.core.Platform;

public class SpendingBasedProjectRetireWorkerFactory implements ProjectRetireWorkerFactory {
    @Override
    public RetirePolicyType getRetirePolicyType() {
        return RetirePolicyType.SpendingBased;
    }

    @Override
    public RetireWorker getRetireWorker() {
        return Platform.New(SpendingBasedProjectRetireWorker::new);
    }
}
