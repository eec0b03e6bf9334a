/*
 * Pairs a retire policy type with the worker that carries it out.
 */
package org.fenlario.iam2.attribute.project;

public interface ProjectRetireWorkerFactory {
    RetirePolicyType getRetirePolicyType();

    RetireWorker getRetireWorker();
}
