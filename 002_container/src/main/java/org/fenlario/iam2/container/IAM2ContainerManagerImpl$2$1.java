/*
 * Flow step that rewrites a project's container-manager-cluster system tag with the message's
 * cluster id and container UUID, and puts the earlier tag back on rollback. run saves any existing
 * tag tokens and two changed flags into fields of the enclosing object. rollback reads only those
 * fields, so it depends on run having executed first. When neither value changed, run writes
 * nothing and rollback undoes nothing.
 */
package org.fenlario.iam2.container;

import static org.fenlario.utils.CollectionDSL.e;
import static org.fenlario.utils.CollectionDSL.map;

import java.util.Map;

import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.tag.SystemTagCreator;

class IAM2ContainerManagerImpl$2$1 implements Flow {
    String __name__ = "project-container-cluster-tag-recreate";

    final IAM2ContainerManagerImpl$2 outer;
    private final APISetIAM2ProjectContainerClusterMsg msg;

    IAM2ContainerManagerImpl$2$1(IAM2ContainerManagerImpl$2 outer, final APISetIAM2ProjectContainerClusterMsg msg) {
        this.outer = outer;

        this.msg = msg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Without an existing tag the original fields are not assigned here, and rollback tests
        // them for null.
        if (IAM2ContainerSystemTags.PROJECT_CONTAINER_MANAGER_CLUSTER.hasTag(msg.getUuid())) {
            Map<String, String> tokens = IAM2ContainerSystemTags.PROJECT_CONTAINER_MANAGER_CLUSTER.getTokensByResourceUuid(msg.getUuid());
            outer.originalClusterId = tokens.get(IAM2ContainerSystemTags.CLUSTER_TOKEN);
            outer.originalContainerUuid = tokens.get(IAM2ContainerSystemTags.CONTAINER_TOKEN);
        }

        // The cluster id is compared through toString because tag tokens are Strings; e.g. cluster
        // 5 against token "5" counts as unchanged, while a null original never matches.
        outer.clusterNotChanged = msg.getClusterId().toString().equals(outer.originalClusterId);
        outer.containerNotChanged = msg.getContainerUuid().equals(outer.originalContainerUuid);

        // Both values must match to skip; a change to either one rewrites the whole tag.
        if (outer.clusterNotChanged && outer.containerNotChanged) {
            IAM2ContainerManagerImpl.logger.trace(String.format("original cluster id is %s, container uuid is %s, no need to change",
                    outer.originalClusterId, outer.originalContainerUuid));
            trigger.next();
            return;
        }

        // The new tag carries both tokens, so an unchanged value is written again next to the
        // changed one.
        SystemTagCreator creator = IAM2ContainerSystemTags.PROJECT_CONTAINER_MANAGER_CLUSTER.newSystemTagCreator(msg.getUuid());
        creator.setTagByTokens(map(
                e(IAM2ContainerSystemTags.CONTAINER_TOKEN, msg.getContainerUuid()),
                e(IAM2ContainerSystemTags.CLUSTER_TOKEN, msg.getClusterId())
        ));
        creator.recreate = true;
        creator.create();
        trigger.next();
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // Nothing was written in run, so rollback passes straight on.
        if (outer.clusterNotChanged && outer.containerNotChanged) {
            trigger.rollback();
            return;
        }

        // If either saved token is missing the old tag cannot be rebuilt, so the tag written by
        // run is deleted instead.
        if (outer.originalClusterId == null || outer.originalContainerUuid == null) {
            IAM2ContainerManagerImpl.logger.debug("empty originalClusterId and originalContainerUuid before delete current tag for the sake of rollback");
            IAM2ContainerSystemTags.PROJECT_CONTAINER_MANAGER_CLUSTER.delete(msg.getUuid());
            trigger.rollback();
            return;
        }

        IAM2ContainerManagerImpl.logger.debug(String.format("rollback system tag to original cluster id %s and original container uuid %s",
                outer.originalClusterId, outer.originalContainerUuid));
        // Rebuilds the tag from the two saved tokens, restoring the state that run found.
        SystemTagCreator creator = IAM2ContainerSystemTags.PROJECT_CONTAINER_MANAGER_CLUSTER.newSystemTagCreator(msg.getUuid());
        creator.setTagByTokens(map(
                e(IAM2ContainerSystemTags.CONTAINER_TOKEN, outer.originalContainerUuid),
                e(IAM2ContainerSystemTags.CLUSTER_TOKEN, outer.originalClusterId)
        ));
        creator.recreate = true;
        creator.create();
        trigger.rollback();
    }
}
