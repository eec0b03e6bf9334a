// Stand-in for the host: inventory of a cluster, the target of cluster queries.
package org.fenlario.header.cluster;

public class ClusterInventory {
}
