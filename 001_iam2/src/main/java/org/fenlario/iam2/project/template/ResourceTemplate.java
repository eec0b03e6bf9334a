/*
 * Contract for a resource template that reports a type string and converts itself to and from
 * JSON.
 */
package org.fenlario.iam2.project.template;

public interface ResourceTemplate {
    String getType();

    ResourceTemplate fromJSON(String json);

    String toJSON();
}
