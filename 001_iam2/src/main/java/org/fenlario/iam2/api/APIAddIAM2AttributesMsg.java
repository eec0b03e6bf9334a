/*
 * Shared view of add-attributes requests, exposing only the attribute list to callers.
 */
package org.fenlario.iam2.api;

import java.util.List;

public interface APIAddIAM2AttributesMsg {
    List<Attribute> getAttributes();
}
