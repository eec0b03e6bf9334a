package org.fenlario.iam2.entity;

/**
 * The Enabled, Disabled or Staled state held by a virtual ID.
 */
public enum State {
    Enabled,
    Disabled,
    Staled
}
