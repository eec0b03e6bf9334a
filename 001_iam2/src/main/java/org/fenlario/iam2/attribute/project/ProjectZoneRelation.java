/*
 * Handles the project-to-zone system attribute. Before such an attribute is added, it checks that
 * the attribute's value names an existing zone; removing one needs no action.
 */
package org.fenlario.iam2.attribute.project;

import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.zone.ZoneVO;
import org.fenlario.iam2.attribute.AttributeAction;
import org.fenlario.iam2.attribute.SystemAttributes;
import org.fenlario.iam2.entity.IAM2AttributeInventory;
import org.fenlario.iam2.entity.IAM2ProjectAttributeInventory;
import org.fenlario.iam2.entity.IAM2ProjectVO;

public class ProjectZoneRelation implements AttributeAction {
    /**
     * The name of this definition tells the attribute machinery which attributes this action is
     * responsible for.
     */
    public static final IAM2AttributeInventory PROJECT_ZONES = SystemAttributes.define("__ProjectRelatedZone__", new IAM2ProjectAttributeInventory());

    @Override
    public Class getResourceType() {
        return IAM2ProjectVO.class;
    }

    @Override
    public String getAttributeName() {
        return PROJECT_ZONES.getName();
    }

    @Override
    public void actAtAdd(IAM2AttributeInventory inv) {
        // The attribute value is treated as a zone uuid; an unknown or missing uuid aborts the add
        // with an argument error.
        if (!Q.New(ZoneVO.class)
             .eq(ResourceVO_.uuid, inv.getValue())
             .isExists()){
            throw new OperationFailureException(Platform.argerr("cannot find zone[uuid:%s]", inv.getValue()));
        }
    }

    /**
     * Nothing to undo, because actAtAdd only queries and changes no state.
     */
    @Override
    public void actAtRemove(IAM2AttributeInventory inv) {

    }
}
