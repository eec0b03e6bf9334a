// Stand-in for the host: a global config: category.name with a value loaded at boot and changeable at run time.
package org.fenlario.core.config;

import org.fenlario.header.errorcode.OperationFailureException;
import org.springframework.beans.TypeConverter;
import org.springframework.beans.SimpleTypeConverter;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.fenlario.core.Platform.argerr;

public class GlobalConfig {
    private static final TypeConverter converter = new SimpleTypeConverter();

    private final String category;
    private final String name;
    private volatile String value;
    private String defaultValue;
    private String description;
    private GlobalConfigValidation validation;
    private final List<GlobalConfigUpdateExtensionPoint> updateExtensions = new CopyOnWriteArrayList<>();

    public GlobalConfig(String category, String name) {
        this.category = category;
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public String getIdentity() {
        return category + "." + name;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getDescription() {
        return description;
    }

    public String value() {
        return value;
    }

    public <T> T value(Class<T> clazz) {
        return value == null ? null : converter.convertIfNecessary(value, clazz);
    }

    public <T> T defaultValue(Class<T> clazz) {
        return defaultValue == null ? null : converter.convertIfNecessary(defaultValue, clazz);
    }

    public void installUpdateExtension(GlobalConfigUpdateExtensionPoint ext) {
        updateExtensions.add(ext);
    }

    void init(String defaultValue, String value, String description, Field field) {
        this.defaultValue = defaultValue;
        this.value = value;
        this.description = description;
        this.validation = field == null ? null : field.getAnnotation(GlobalConfigValidation.class);
    }

    public void validate(String newValue) {
        if (validation == null) {
            return;
        }
        if (validation.validValues().length > 0 && !java.util.Arrays.asList(validation.validValues()).contains(newValue)) {
            throw new OperationFailureException(argerr("global config[%s] must be one of %s, not %s", getIdentity(), java.util.Arrays.toString(validation.validValues()), newValue));
        }
        boolean numeric = validation.numberGreaterThan() != Long.MIN_VALUE || validation.numberLessThan() != Long.MAX_VALUE || validation.inNumberRange().length == 2;
        if (!numeric) {
            return;
        }
        long n;
        try {
            n = Long.parseLong(newValue.trim());
        } catch (RuntimeException e) {
            throw new OperationFailureException(argerr("global config[%s] must be a number, not %s", getIdentity(), newValue));
        }
        if (n <= validation.numberGreaterThan() || n >= validation.numberLessThan()) {
            throw new OperationFailureException(argerr("global config[%s] value %s is out of range", getIdentity(), newValue));
        }
        long[] r = validation.inNumberRange();
        if (r.length == 2 && (n < r[0] || n > r[1])) {
            throw new OperationFailureException(argerr("global config[%s] must be in [%d, %d], not %s", getIdentity(), r[0], r[1], newValue));
        }
    }

    public void updateValue(Object newValue) {
        String v = newValue == null ? null : newValue.toString();
        if (v != null) {
            validate(v);
        }
        GlobalConfig old = new GlobalConfig(category, name);
        old.init(defaultValue, value, description, null);
        value = v;
        GlobalConfigFacade.persist(this);
        for (GlobalConfigUpdateExtensionPoint ext : updateExtensions) {
            ext.updateGlobalConfig(old, this);
        }
    }

    @Override
    public String toString() {
        return getIdentity() + "=" + value;
    }
}
