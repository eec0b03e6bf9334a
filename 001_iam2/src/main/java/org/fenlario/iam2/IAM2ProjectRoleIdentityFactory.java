/*
 * Creates project roles by wrapping a generic RoleVO in an IAM2ProjectRoleVO, tagging it with a
 * role type chosen from the caller's account, and persisting it through the entity manager inside
 * one transaction. Roles tagged CreatedByAdmin are also given a public SharedResourceVO record.
 */
package org.fenlario.iam2;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.identity.SharedResourceVO;
import org.fenlario.header.identity.role.RoleIdentity;
import org.fenlario.header.identity.role.RoleVO;
import org.fenlario.iam2.entity.IAM2ProjectRoleType;
import org.fenlario.iam2.entity.IAM2ProjectRoleVO;
import org.fenlario.identity.rbac.RoleIdentityFactory;

public class IAM2ProjectRoleIdentityFactory implements RoleIdentityFactory {
    @Autowired
    private DatabaseFacade dbf;

    private final RoleIdentity roleIdentity = new RoleIdentity("IAM2_PROJECT");

    @Override
    public RoleIdentity getIdentity() {
        return roleIdentity;
    }

    @Transactional
    @Override
    public RoleVO createRole(RoleVO vo, SessionInventory session) {
        IAM2ProjectRoleVO vo2 = new IAM2ProjectRoleVO(vo);
        // The null check runs first so a missing session doesn't throw; a null session, or any
        // account other than this fixed UUID, gets CreateInProject.
        if (session != null && session.getAccountUuid().equals("36c27e8ff05c4780bf6d2fa65700f22e")) {
            vo2.setIam2ProjectRoleType(IAM2ProjectRoleType.CreatedByAdmin);
        } else {
            vo2.setIam2ProjectRoleType(IAM2ProjectRoleType.CreateInProject);
        }

        dbf.getEntityManager().persist(vo2);

        if (vo2.getIam2ProjectRoleType() == IAM2ProjectRoleType.CreatedByAdmin) {
            // make admin role shared
            SharedResourceVO svo = new SharedResourceVO();
            svo.setOwnerAccountUuid(vo2.getAccountUuid());
            // The base RoleVO name is recorded here, not IAM2ProjectRoleVO.
            svo.setResourceType(RoleVO.class.getSimpleName());
            svo.setResourceUuid(vo2.getUuid());
            svo.setToPublic(true);
            dbf.getEntityManager().persist(svo);
        }

        // The persisted subclass instance is returned, so callers get an IAM2ProjectRoleVO typed
        // as RoleVO.
        return vo2;
    }
}
