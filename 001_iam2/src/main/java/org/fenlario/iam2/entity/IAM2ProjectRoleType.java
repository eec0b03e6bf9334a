/*
 * Kinds of project role, stored by constant name, so renaming a constant changes the persisted
 * values.
 */
package org.fenlario.iam2.entity;

public enum IAM2ProjectRoleType {
    CreatedByAdmin,
    CreateInProject,
}
