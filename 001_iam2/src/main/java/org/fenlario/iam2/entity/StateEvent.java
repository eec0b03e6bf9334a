package org.fenlario.iam2.entity;

import org.fenlario.header.rest.SDK;

/**
 * Two lower-case state-change events, marked with the SDK annotation.
 */
@SDK
public enum StateEvent {
    enable,
    disable
}
