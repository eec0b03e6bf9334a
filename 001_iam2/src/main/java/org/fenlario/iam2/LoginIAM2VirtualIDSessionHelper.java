/*
 * Picks the account a virtual ID logs in under. loginPlatform checks whether the virtual ID holds
 * any predefined admin attribute. getIAM2VirtualIDSession and getLoginSessionInfo both branch on
 * that check: a hit selects the fixed account UUID literal, and a miss selects
 * IAM2Manager.DUMMY_ACCOUNT_UUID.
 */
package org.fenlario.iam2;

import org.fenlario.core.db.Q;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.identity.login.LoginSessionInfo;
import org.fenlario.iam2.attribute.SystemAttributes;
import org.fenlario.iam2.entity.IAM2AttributeAO_;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;
import org.fenlario.identity.Session;

public class LoginIAM2VirtualIDSessionHelper {
    public static SessionInventory getIAM2VirtualIDSession(String virtualIDUuid) {
        if (loginPlatform(virtualIDUuid)) {
            return Session.login("36c27e8ff05c4780bf6d2fa65700f22e", virtualIDUuid);
        }else {
            return Session.login(IAM2Manager.DUMMY_ACCOUNT_UUID, virtualIDUuid);
        }
    }

    /**
     * Fills session info without opening a session, but its account choice must stay identical to
     * getIAM2VirtualIDSession, so change both branches together.
     */
    public static LoginSessionInfo getLoginSessionInfo(String virtualIDUuid) {
        LoginSessionInfo loginSessionInfo = new LoginSessionInfo();

        loginSessionInfo.setUserUuid(virtualIDUuid);
        loginSessionInfo.setUserType(IAM2VirtualIDVO.class.getSimpleName());
        if (loginPlatform(virtualIDUuid)) {
            loginSessionInfo.setAccountUuid("36c27e8ff05c4780bf6d2fa65700f22e");
        }else {
            loginSessionInfo.setAccountUuid(IAM2Manager.DUMMY_ACCOUNT_UUID);
        }

        return loginSessionInfo;
    }

    /**
     * Runs one existence query on every call, true when some attribute row of this virtual ID is
     * named by a key of SystemAttributes.predefinedAdminAttributes.
     */
    public static boolean loginPlatform(String virtualIDUuid) {
        return Q.New(IAM2VirtualIDAttributeVO.class)
                .in(IAM2AttributeAO_.name, SystemAttributes.predefinedAdminAttributes.keySet())
                .eq(IAM2VirtualIDAttributeVO_.virtualIDUuid, virtualIDUuid)
                .isExists();
    }
}
