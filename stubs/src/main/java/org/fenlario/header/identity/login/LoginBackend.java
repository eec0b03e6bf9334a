// Stand-in for the host: a login backend; the login service picks it by its login type.
package org.fenlario.header.identity.login;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.identity.LoginType;

public interface LoginBackend {
    LoginType getLoginType();

    void login(LoginContext loginContext, ReturnValueCompletion<LoginSessionInfo> completion);

    boolean authenticate(String username, String password);

    String getUserIdByName(String username);

    void collectUserInfoIntoContext(LoginContext loginContext);

    List<AdditionalAuthFeature> getRequiredAdditionalAuthFeature();

    default Map<String, Object> generateJwtTokenClaims(LoginContext loginContext, LoginSessionInfo loginSessionInfo) {
        return Collections.emptyMap();
    }

    default Set<String> possibleUserUuidSetForGettingProcedures(LoginContext loginContext) {
        return Collections.emptySet();
    }
}
