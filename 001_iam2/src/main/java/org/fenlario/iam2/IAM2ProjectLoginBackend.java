/*
 * Logs a virtual ID into an IAM2 project, taking the login username as the project name. login
 * packs its arguments into a state array and hands a closure to AsyncSafeAspect's around advice,
 * which runs login_aroundBody0. That body looks up the project, the project's account and the
 * operator session's virtual ID, then checks that the virtual ID is enabled and belongs to the
 * project, either directly or through a group. It completes with session info, or fails at the
 * first check that does not pass. authenticate always returns false and getUserIdByName returns
 * null.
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
import org.fenlario.core.db.SQL;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.identity.LoginType;
import org.fenlario.header.identity.login.AdditionalAuthFeature;
import org.fenlario.header.identity.login.LoginAuthConstant;
import org.fenlario.header.identity.login.LoginBackend;
import org.fenlario.header.identity.login.LoginContext;
import org.fenlario.header.identity.login.LoginSessionInfo;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO_;
import org.fenlario.iam2.entity.IAM2ProjectVO;
import org.fenlario.iam2.entity.IAM2ProjectVO_;
import org.fenlario.iam2.entity.IAM2ProjectVirtualIDRefVO;
import org.fenlario.iam2.entity.IAM2ProjectVirtualIDRefVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;
import org.fenlario.iam2.entity.State;

public class IAM2ProjectLoginBackend implements LoginBackend {
    /**
     * getLoginType hands back this single shared instance.
     */
    private static final LoginType loginType = new LoginType("IAM2_PROJECT");

    @Autowired
    private DatabaseFacade dbf;

    /**
     * Static part for login's execution join point; the static initializer sets it, and login
     * reads it to build each JoinPoint.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // Runs once at class load, so ajc$tjp_0 is already set before any call to login reaches
        // makeJP.
        ajc$preClinit();
    }

    @Override
    public LoginType getLoginType() {
        return loginType;
    }

    @Override
    public void login(LoginContext loginContext, ReturnValueCompletion<LoginSessionInfo> completion) {
        // the login body runs inside AsyncSafeAspect's around advice
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, loginContext, completion);
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        // The slot order must match the casts in IAM2ProjectLoginBackend$AjcClosure1.run: self,
        // context, completion, join point.
        Object[] state = new Object[4];
        state[0] = this;
        state[1] = loginContext;
        state[2] = completion;
        state[3] = point;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new IAM2ProjectLoginBackend$AjcClosure1(state), point);
    }

    @Override
    public boolean authenticate(String username, String password) {
        // Direct credential checks against this backend always fail.
        return false;
    }

    @Override
    public String getUserIdByName(String userName) {
        // No user ID lookup by name; callers always get null.
        return null;
    }

    @Override
    public void collectUserInfoIntoContext(LoginContext loginContext) {

    }

    @Override
    public List<AdditionalAuthFeature> getRequiredAdditionalAuthFeature() {
        // The SSO server login control is the only additional auth feature this backend requires.
        return Collections.singletonList(LoginAuthConstant.ssoServerLoginControl);
    }

    /**
     * Static, so the backend arrives as self. Every exit path calls completion exactly once,
     * either fail followed by return, or success at the end.
     */
    static final void login_aroundBody0(IAM2ProjectLoginBackend self, LoginContext loginContext, ReturnValueCompletion completion, JoinPoint point) {
        LoginSessionInfo info = new LoginSessionInfo();

        // The login username is matched against project names; a null result means no project has
        // that name.
        String puuid = Q.New(IAM2ProjectVO.class)
                .select(ResourceVO_.uuid)
                .eq(IAM2ProjectVO_.name, loginContext.getUsername())
                .findValue();
        if (puuid == null) {
            completion.fail(Platform.operr("project[name:%s] not existing", loginContext.getUsername()));
            return;
        }

        // The session will act under the project's account, so a project with no account ref
        // cannot be logged into.
        String accountUuid = Q.New(IAM2ProjectAccountRefVO.class)
                .select(IAM2ProjectAccountRefVO_.accountUuid)
                .eq(IAM2ProjectAccountRefVO_.projectUuid, puuid)
                .findValue();
        if (accountUuid == null) {
            completion.fail(Platform.operr("no account found for project[uuid:%s, name:%s]", puuid, loginContext.getUsername()));
            return;
        }

        // The virtual ID comes from the operator session's user uuid, not from the login name.
        IAM2VirtualIDVO vid = self.dbf.findByUuid(loginContext.getOperatorSession().getUserUuid(), IAM2VirtualIDVO.class);
        if (vid == null) {
            completion.fail(Platform.operr("wrong virtual ID[uuid:%s], not existing or wrong password", loginContext.getOperatorSession().getUserUuid()));
            return;
        }

        // Anything other than State.Enabled is rejected, even when the virtual ID belongs to the
        // project.
        if (vid.getState() != State.Enabled) {
            completion.fail(Platform.operr("virtual ID[name:%s] is disabled", vid.getName()));
            return;
        }

        boolean inProject = Q.New(IAM2ProjectVirtualIDRefVO.class)
                .eq(IAM2ProjectVirtualIDRefVO_.virtualIDUuid, vid.getUuid())
                .eq(IAM2ProjectVirtualIDRefVO_.projectUuid, puuid)
                .isExists();
        if (!inProject) {
            // membership may also come through a virtual ID group attached to the project
            Long count = SQL.New("select count(1) from IAM2VirtualIDGroupRefVO groupRef, IAM2ProjectVirtualIDGroupRefVO projectRef where groupRef.groupUuid = projectRef.groupUuid and projectRef.projectUuid = :projectUuid and groupRef.virtualIDUuid = :uuid")
                    .param("uuid", vid.getUuid())
                    .param("projectUuid", puuid)
                    .find();
            // Any nonzero count counts as membership; for example, one group that links the
            // virtual ID to the project gives 1.
            inProject = count != 0L;
        }
        if (!inProject) {
            completion.fail(Platform.operr("virtual ID[name:%s] not belonging to the project[name:%s]", vid.getName(), loginContext.getUsername()));
            return;
        }

        // The account comes from the project while the user is the virtual ID, so the session
        // pairs the project's account with that virtual ID.
        info.setAccountUuid(accountUuid);
        info.setUserUuid(vid.getUuid());
        info.setLogoutOperatorSession(true);
        // The user type is the simple class name, "IAM2VirtualIDVO".
        info.setUserType(IAM2VirtualIDVO.class.getSimpleName());

        completion.success(info);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("IAM2ProjectLoginBackend.java", IAM2ProjectLoginBackend.class);
        // Describes login's execution join point (declaring type, parameter types and names, void
        // return), so that makeJP in login can build a JoinPoint from it.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "login", "org.fenlario.iam2.IAM2ProjectLoginBackend",
                        "org.fenlario.header.identity.login.LoginContext:org.fenlario.header.core.ReturnValueCompletion",
                        "loginContext:completion", "", "void"), 35);
    }
}
