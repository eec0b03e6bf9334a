/*
 * Defines the system attribute "__ProjectOperator__" for virtual IDs and gives static queries that
 * check whether a virtual ID carries it. Role handling and other behaviour come from ProjectAdmin.
 * This class overrides the role name, turns off the duplicate check and reports IAM2VirtualIDVO as
 * the resource type.
 */
package org.fenlario.iam2.attribute.virtualid;

import org.fenlario.core.db.Q;
import org.fenlario.iam2.attribute.AttributeAction;
import org.fenlario.iam2.attribute.SystemAttributes;
import org.fenlario.iam2.entity.IAM2AttributeAO_;
import org.fenlario.iam2.entity.IAM2AttributeInventory;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeInventory;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;

public class ProjectOperator extends ProjectAdmin implements AttributeAction {
    /**
     * Registered once, when the class loads, through SystemAttributes.define. getAttributeName and
     * the two-argument check both read its name from here.
     */
    public static IAM2AttributeInventory PROJECT_OPERATOR = SystemAttributes.define("__ProjectOperator__", new IAM2VirtualIDAttributeInventory());

    @Override
    public String getRoleName(String vid) {
        // For example, vid "abc" gives "project-operator-role-abc".
        return String.format("project-operator-role-%s", vid);
    }

    /**
     * True if any attribute row of this virtual ID has a name listed in
     * IAM2ProjectOperator.legacyNames, whatever project value it holds.
     */
    public static boolean isProjectOperator(String virtualIDUuid) {
        return Q.New(IAM2VirtualIDAttributeVO.class).in(IAM2AttributeAO_.name, IAM2ProjectOperator.legacyNames).eq(IAM2VirtualIDAttributeVO_.virtualIDUuid, virtualIDUuid).isExists();
    }

    /**
     * All three filters must match: the attribute name, a value equal to projectUuid, and the
     * virtual ID.
     */
    public static boolean isProjectOperator(String virtualIDUuid, String projectUuid) {
        return Q.New(IAM2VirtualIDAttributeVO.class).eq(IAM2AttributeAO_.name, PROJECT_OPERATOR.getName()).eq(IAM2AttributeAO_.value, projectUuid)
                .eq(IAM2VirtualIDAttributeVO_.virtualIDUuid, virtualIDUuid).isExists();
    }

    /**
     * Replaces the inherited check with a no-op, so one virtual ID can hold this attribute for
     * several projects.
     */
    @Override
    protected void checkDuplicate(IAM2AttributeInventory inv) {
        // multiple value can be set
    }

    @Override
    public Class getResourceType() {
        return IAM2VirtualIDVO.class;
    }

    @Override
    public String getAttributeName() {
        return PROJECT_OPERATOR.getName();
    }
}
