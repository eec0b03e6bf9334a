/*
 * Lets a message expose the uuid of the project it targets.
 */
package org.fenlario.iam2.api;

public interface ProjectMessage {
    String getProjectUuid();
}
