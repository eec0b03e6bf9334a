/*
 * Lets a message expose the uuid of the virtual ID it targets.
 */
package org.fenlario.iam2.api;

public interface VirtualIDMessage {
    String getVirtualIDUuid();
}
