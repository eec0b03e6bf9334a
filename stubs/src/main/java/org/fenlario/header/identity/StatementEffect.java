// Stand-in for the host: effect of a policy statement.
package org.fenlario.header.identity;

public enum StatementEffect {
    Allow, Deny
}
