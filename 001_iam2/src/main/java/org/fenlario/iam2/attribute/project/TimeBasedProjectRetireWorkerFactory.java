/*
 * Maps the TimeBased retire policy type to a worker, building a new TimeBasedProjectRetireWorker
 * on every request; pending tasks still live in that worker's static map.
 */
package org.fenlario.iam2.attribute.project;

public class TimeBasedProjectRetireWorkerFactory implements ProjectRetireWorkerFactory {
    @Override
    public RetirePolicyType getRetirePolicyType() {
        return RetirePolicyType.TimeBased;
    }

    @Override
    public RetireWorker getRetireWorker() {
        return new TimeBasedProjectRetireWorker();
    }
}
