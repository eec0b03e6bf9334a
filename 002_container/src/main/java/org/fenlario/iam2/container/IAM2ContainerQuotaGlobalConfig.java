/*
 * Declares the default container quotas as Long-typed global configuration entries. Each entry is
 * keyed by its own name under the shared quota category. Every entry is annotated to accept only
 * values greater than 0, and each default is written as a string in its definition annotation and
 * declared with type Long.
 */
package org.fenlario.iam2.container;

import org.fenlario.core.config.GlobalConfig;
import org.fenlario.core.config.GlobalConfigDef;
import org.fenlario.core.config.GlobalConfigDefinition;
import org.fenlario.core.config.GlobalConfigValidation;
import org.fenlario.identity.QuotaGlobalConfig;

@GlobalConfigDefinition
public class IAM2ContainerQuotaGlobalConfig extends QuotaGlobalConfig {
    /**
     * Shared by all nine entries below, so changing it moves every key to another category at
     * once.
     */
    public static final String CATEGORY = "quota";

    /**
     * Requested CPU count defaults to 16, the same as CONTAINER_CPU_NUM_LIMITATION, so the
     * requested and limitation defaults agree out of the box.
     */
    @GlobalConfigValidation(numberGreaterThan = 0)
    @GlobalConfigDef(defaultValue = "16", type = Long.class, description = "default quota for container.requested.cpu.num")
    public static GlobalConfig CONTAINER_REQUESTED_CPU_NUM = new GlobalConfig(CATEGORY, "container.requested.cpu.num");

    /**
     * Requested memory shares the default 34359738368 with the memory limitation and GPU video RAM
     * entries. A change to one leaves the other two untouched.
     */
    @GlobalConfigValidation(numberGreaterThan = 0)
    @GlobalConfigDef(defaultValue = "34359738368", type = Long.class, description = "default quota for container.requested.memory.size")
    public static GlobalConfig CONTAINER_REQUESTED_MEMORY_SIZE = new GlobalConfig(CATEGORY, "container.requested.memory.size");

    /**
     * Limitation entries are kept separate from the requested entries, so each pair can be tuned
     * independently.
     */
    @GlobalConfigValidation(numberGreaterThan = 0)
    @GlobalConfigDef(defaultValue = "16", type = Long.class, description = "default quota for container.cpu.num.limitation")
    public static GlobalConfig CONTAINER_CPU_NUM_LIMITATION = new GlobalConfig(CATEGORY, "container.cpu.num.limitation");

    @GlobalConfigValidation(numberGreaterThan = 0)
    @GlobalConfigDef(defaultValue = "34359738368", type = Long.class, description = "default quota for container.memory.size.limitation")
    public static GlobalConfig CONTAINER_MEMORY_SIZE_LIMITATION = new GlobalConfig(CATEGORY, "container.memory.size.limitation");

    @GlobalConfigValidation(numberGreaterThan = 0)
    @GlobalConfigDef(defaultValue = "34359738368", type = Long.class, description = "default quota for container.gpu.video.ram.size")
    public static GlobalConfig CONTAINER_GPU_VIDEO_RAM_SIZE = new GlobalConfig(CATEGORY, "container.gpu.video.ram.size");

    /**
     * The data volume default, 10995116277760, is the largest here and still far below
     * Long.MAX_VALUE, so parsing it as Long cannot overflow.
     */
    @GlobalConfigValidation(numberGreaterThan = 0)
    @GlobalConfigDef(defaultValue = "10995116277760", type = Long.class, description = "default quota for container.data.volume.size")
    public static GlobalConfig CONTAINER_DATA_VOLUME_SIZE = new GlobalConfig(CATEGORY, "container.data.volume.size");

    /**
     * The three count quotas (groups, services, load-balance services) all default to 10.
     */
    @GlobalConfigValidation(numberGreaterThan = 0)
    @GlobalConfigDef(defaultValue = "10", type = Long.class, description = "default quota for container.group.num")
    public static GlobalConfig CONTAINER_GROUP_NUM = new GlobalConfig(CATEGORY, "container.group.num");

    @GlobalConfigValidation(numberGreaterThan = 0)
    @GlobalConfigDef(defaultValue = "10", type = Long.class, description = "default quota for container.service.num")
    public static GlobalConfig CONTAINER_SERVICE_NUM = new GlobalConfig(CATEGORY, "container.service.num");

    @GlobalConfigValidation(numberGreaterThan = 0)
    @GlobalConfigDef(defaultValue = "10", type = Long.class, description = "default quota for container.load.balance.service.num")
    public static GlobalConfig CONTAINER_LOAD_BALANCE_SERVICE_NUM = new GlobalConfig(CATEGORY, "container.load.balance.service.num");
}
