/*
 * Handles the IAM2 login type by matching a virtual ID's name and password against the stored
 * virtual IDs. login finds the virtual ID, lets each registered LoginIAM2VirtualIDExtensionPoint
 * veto it, then builds a LoginSessionInfo whose account is chosen by
 * LoginIAM2VirtualIDSessionHelper.loginPlatform. generateJwtTokenClaims later uses the session's
 * user UUID to read the virtual ID's fullname attribute, project names and group names.
 * collectUserInfoIntoContext chains getUserIdByName and getLastUpdatedTime to fill a LoginContext
 * from the username alone.
 */
package org.fenlario.iam2;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.componentloader.PluginRegistry;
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
import org.fenlario.iam2.entity.IAM2AttributeAO_;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;
import org.fenlario.iam2.entity.IAM2VirtualIDVO_;
import org.fenlario.utils.CollectionUtils;

public class IAM2LoginBackend implements LoginBackend{
    public static final LoginType loginType = new LoginType("IAM2");

    /**
     * Injected by Spring and read only in login, to fetch the validation extensions.
     */
    @Autowired
    private PluginRegistry pluginRgty;

    @Override
    public LoginType getLoginType() {
        return loginType;
    }

    @Override
    public Map<String, Object> generateJwtTokenClaims(LoginContext loginContext, LoginSessionInfo loginSessionInfo) {
        Map<String, Object> claims = new HashMap<>();
        claims.put("loginType", loginContext.getLoginBackendType());
        claims.put("preferred_username", loginContext.getUsername());
        // findValue gives null when the virtual ID has no fullname attribute, so the claim below
        // turns null or empty into "".
        String fullName= Q.New(IAM2VirtualIDAttributeVO.class)
                            .eq(IAM2VirtualIDAttributeVO_.virtualIDUuid, loginSessionInfo.getUserUuid())
                            .eq(IAM2AttributeAO_.name, "fullname")
                            .select(IAM2AttributeAO_.value)
                            .findValue();
        claims.put("fullname", StringUtils.isEmpty(fullName) ? "" : fullName);
        // Names come through the reference tables, so a virtual ID with no project or group rows
        // yields empty lists here.
        List<String> projectList = SQL.New("select proj.name from IAM2ProjectVirtualIDRefVO ref, " +
                "IAM2ProjectVO proj where ref.virtualIDUuid = :vuuid and proj.uuid = ref.projectUuid")
                .param("vuuid", loginSessionInfo.getUserUuid()).list();
        List<String> groupList = SQL.New("select g.name from IAM2VirtualIDGroupRefVO ref, " +
                "IAM2VirtualIDGroupVO g where ref.virtualIDUuid = :vuuid and g.uuid = ref.groupUuid")
                .param("vuuid", loginSessionInfo.getUserUuid()).list();
        // An empty list is stored as "" instead of an empty list, so a claim holds either a string
        // or a list of names.
        claims.put("projects", CollectionUtils.isEmpty(projectList) ? "" : projectList);
        claims.put("groups", CollectionUtils.isEmpty(groupList)? "" : groupList);
        return claims;
    }

    @Override
    public void login(LoginContext loginContext, ReturnValueCompletion<LoginSessionInfo> completion) {
        LoginSessionInfo sessionInfo = new LoginSessionInfo();

        IAM2VirtualIDVO vid = Q.New(IAM2VirtualIDVO.class)
                .eq(IAM2VirtualIDVO_.name, loginContext.getUsername())
                .eq(IAM2VirtualIDVO_.password, loginContext.getPassword())
                .find();

        // A missing name and a wrong password give the same error, so the caller cannot tell which
        // one failed.
        if (vid == null) {
            completion.fail(Platform.operr("wrong virtual ID[name:%s], not existing or wrong password",
                    loginContext.getUsername()));
            return;
        }
        // every extension must accept the virtual ID
        for (LoginIAM2VirtualIDExtensionPoint ext : pluginRgty.getExtensionList(LoginIAM2VirtualIDExtensionPoint.class)) {
            // The first extension that rejects the virtual ID stops the loop and reuses the
            // credential error message.
            if (!ext.validateVirtualID(vid.getUuid())) {
                completion.fail(Platform.operr("wrong virtual ID[name:%s], not existing or wrong password",
                        loginContext.getUsername()));
                return;
            }
        }
        // zstack account login
        if (LoginIAM2VirtualIDSessionHelper.loginPlatform(vid.getUuid())) {
            // The user UUID is the virtual ID's UUID in both branches; only the account UUID
            // differs.
            sessionInfo.setAccountUuid("36c27e8ff05c4780bf6d2fa65700f22e");
            sessionInfo.setUserUuid(vid.getUuid());
        } else {
            sessionInfo.setAccountUuid(IAM2Manager.DUMMY_ACCOUNT_UUID);
            sessionInfo.setUserUuid(vid.getUuid());
        }
        // The simple class name matches the user type that collectUserInfoIntoContext sets.
        sessionInfo.setUserType(IAM2VirtualIDVO.class.getSimpleName());
        completion.success(sessionInfo);
    }

    @Override
    public Set<String> possibleUserUuidSetForGettingProcedures(LoginContext loginContext) {
        // A name can match several rows; the set drops duplicate UUIDs and is empty when nothing
        // matches.
        List<String> uuidList = Q.New(IAM2VirtualIDVO.class)
                .eq(IAM2VirtualIDVO_.name, loginContext.getUsername())
                .select(ResourceVO_.uuid)
                .listValues();
        return new HashSet<>(uuidList);
    }

    @Override
    public boolean authenticate(String username, String password) {
        // Only checks that a matching row exists; unlike login, no extension is asked to validate
        // it.
        return Q.New(IAM2VirtualIDVO.class)
                .eq(IAM2VirtualIDVO_.name, username)
                .eq(IAM2VirtualIDVO_.password, password)
                .isExists();
    }

    public String getUserIdByName(String username) {
        return Q.New(IAM2VirtualIDVO.class)
                .select(ResourceVO_.uuid)
                .eq(IAM2VirtualIDVO_.name, username)
                .findValue();
    }

    public Timestamp getLastUpdatedTime(String userId) {
        return Q.New(IAM2VirtualIDVO.class)
                .select(IAM2VirtualIDVO_.lastOpDate)
                .eq(ResourceVO_.uuid, userId)
                .findValue();
    }

    @Override
    public void collectUserInfoIntoContext(LoginContext loginContext) {
        String uuid = getUserIdByName(loginContext.getUsername());
        // An unknown username leaves the context unchanged.
        if (uuid == null) {
            return;
        } else {
            loginContext.setUserUuid(uuid);
            loginContext.setLastUpdatedTime(getLastUpdatedTime(uuid));
            loginContext.setUserType(IAM2VirtualIDVO.class.getSimpleName());
        }
    }

    @Override
    public List<AdditionalAuthFeature> getRequiredAdditionalAuthFeature() {
        // A fixed list of three features, built again on every call.
        return Arrays.asList(
                LoginAuthConstant.basicLoginControl,
                LoginAuthConstant.twoFactor,
                LoginAuthConstant.ssoServerLoginControl
        );
    }
}
