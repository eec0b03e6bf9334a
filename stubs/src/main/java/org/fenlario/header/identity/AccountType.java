// Stand-in for the host: kinds of accounts.
package org.fenlario.header.identity;

public enum AccountType {
    SystemAdmin, Normal
}
