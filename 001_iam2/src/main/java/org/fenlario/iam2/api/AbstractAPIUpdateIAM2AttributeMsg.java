/*
 * Base for requests that update one attribute: subclasses supply getUuid, which getAttributeUuid
 * returns, and inherit optional name and value fields, each capped at 2048 characters.
 */
package org.fenlario.iam2.api;

import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;

public abstract class AbstractAPIUpdateIAM2AttributeMsg extends APIMessage {
    @APIParam(maxLength = 2048, required = false)
    private String name;
    @APIParam(maxLength = 2048, required = false)
    private String value;

    /**
     * Each subclass implements this; its value identifies the attribute being updated.
     */
    public abstract String getUuid();

    public String getAttributeUuid() {
        return getUuid();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
