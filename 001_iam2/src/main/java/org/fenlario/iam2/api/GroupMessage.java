/*
 * Lets code read the group a message targets through getGroupUuid, whatever field the implementing
 * class stores it in.
 */
package org.fenlario.iam2.api;

public interface GroupMessage {
    String getGroupUuid();
}
