/*
 * Policy kinds that select which retire worker factory handles a policy.
 */
package org.fenlario.iam2.attribute.project;

public enum RetirePolicyType {
    TimeBased,
    SpendingBased,
}
