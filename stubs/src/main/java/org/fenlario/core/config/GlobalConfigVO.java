// Stand-in for the host: a global config row: category, name, current and default value.
package org.fenlario.core.config;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table
public class GlobalConfigVO {
    @Id
    @Column
    private String identity;
    @Column
    private String category;
    @Column
    private String name;
    @Column(length = 2048)
    private String value;
    @Column(length = 2048)
    private String defaultValue;
    @Column(length = 2048)
    private String description;

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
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

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
