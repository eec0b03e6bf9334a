/*
 * Static database lookups that classify a security group: whether a project resource ref row names
 * it, whether any nic ref uses it, and which project its owner account is linked to.
 * isSecurityGroupCreatedByAdmin is built on the project lookup, so it shares that lookup's rule.
 */
package org.fenlario.iam2.securitygroup;


import org.fenlario.core.db.Q;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO_;
import org.fenlario.iam2.entity.IAM2ProjectResourceRefVO;
import org.fenlario.iam2.entity.IAM2ProjectResourceRefVO_;
import org.fenlario.identity.Account;
import org.fenlario.network.securitygroup.SecurityGroupVO;
import org.fenlario.network.securitygroup.VmNicSecurityGroupRefVO;
import org.fenlario.network.securitygroup.VmNicSecurityGroupRefVO_;

public class IAM2ProjectResourceUtils {
    /**
     * True when an IAM2ProjectResourceRefVO row exists with resource type SecurityGroupVO and this
     * uuid, which is how this code marks a project's default group.
     */
    public static boolean isDefaultSecurityGroup(String securityGroupUuid) {
        return Q.New(IAM2ProjectResourceRefVO.class)
                .eq(IAM2ProjectResourceRefVO_.resourceType, SecurityGroupVO.class.getSimpleName())
                .eq(IAM2ProjectResourceRefVO_.resourceUuid, securityGroupUuid)
                .isExists();
    }

    public static boolean isSecurityGroupBindVmNic(String securityGroupUuid) {
        return Q.New(VmNicSecurityGroupRefVO.class)
                .eq(VmNicSecurityGroupRefVO_.securityGroupUuid, securityGroupUuid).isExists();
    }

    /**
     * Two steps: find the account that owns the group, then that account's project uuid; the
     * result is null when the owner account has no project row.
     */
    public static String getSecurityGroupProjectUuid(String securityGroupUuid) {
        return (String) Q.New(IAM2ProjectAccountRefVO.class)
                .select(IAM2ProjectAccountRefVO_.projectUuid)
                .eq(IAM2ProjectAccountRefVO_.accountUuid, Account.getAccountUuidOfResource(securityGroupUuid))
                .findValue();
    }

    /**
     * True whenever the owner account maps to no project, so any group outside a project counts
     * here, not only ones owned by an admin account.
     */
    public static boolean isSecurityGroupCreatedByAdmin(String securityGroupUuid) {
        if (getSecurityGroupProjectUuid(securityGroupUuid) == null){
            return true;
        }
        return false;
    }
}
