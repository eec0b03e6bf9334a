/*
 * Extension hook whose one method receives just a virtual ID UUID.
 */
package org.fenlario.iam2;

public interface ChangeIAM2VirtualIDTypeExtensionPoint {
    void afterChangeIAM2VirtualIDTypeExtension(String virtualIDUuid);
}
