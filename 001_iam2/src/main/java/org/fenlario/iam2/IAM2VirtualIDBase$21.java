/*
 * Removes a virtual ID and the data tied to it inside one SQL batch, working on the entity that
 * IAM2VirtualIDBase._access$0 returns for the base.
 */
package org.fenlario.iam2;

import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.identity.SharedResourceVO;
import org.fenlario.header.identity.SharedResourceVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;

class IAM2VirtualIDBase$21 extends SQLBatch {
    final IAM2VirtualIDBase base;

    IAM2VirtualIDBase$21(final IAM2VirtualIDBase base) {
        this.base = base;
    }

    @Override
    protected void scripts() {
        // Read roles, organization attributes and shared-resource rows typed by IAM2VirtualIDVO's
        // simple name are cleared before the entity itself is removed at the end.
        IAM2VirtualID.deleteReadRole(IAM2VirtualIDBase._access$0(this.base).getUuid());
        IAM2VirtualID.deleteIAM2OrganizationAttribute(IAM2VirtualIDBase._access$0(this.base).getUuid());
        this.sql(SharedResourceVO.class).eq(SharedResourceVO_.resourceUuid, IAM2VirtualIDBase._access$0(this.base).getUuid()).eq(SharedResourceVO_.resourceType, IAM2VirtualIDVO.class.getSimpleName()).hardDelete();
        // Each attribute is handed to _access$1 before the list is emptied.
        IAM2VirtualIDBase._access$0(this.base).getAttributes().forEach(vo -> IAM2VirtualIDBase._access$1(this.base, vo));
        // The list is cleared after forEach finishes, so the loop never iterates a list that is
        // changing under it.
        IAM2VirtualIDBase._access$0(this.base).getAttributes().clear();
        this.remove(IAM2VirtualIDBase._access$0(this.base));
    }
}
