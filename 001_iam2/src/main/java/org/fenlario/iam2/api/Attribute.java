/*
 * Name and value pair with an update flag, used as an entry in the attribute list of project
 * template updates.
 */
package org.fenlario.iam2.api;

public class Attribute {
    private String name;
    private String value;
    /**
     * Defaults to false; neither constructor sets it, so only setUpdate turns it on.
     */
    private boolean update;

    public Attribute() {
    }

    public Attribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public static Attribute __example__() {
        return new Attribute("attribute-name", "attribute-value");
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

    public boolean getUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
