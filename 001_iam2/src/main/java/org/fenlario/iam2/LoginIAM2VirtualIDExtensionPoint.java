/*
 * Extension point that returns whether a given virtual ID string is valid.
 */
package org.fenlario.iam2;

public interface LoginIAM2VirtualIDExtensionPoint {
    boolean validateVirtualID(String id);
}
