/*
 * SQLBatch whose scripts clone the given role for every value in the list built from
 * IAM2ProjectAccountRefVO_.accountUuid, using a new CloneRole for each account UUID.
 */
package org.fenlario.iam2;

import java.util.List;

import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.identity.role.RoleVO;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO_;

class IAM2ManagerImpl$29 extends SQLBatch {
	final IAM2ManagerImpl manager;
	private final RoleVO role;
	IAM2ManagerImpl$29(IAM2ManagerImpl iAM2ManagerImpl, RoleVO roleVO) {manager = iAM2ManagerImpl;

this.role = roleVO;}

    @Override
    protected void scripts() {
        List<String> auuids = Q.New(IAM2ProjectAccountRefVO.class)
                .select(IAM2ProjectAccountRefVO_.accountUuid)
                .listValues();

        // An empty list clones nothing; each entry, duplicates included, gets its own cloneRole
        // call with the same role uuid.
        for (String auuid : auuids) {
            CloneRole cr = new CloneRole();
            cr.cloneRole(auuid, role.getUuid());
        }
    }
}
