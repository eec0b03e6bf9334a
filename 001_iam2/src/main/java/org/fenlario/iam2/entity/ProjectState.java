package org.fenlario.iam2.entity;

/**
 * Names the five states a project can be in.
 */
public enum ProjectState {
    Enabled,
    Disabled,
    Retired,
    Deleted,
    LoginExpired
}
