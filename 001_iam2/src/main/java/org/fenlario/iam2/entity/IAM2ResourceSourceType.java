/*
 * Immutable wrapper around a type name; toString returns that name unchanged.
 */
package org.fenlario.iam2.entity;

public class IAM2ResourceSourceType {
    private final String typeName;

    public IAM2ResourceSourceType(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        return typeName;
    }
}
