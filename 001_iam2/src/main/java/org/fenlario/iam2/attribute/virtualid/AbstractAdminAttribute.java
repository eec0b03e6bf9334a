/*
 * Base for admin-type virtual ID attributes. It supplies a shared check that limits how many
 * predefined admin attributes one virtual ID holds, and null policy lists by default. Each
 * subclass must provide an ordering value.
 */
package org.fenlario.iam2.attribute.virtualid;

import java.util.List;

import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.iam2.attribute.SystemAttributes;
import org.fenlario.iam2.entity.IAM2AttributeAO_;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO_;

public abstract class AbstractAdminAttribute {
    public void checkDuplicate(String vid, String attributeName) {
        // Counts this virtual ID's attribute rows whose name is any key of
        // SystemAttributes.predefinedAdminAttributes, not only attributeName.
        long count = Q.New(IAM2VirtualIDAttributeVO.class)
                .in(IAM2AttributeAO_.name, SystemAttributes.predefinedAdminAttributes.keySet())
                .eq(IAM2VirtualIDAttributeVO_.virtualIDUuid, vid)
                .count();

        // One matching row passes; two or more throw. For example, a virtual ID already holding
        // one admin attribute gives a count of 1 and is accepted.
        if (count > 1L) {
            throw new OperationFailureException(Platform.operr("virtual ID[uuid:%s] already has admin related attributes, can not add %s", vid, attributeName));
        }
    }

    /**
     * Returns null unless a subclass overrides it; the same holds for getPolicyBlackList.
     */
    public List<String> getPolicyWhiteList() {
        return null;
    }

    public List<String> getPolicyBlackList() {
        return null;
    }

    /**
     * Among the shown subclasses, IAM2DashboardManager returns 0 and the others return 100.
     */
    public abstract int getOrder();
}
