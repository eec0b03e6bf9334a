/*
 * Flow step that clears a project's attributes and the system tags linking its virtual IDs to it.
 * Each attribute is removed through the project base, and the cached project entity is then
 * reloaded. After that, the virtual IDs referencing the project are looked up so their project
 * system tags can be deleted. The flow then advances.
 */
package org.fenlario.iam2;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.iam2.entity.IAM2ProjectAttributeInventory;
import org.fenlario.iam2.entity.IAM2ProjectVO;
import org.fenlario.iam2.entity.IAM2ProjectVirtualIDRefVO;
import org.fenlario.iam2.entity.IAM2ProjectVirtualIDRefVO_;

class IAM2ProjectBase$29 extends NoRollbackFlow {
    String __name__ = "clean-project-roles";
    final IAM2ProjectBase outer;

    IAM2ProjectBase$29(IAM2ProjectBase outer) {
        super();
        this.outer = outer;
    }

    public void run(FlowTrigger trigger, Map data) {
        outer.self.getAttributes().forEach(attr -> {
            outer.removeAttribute((IAM2ProjectAttributeInventory) attr.toInventory());
        });
        // Reload after the removals so outer.self reflects the database row with the attributes
        // gone, not the entity read before.
        outer.self = outer.dbf.findByUuid(outer.self.getUuid(), IAM2ProjectVO.class);
        // remove systemtag
        List<String> virtualIDUuidsInProject = Q.New(IAM2ProjectVirtualIDRefVO.class).select(IAM2ProjectVirtualIDRefVO_.virtualIDUuid)
                .eq(IAM2ProjectVirtualIDRefVO_.projectUuid, outer.self.getUuid()).listValues();
        // The project is passed as a one-element list, so only this project's tags on those
        // virtual IDs are targeted.
        IAM2AttributeHelper.deleteVirtualIDProjectSystemTags(virtualIDUuidsInProject, Collections.singletonList(outer.self.getUuid()));
        trigger.next();
    }
}
