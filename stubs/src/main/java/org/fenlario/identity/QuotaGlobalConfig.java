// Stand-in for the host: base of global-config classes holding default quota values (category "quota").
package org.fenlario.identity;

public class QuotaGlobalConfig {
    public static final String CATEGORY = "quota";
}
