// Stand-in for the host: one quota: its name, default value and how to measure its usage.
package org.fenlario.header.identity.quota;

public interface QuotaDefinition {
    String getName();

    Long getDefaultValue();

    Long getQuotaUsage(String accountUuid);

    default Long getRepairValue() {
        return 0L;
    }
}
