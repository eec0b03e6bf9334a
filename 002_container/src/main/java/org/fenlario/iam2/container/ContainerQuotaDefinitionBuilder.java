/*
 * Builds container QuotaDefinition objects through a fluent builder. The name, defaultValue and
 * getUsage setters may be called in any order, and build then copies their values into a new inner
 * ContainerQuota. Usage is not stored. It is computed on each call through the GetContainerUsage
 * callback, which receives the account uuid and the quota's own name. Changing the builder
 * afterwards leaves quotas that are already built untouched.
 */
package org.fenlario.iam2.container;

import org.fenlario.header.identity.quota.QuotaDefinition;

public class ContainerQuotaDefinitionBuilder {
    private String name;
    private Long defaultValue;
    private GetContainerUsage getUsage;

    public static ContainerQuotaDefinitionBuilder newBuilder() {
        return new ContainerQuotaDefinitionBuilder();
    }

    /**
     * This is a non-static inner class, so each instance also holds a reference to the builder
     * that created it.
     */
    class ContainerQuota implements QuotaDefinition {
        private String name;
        private Long defaultValue;
        private GetContainerUsage getUsage;

        @Override
        public String getName() {
            return this.name;
        }

        @Override
        public Long getDefaultValue() {
            return this.defaultValue;
        }

        @Override
        public Long getQuotaUsage(String accountUuid) {
            // Throws NullPointerException if build ran before getUsage was set.
            return this.getUsage.apply(accountUuid, this.name);
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDefaultValue(Long defaultValue) {
            this.defaultValue = defaultValue;
        }

        public GetContainerUsage getGetUsage() {
            return getUsage;
        }

        public void setGetUsage(GetContainerUsage getUsage) {
            this.getUsage = getUsage;
        }

        @Override
        public Long getRepairValue() {
            // The repair value is fixed at zero for every quota this builder produces.
            return 0L;
        }
    }

    public ContainerQuotaDefinitionBuilder name(String name) {
        this.name = name;
        return this;
    }

    public ContainerQuotaDefinitionBuilder defaultValue(Long value) {
        this.defaultValue = value;
        return this;
    }

    public ContainerQuotaDefinitionBuilder getUsage(GetContainerUsage getUsage) {
        this.getUsage =  getUsage;
        return this;
    }

    /**
     * Fields that were never set stay null in the quota. Calling build again gives a separate
     * quota that holds the builder's current values.
     */
    public QuotaDefinition build() {
        ContainerQuota quota = new ContainerQuota();
        quota.name = this.name;
        quota.defaultValue = this.defaultValue;
        quota.getUsage = this.getUsage;
        return quota;
    }

    public interface GetContainerUsage {
        Long apply(String accountUuid, String quotaName);
    }
}
