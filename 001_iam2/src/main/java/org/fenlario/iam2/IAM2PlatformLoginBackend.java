/*
 * Login backend for the IAM2_PLATFORM login type that accepts the operator session's user only if
 * that virtual ID holds at least one predefined admin attribute. login builds a join point and
 * hands a closure to the AsyncSafeAspect around advice, which reaches login_aroundBody0. That body
 * checks the attributes and reports either a session info or an error through the completion.
 * authenticate always answers false, getUserIdByName answers null, and the SSO server login
 * control is listed as a required additional feature.
 */
package org.fenlario.iam2;

import java.util.Collections;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.identity.LoginType;
import org.fenlario.header.identity.login.AdditionalAuthFeature;
import org.fenlario.header.identity.login.LoginAuthConstant;
import org.fenlario.header.identity.login.LoginBackend;
import org.fenlario.header.identity.login.LoginContext;
import org.fenlario.header.identity.login.LoginSessionInfo;
import org.fenlario.iam2.attribute.SystemAttributes;
import org.fenlario.iam2.entity.IAM2AttributeAO_;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;

public class IAM2PlatformLoginBackend implements LoginBackend{
    /**
     * Shared by every instance and built once in the static block.
     */
    private static final LoginType loginType;
    @Autowired
    private DatabaseFacade dbf;
    /**
     * Static description of the login execution, set by ajc$preClinit and read by each login call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // Runs first, so ajc$tjp_0 is set before any login call can use it.
        ajc$preClinit();
        loginType = new LoginType("IAM2_PLATFORM");
    }

    @Override
    public LoginType getLoginType() {
        return loginType;
    }

    // runs login_aroundBody0 through the AsyncSafeAspect around advice
    @Override
    public void login(LoginContext loginContext, ReturnValueCompletion<LoginSessionInfo> completion) {
        // The join point records this backend as both this and target, along with both arguments.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, loginContext, completion);
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        Object[] args = new Object[4];
        args[0] = this;
        args[1] = loginContext;
        args[2] = completion;
        args[3] = point;
        // The body runs only if the advice calls the closure's run.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new IAM2PlatformLoginBackend$AjcClosure1(args), point);
    }

    @Override
    public boolean authenticate(String username, String password) {
        return false;
    }

    @Override
    public String getUserIdByName(String name) {
        return null;
    }

    @Override
    public void collectUserInfoIntoContext(LoginContext ctx) {

    }

    /**
     * Returns an immutable one-element list.
     */
    @Override
    public List<AdditionalAuthFeature> getRequiredAdditionalAuthFeature() {
        return Collections.singletonList(LoginAuthConstant.ssoServerLoginControl);
    }

    static final void login_aroundBody0(IAM2PlatformLoginBackend self, LoginContext loginContext, ReturnValueCompletion completion, JoinPoint point) {
        LoginSessionInfo info = new LoginSessionInfo();

        // Checks whether any attribute row for this virtual ID has an attribute name that is a key
        // of the predefined admin attribute map.
        if (!Q.New(IAM2VirtualIDAttributeVO.class)
                .in(IAM2AttributeAO_.name, SystemAttributes.predefinedAdminAttributes.keySet())
                .eq(IAM2VirtualIDAttributeVO_.virtualIDUuid, loginContext.getOperatorSession().getUserUuid()).isExists()) {
            // The return keeps success from also being called after the failure.
            completion.fail(Platform.operr("The user[%s] is not a platform user", loginContext.getOperatorSession().getUserUuid()));
            return;
        }

        // A fixed account UUID, the same for every platform login.
        info.setAccountUuid("36c27e8ff05c4780bf6d2fa65700f22e");
        info.setUserUuid(loginContext.getOperatorSession().getUserUuid());
        info.setLogoutOperatorSession(true);
        // Yields the string IAM2VirtualIDVO.
        info.setUserType(IAM2VirtualIDVO.class.getSimpleName());
        completion.success(info);
    }

    /**
     * Builds the static join point part that describes the execution signature of login.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("IAM2PlatformLoginBackend.java", IAM2PlatformLoginBackend.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "login", "org.fenlario.iam2.IAM2PlatformLoginBackend",
                "org.fenlario.header.identity.login.LoginContext:org.fenlario.header.core.ReturnValueCompletion",
                "loginContext:completion", "", "void"), 32);
    }
}
