package org.fenlario.iam2.container;

/**
 * State shared by the steps of a project's container cluster change: the cluster tag values
 * before the change, kept for rollback.
 */
class IAM2ContainerManagerImpl$2 {
    String originalClusterId;
    String originalContainerUuid;
    boolean clusterNotChanged;
    boolean containerNotChanged;
}
