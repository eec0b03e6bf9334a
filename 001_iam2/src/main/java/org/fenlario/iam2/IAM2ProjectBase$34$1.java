/*
 * Deletes, in one SQL batch, every row tied to a project's uuid and then the project itself.
 * scripts() reaches the project through this$1.this$0.self. It hard-deletes the project's account
 * refs, shared-resource entries, virtual ID refs and organization refs, and only then calls remove
 * on the project.
 */
package org.fenlario.iam2;

import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.identity.SharedResourceVO;
import org.fenlario.header.identity.SharedResourceVO_;
import org.fenlario.iam2.entity.IAM2OrganizationProjectRefVO;
import org.fenlario.iam2.entity.IAM2OrganizationProjectRefVO_;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO_;
import org.fenlario.iam2.entity.IAM2ProjectVO;
import org.fenlario.iam2.entity.IAM2ProjectVirtualIDRefVO;
import org.fenlario.iam2.entity.IAM2ProjectVirtualIDRefVO_;

class IAM2ProjectBase$34$1 extends SQLBatch {

    final /*synthetic*/ IAM2ProjectBase$34 this$1;

    IAM2ProjectBase$34$1(IAM2ProjectBase$34 this$1) {
        this.this$1 = this$1;
    }

            protected void scripts() {
                sql(IAM2ProjectAccountRefVO.class).eq(IAM2ProjectAccountRefVO_.projectUuid, this$1.this$0.self.getUuid()).hardDelete();
                // Both the uuid and the resourceType must match, so shared-resource rows of other
                // types that carry the same uuid are kept.
                sql(SharedResourceVO.class).eq(SharedResourceVO_.resourceUuid, this$1.this$0.self.getUuid()).eq(SharedResourceVO_.resourceType, IAM2ProjectVO.class.getSimpleName()).hardDelete();
                sql(IAM2ProjectVirtualIDRefVO.class).eq(IAM2ProjectVirtualIDRefVO_.projectUuid, this$1.this$0.self.getUuid()).hardDelete();
                sql(IAM2OrganizationProjectRefVO.class).eq(IAM2OrganizationProjectRefVO_.projectUuid, this$1.this$0.self.getUuid()).hardDelete();

                remove(this$1.this$0.self);
            }
        
}
