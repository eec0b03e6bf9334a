/*
 * Registers the __IAM2ProjectAdmin__ attribute for virtual IDs, whose value is a project UUID. On
 * add it runs, inside one SQLBatch, a check that the project exists and then checkDuplicate.
 * checkDuplicate is protected and overridable, so IAM2ProjectOperator reuses actAtAdd with its own
 * duplicate rule. It does not extend AbstractAdminAttribute and has no ordering value.
 */
package org.fenlario.iam2.attribute.virtualid;

import java.util.Arrays;
import java.util.List;

import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.iam2.attribute.AttributeAction;
import org.fenlario.iam2.attribute.SystemAttributes;
import org.fenlario.iam2.entity.IAM2AttributeAO_;
import org.fenlario.iam2.entity.IAM2AttributeInventory;
import org.fenlario.iam2.entity.IAM2ProjectVO;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeInventory;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;

public class IAM2ProjectAdmin implements AttributeAction {
    public static IAM2AttributeInventory IAM2_PROJECT_ADMIN =
            SystemAttributes.define("__IAM2ProjectAdmin__",
                    new IAM2VirtualIDAttributeInventory());

    /**
     * Holds ProjectAdmin.PROJECT_ADMIN's name and this attribute's name. checkDuplicate treats
     * rows under either name as the same role.
     */
    public static List<String> legacyNames = Arrays.asList(
            ProjectAdmin.PROJECT_ADMIN.getName(),
            IAM2_PROJECT_ADMIN.getName()
    );

    @Override
    public Class getResourceType() {
        return IAM2VirtualIDVO.class;
    }

    @Override
    public String getAttributeName() {
        return IAM2_PROJECT_ADMIN.getName();
    }

    /**
     * Static fields bind at compile time, so legacyNames here always means this class's list, even
     * when a subclass declares its own.
     */
    protected void checkDuplicate(IAM2AttributeInventory inv) {
        IAM2VirtualIDAttributeInventory idinv = (IAM2VirtualIDAttributeInventory) inv;

        // Counts rows under either name that have the same project UUID value and the same virtual
        // ID.
        long count = Q.New(IAM2VirtualIDAttributeVO.class)
                .in(IAM2AttributeAO_.name, legacyNames)
                .eq(IAM2AttributeAO_.value, inv.getValue())
                .eq(IAM2VirtualIDAttributeVO_.virtualIDUuid, idinv.getVirtualIDUuid())
                .count();
        // One existing row passes and a second throws. For example, the same virtual ID holding
        // both the legacy and the new admin name for one project gives a count of 2.
        if (count > 1) {
            throw new OperationFailureException(Platform.operr("project[uuid:%s] already has a project admin", inv.getValue()));
        }
    }

    @Override
    public void actAtAdd(IAM2AttributeInventory inv) {
        new SQLBatch() {
            @Override
            protected void scripts() {
                // The project must exist before duplicates are checked; a missing project is an
                // argument error.
                if (!q(IAM2ProjectVO.class).eq(ResourceVO_.uuid, inv.getValue()).isExists()) {
                    throw new OperationFailureException(Platform.argerr("project[uuid:%s] not existing", inv.getValue()));
                }

                // The qualified this refers to the enclosing attribute object, not the anonymous
                // SQLBatch. Virtual dispatch then picks a subclass override such as
                // IAM2ProjectOperator's.
                IAM2ProjectAdmin.this.checkDuplicate(inv);
            }
        }.execute();
    }

    @Override
    public void actAtRemove(IAM2AttributeInventory inv) {

    }
}
