// Stand-in for the host: the host's own global properties.
package org.fenlario.core;

@GlobalPropertyDefinition
public class CoreGlobalProperty {
    @GlobalProperty(name = "unitTestOn", defaultValue = "false")
    public static boolean UNIT_TEST_ON;
}
