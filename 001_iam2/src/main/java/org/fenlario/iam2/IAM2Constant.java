/*
 * Holds fixed IAM2 values: three login type strings, one shared IdentityType, and fixed uuids and
 * names for the initial organization and the default read API role. As fields of an interface, all
 * of them are implicitly public static final.
 */
package org.fenlario.iam2;

import org.fenlario.header.configuration.PythonClass;
import org.fenlario.header.identity.IdentityType;

@PythonClass
public interface IAM2Constant {

    String LOGIN_TYPE = "IAM2";
    /**
     * PROJECT_LOGIN_TYPE and ROLE_IDENTITY below hold the same string, so any check on one also
     * matches the other.
     */
    String PROJECT_LOGIN_TYPE = "IAM2_PROJECT";
    String PLATFORM_LOGIN_TYPE = "IAM2_PLATFORM";

    /**
     * A single instance, built once when the interface is initialised and shared by every reader.
     */
    final static IdentityType identityType = new IdentityType("IAM2");
    @PythonClass
    static final String INITIAL_ORGANIZATION_DEFAULT_UUID = "6e3d19dab98348d8bd67657378843f82";
    @PythonClass
    static final String INITIAL_ORGANIZATION_DEFAULT_NAMEW = "default";
    @PythonClass
    static final String ROLE_IDENTITY = "IAM2_PROJECT";
    @PythonClass
    static final String INITIAL_ROLE_DEFAULT_READ_API_UUID = "86d67c89dfe64b3ba67ecffd34cee418";
    @PythonClass
    static final String INITIAL_ROLE_DEFAULT_READ_API_NAME = "read-api-role-default";
    @PythonClass
    static final String INITIAL_ROLEPOLICYSTATEMENT_DEFAULT_READAPI_UUID = "7d800a63539b47e2cec86529cef3cd2d";
    @PythonClass
    static final String INITIAL_ORGANIZATION_OPERATION_ROLE = "ff46f380a9b745f490f7edbe0f2c72b9";

}
