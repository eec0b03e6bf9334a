// Stand-in for the host: told before an account's quota value changes.
package org.fenlario.identity;

public interface QuotaExtensionPoint {
    void beforeUpdateQuota(String quotaName, long newValue, String accountUuid);
}
