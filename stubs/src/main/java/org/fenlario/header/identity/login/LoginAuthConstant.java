// Stand-in for the host: the known additional login checks.
package org.fenlario.header.identity.login;

public class LoginAuthConstant {
    public static final AdditionalAuthFeature basicLoginControl = new AdditionalAuthFeature("basicLoginControl");
    public static final AdditionalAuthFeature twoFactor = new AdditionalAuthFeature("twoFactor");
    public static final AdditionalAuthFeature ssoServerLoginControl = new AdditionalAuthFeature("ssoServerLoginControl");
}
