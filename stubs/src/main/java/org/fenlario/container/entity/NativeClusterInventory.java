// Stand-in for the host: inventory of a native (Kubernetes) cluster, the target of cluster queries.
package org.fenlario.container.entity;

public class NativeClusterInventory {
}
