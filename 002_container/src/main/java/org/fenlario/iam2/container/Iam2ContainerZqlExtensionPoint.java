/*
 * Restricts cluster queries to the native cluster tagged on the caller's IAM2 project, in two
 * steps. First, marshalZQLASTTree adds a marker restrict expression when the query targets native
 * clusters or all clusters. Later, restrictByExpr recognises that marker by its entity and field
 * and returns a filter clause. That clause is built from the account's project and the
 * PROJECT_CONTAINER_MANAGER_CLUSTER tag. No session or no project throws the skip exception
 * instead of returning a clause.
 */
package org.fenlario.iam2.container;

import java.util.Map;


import org.fenlario.container.entity.NativeClusterInventory;
import org.fenlario.core.db.Q;
import org.fenlario.header.cluster.ClusterInventory;
import org.fenlario.header.zql.ASTNode;
import org.fenlario.header.zql.MarshalZQLASTTreeExtensionPoint;
import org.fenlario.header.zql.RestrictByExprExtensionPoint;
import org.fenlario.header.zql.ZQLExtensionContext;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO_;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.zql.ZQLContext;
import org.fenlario.zql.ast.ZQLMetadata;

public class Iam2ContainerZqlExtensionPoint implements MarshalZQLASTTreeExtensionPoint, RestrictByExprExtensionPoint {
    protected static final CLogger logger = Utils.getLogger(Iam2ContainerZqlExtensionPoint.class);

    /**
     * Entity and field values identify the restrict expression added in marshalZQLASTTree.
     * restrictByExpr compares against the same fields, so both sides always agree.
     */
    String NATIVE_CLUSTER_INVENTORY_NAME = "__DUMMY_NATIVE_CLUSTER_INVENTORY_NAME__";
    String NATIVE_CLUSTER_INVENTORY_FIELD = "__DUMMY_NATIVE_CLUSTER_INVENTORY_FIELD__";

    String CLUSTER_INVENTORY_NAME = "__DUMMY_CLUSTER_INVENTORY_NAME__";
    String CLUSTER_INVENTORY_FIELD = "__DUMMY_CLUSTER_INVENTORY_FIELD__";

    @Override
    public void marshalZQLASTTree(ASTNode.Query node) {

        // The query target is compared by fully qualified class name, so only these two
        // inventories receive a marker. Any other query is left unchanged.
        if (NativeClusterInventory.class.getName().equals(ZQLContext.getQueryTargetInventoryName())) {
            ASTNode.RestrictExpr expr = new ASTNode.RestrictExpr();
            expr.setEntity(NATIVE_CLUSTER_INVENTORY_NAME);
            expr.setField(NATIVE_CLUSTER_INVENTORY_FIELD);
            node.addRestrictExpr(expr);
        } else if (ClusterInventory.class.getName().equals(ZQLContext.getQueryTargetInventoryName())) {
            ASTNode.RestrictExpr expr = new ASTNode.RestrictExpr();
            expr.setEntity(CLUSTER_INVENTORY_NAME);
            expr.setField(CLUSTER_INVENTORY_FIELD);
            node.addRestrictExpr(expr);
        }
    }

    private String filterNotRelatedNativeCluster(ZQLExtensionContext context) {
        // A missing session or account uuid throws instead of filtering, so this restriction adds
        // no clause for such queries.
        if (context.getAPISession() == null || context.getAPISession().getAccountUuid() == null) {
            logger.trace("no session found, skip Iam2ContainerZqlExtensionPoint");
            throw new RestrictByExprExtensionPoint.SkipThisRestrictExprException();
        }
        String accountUuid = context.getAPISession().getAccountUuid();
        // findValue yields a single project uuid from the account's project refs, or null when the
        // account belongs to none.
        String projectUuid = Q.New(IAM2ProjectAccountRefVO.class).eq(IAM2ProjectAccountRefVO_.accountUuid, accountUuid).select(IAM2ProjectAccountRefVO_.projectUuid).findValue();
        if (projectUuid == null) {
            logger.trace("no project found for account, skip Iam2ContainerZqlExtensionPoint");
            throw new RestrictByExprExtensionPoint.SkipThisRestrictExprException();
        }

        Map<String, String> parameters = IAM2ContainerSystemTags.PROJECT_CONTAINER_MANAGER_CLUSTER.getTokensByResourceUuid(projectUuid);
        if (parameters == null || parameters.isEmpty()) {
            logger.trace("no container manager cluster found for project, filter all native cluster");
            // The subquery condition 1 != 1 selects no rows, so every native cluster is filtered
            // out when the project has no tag.
            return String.format("%s.uuid in (select info.uuid from NativeClusterVO info where 1 != 1)",
                    ZQLMetadata.getInventoryMetadataByName(context.getQueryTargetInventoryName()).simpleInventoryName());
        }

        String clusterId = parameters.get(IAM2ContainerSystemTags.CLUSTER_TOKEN);
        String containerManagerUuid = parameters.get(IAM2ContainerSystemTags.CONTAINER_TOKEN);

        ZQLMetadata.InventoryMetadata src = ZQLMetadata.getInventoryMetadataByName(context.getQueryTargetInventoryName());

        // Both tokens are required. For tokens cluster=c1 and container=m1 on inventory X, the
        // clause is X.uuid in (... where info.id = 'c1' and info.endpointUuid = 'm1').
        if (clusterId != null && containerManagerUuid != null) {
            return String.format("%s.uuid in (select info.uuid from NativeClusterVO info where info.id = '%s' and info.endpointUuid = '%s')",
                    src.simpleInventoryName(), clusterId, containerManagerUuid);
        }

        logger.trace("no clusterId or containerManagerUuid found for project, filter all native cluster");
        // With only one token present, the clause again matches nothing, the same as the untagged
        // case.
        return String.format("%s.uuid in (select info.uuid from NativeClusterVO info where 1 != 1)",
                src.simpleInventoryName());
    }

    /**
     * Variant for queries over all cluster types. Instead of an empty match, it drops native
     * clusters while keeping clusters of every other hypervisor type.
     */
    public String filterNotRelatedNativeClusterFromAllClusters(ZQLExtensionContext context) {
        if (context.getAPISession() == null || context.getAPISession().getAccountUuid() == null) {
            logger.trace("no session found, skip Iam2ContainerZqlExtensionPoint");
            throw new RestrictByExprExtensionPoint.SkipThisRestrictExprException();
        }
        String accountUuid = context.getAPISession().getAccountUuid();
        String projectUuid = Q.New(IAM2ProjectAccountRefVO.class).eq(IAM2ProjectAccountRefVO_.accountUuid, accountUuid).select(IAM2ProjectAccountRefVO_.projectUuid).findValue();
        if (projectUuid == null) {
            logger.trace("no project found for account, skip Iam2ContainerZqlExtensionPoint");
            throw new RestrictByExprExtensionPoint.SkipThisRestrictExprException();
        }

        Map<String, String> parameters = IAM2ContainerSystemTags.PROJECT_CONTAINER_MANAGER_CLUSTER.getTokensByResourceUuid(projectUuid);
        if (parameters == null || parameters.isEmpty()) {
            logger.trace("no container manager cluster found for project, filter all native cluster");
            // The not in clause removes every native cluster, so an untagged project still sees
            // its non-native clusters.
            return String.format("%s.uuid not in (select info.uuid from NativeClusterVO info)",
                    ZQLMetadata.getInventoryMetadataByName(context.getQueryTargetInventoryName()).simpleInventoryName());
        }

        String clusterId = parameters.get(IAM2ContainerSystemTags.CLUSTER_TOKEN);
        String containerManagerUuid = parameters.get(IAM2ContainerSystemTags.CONTAINER_TOKEN);

        ZQLMetadata.InventoryMetadata src = ZQLMetadata.getInventoryMetadataByName(context.getQueryTargetInventoryName());

        if (clusterId != null && containerManagerUuid != null) {
            // The or branch keeps any cluster whose hypervisorType is not Native, plus the one
            // tagged native cluster. For c1/m1 on X, that is the tagged native cluster or any X
            // with hypervisorType other than Native.
            return String.format("%s.uuid in (select info.uuid from NativeClusterVO info where info.id = '%s' and info.endpointUuid = '%s') or %s.hypervisorType != 'Native'",
                    src.simpleInventoryName(), clusterId, containerManagerUuid, src.simpleInventoryName());
        }

        logger.trace("no clusterId or containerManagerUuid found for project, filter all native cluster");
        // With a partial tag, the untagged rule applies: every native cluster is hidden and the
        // others remain.
        return String.format("%s.uuid not in (select info.uuid from NativeClusterVO info)",
                src.simpleInventoryName());
    }

    @Override
    public String restrictByExpr(ZQLExtensionContext context, ASTNode.RestrictExpr expr) {
        // Both entity and field must match. A marker from one inventory type therefore never
        // triggers the other type's filter.
        if (NATIVE_CLUSTER_INVENTORY_FIELD.equals(expr.getField()) && NATIVE_CLUSTER_INVENTORY_NAME.equals(expr.getEntity())) {
            return filterNotRelatedNativeCluster(context);
        } else if (CLUSTER_INVENTORY_FIELD.equals(expr.getField()) && CLUSTER_INVENTORY_NAME.equals(expr.getEntity())) {
            return filterNotRelatedNativeClusterFromAllClusters(context);
        }
        // Null is returned for expressions this extension did not add.
        return null;
    }
}
