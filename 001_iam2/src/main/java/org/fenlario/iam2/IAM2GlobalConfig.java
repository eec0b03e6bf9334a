/*
 * Declares the IAM2 global config entries, each keyed by the iam2 category plus a name.
 * GlobalConfigValidation on each entry limits the values it accepts.
 */
package org.fenlario.iam2;

import org.fenlario.core.config.GlobalConfig;
import org.fenlario.core.config.GlobalConfigDefinition;
import org.fenlario.core.config.GlobalConfigValidation;
import org.fenlario.iam2.entity.IAM2ProjectVO;
import org.fenlario.resourceconfig.BindResourceConfig;

@GlobalConfigDefinition
public class IAM2GlobalConfig {
    public static final String CATEGORY = "iam2";

    /**
     * Must be greater than 0, so a period of 0 or below is rejected.
     */
    @GlobalConfigValidation(numberGreaterThan = 0)
    public static GlobalConfig PROJECT_EXPUNGE_PERIOD = new GlobalConfig(CATEGORY, "expungePeriod");
    /**
     * Must be greater than 1, so an interval of 1 is rejected while 2 passes. The retire
     * evaluation interval below has the same bound.
     */
    @GlobalConfigValidation(numberGreaterThan = 1)
    public static GlobalConfig PROJECT_EXPUNGE_INTERVAL = new GlobalConfig(CATEGORY, "expungeInterval");
    @GlobalConfigValidation(numberGreaterThan = 1)
    public static GlobalConfig PROJECT_RETIRE_EVALUATION_INTERVAL = new GlobalConfig(CATEGORY, "retireEvaluationInterval");
    /**
     * Must fall in the range 1 to 10000, so 0 is rejected and 500 is accepted.
     */
    @GlobalConfigValidation(inNumberRange = {1,10000})
    public static GlobalConfig PROJECT_MAXIMUM_NUMBER_OF_IMPORTED_USERS = new GlobalConfig(CATEGORY, "maximumNumberOfImportedUsers");

    /**
     * Only the strings true and false pass validation. BindResourceConfig ties this entry to
     * IAM2ProjectVO resources.
     */
    @BindResourceConfig(IAM2ProjectVO.class)
    @GlobalConfigValidation(validValues = {"true", "false"})
    public static GlobalConfig IAM2_FORCE_ENABLE_SECURITY_GROUP = new GlobalConfig(CATEGORY, "iam2.force.enable.securityGroup");

}
