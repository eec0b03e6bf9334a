package org.fenlario.iam2.entity;

/**
 * Three kinds of organization: Company, Department or Default.
 */
public enum OrganizationType {
    Company,
    Department,
    Default
}
