/*
 * Binds IAM2 global properties to static fields. Each field takes its default unless the named
 * property sets another value.
 */
package org.fenlario.iam2;

import org.fenlario.core.GlobalProperty;
import org.fenlario.core.GlobalPropertyDefinition;

@GlobalPropertyDefinition
public class IAM2GlobalProperty {
    /**
     * The project, virtual ID and session cache sizes all default to 500.
     */
    @GlobalProperty(name="iam2.project.cache.size", defaultValue = "500")
    public static int PROJECT_UUID_CACHE_SIZE;

    @GlobalProperty(name="iam2.virtualID.cache.size", defaultValue = "500")
    public static int VIRTUALID_UUID_CACHE_SIZE;

    @GlobalProperty(name="iam2.session.cache.size", defaultValue = "500")
    public static int SESSION_UUID_CACHE_SIZE;

    @GlobalProperty(name="iam2.cache.timeout", defaultValue = "600")
    public static int CACHE_TIMEOUT;

    /**
     * Off by default; only the iam2.upgradeIAM2Attribute property turns it on.
     */
    @GlobalProperty(name="iam2.upgradeIAM2Attribute", defaultValue = "false")
    public static boolean upgradeIAM2Attribute;
}
