/*
 * Defines the system tag that links an IAM2 project to a container-manager uuid and a cluster id.
 * The ZQL extension reads this tag to narrow cluster queries.
 */
package org.fenlario.iam2.container;

import org.fenlario.header.tag.TagDefinition;
import org.fenlario.iam2.entity.IAM2ProjectVO;
import org.fenlario.tag.PatternedSystemTag;

@TagDefinition
public class IAM2ContainerSystemTags {
    /**
     * These token names are also the keys of the map returned by getTokensByResourceUuid.
     */
    public static String CONTAINER_TOKEN = "container";
    public static String CLUSTER_TOKEN = "cluster";

    // project::container::{container}::cluster::{cluster}, attached to an IAM2 project
    public static PatternedSystemTag PROJECT_CONTAINER_MANAGER_CLUSTER =
            new PatternedSystemTag(
                    String.format("project::container::{%s}::cluster::{%s}", CONTAINER_TOKEN, CLUSTER_TOKEN),
                    IAM2ProjectVO.class);

}
