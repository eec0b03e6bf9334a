/*
 * Marks an attribute as either system-defined or customized.
 */
package org.fenlario.iam2.entity;

public enum AttributeType {
    System,
    Customized,
}
