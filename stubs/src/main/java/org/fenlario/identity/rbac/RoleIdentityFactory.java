// Stand-in for the host: creates the roles of one role identity (APICreateRoleMsg with that identity).
package org.fenlario.identity.rbac;

import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.identity.role.RoleIdentity;
import org.fenlario.header.identity.role.RoleVO;

public interface RoleIdentityFactory {
    RoleIdentity getIdentity();

    RoleVO createRole(RoleVO vo, SessionInventory session);
}
