// Stand-in for the host: an entity owned by an account (an ownership row is written when it is persisted).
package org.fenlario.header.identity;

public interface OwnedByAccount {
    String getAccountUuid();

    void setAccountUuid(String accountUuid);
}
