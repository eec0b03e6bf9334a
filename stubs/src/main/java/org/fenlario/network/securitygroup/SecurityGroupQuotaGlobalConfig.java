// Stand-in for the host: the default project quota of security groups (category "quota").
package org.fenlario.network.securitygroup;

import org.fenlario.core.config.GlobalConfig;
import org.fenlario.core.config.GlobalConfigDef;
import org.fenlario.core.config.GlobalConfigDefinition;
import org.fenlario.identity.QuotaGlobalConfig;

@GlobalConfigDefinition
public class SecurityGroupQuotaGlobalConfig extends QuotaGlobalConfig {
    @GlobalConfigDef(defaultValue = "20", type = Long.class)
    public static GlobalConfig SECURITY_GROUP_NUM = new GlobalConfig(CATEGORY, "securityGroup.num");
}
