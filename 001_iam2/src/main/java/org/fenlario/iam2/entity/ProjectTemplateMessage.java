package org.fenlario.iam2.entity;

/**
 * Lets a message expose the UUID of its project template.
 */
public interface ProjectTemplateMessage {
    String getProjectTemplateUuid();
}
