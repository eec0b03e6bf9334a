/*
 * Keeps a process-wide registry of system attributes and sends add, update and remove hooks to the
 * AttributeAction class registered for each resource type and attribute name. Static init
 * instantiates every AttributeAction subtype once. Constructing a class such as
 * OrganizationSupervisor runs its static field, which calls define, so the name exists before
 * getAttributeName is read. The actions map stores classes, not instances, and each takeAction
 * call builds a fresh instance, so a hook keeps no state between calls.
 */
package org.fenlario.iam2.attribute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.Platform;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.header.core.StaticInit;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.iam2.attribute.virtualid.AbstractAdminAttribute;
import org.fenlario.iam2.entity.AttributeType;
import org.fenlario.iam2.entity.IAM2AttributeInventory;
import org.fenlario.utils.BeanUtils;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class SystemAttributes {
    @Autowired
    private PluginRegistry pluginRgty;

    /**
     * Every defined inventory in definition order; a name defined twice appears twice here but
     * only once in attributeNames.
     */
    public static List<IAM2AttributeInventory> attributes = new ArrayList<>();
    private static Set<String> attributeNames = new HashSet<>();
    /**
     * Maps a resource type class to attribute names, and each name to the AttributeAction class
     * that handles it.
     */
    private static Map<Class, Map<String, Class>> actions = new HashMap<>();
    /**
     * Unlike actions, this keeps the instances built during static init and reuses them, keyed by
     * attribute name.
     */
    public static final Map<String, AbstractAdminAttribute> predefinedAdminAttributes = new HashMap<>();

    @StaticInit
    static void staticInit() {
        BeanUtils.reflections.getSubTypesOf(AttributeAction.class).forEach(clz -> {
            try {
                // Requires a public no-argument constructor; a subtype without one fails here, and
                // the wrapped exception aborts the whole static init.
                AttributeAction instance = (AttributeAction) clz.getConstructor().newInstance();
                Class rtype = instance.getResourceType();
                Map m = actions.computeIfAbsent(rtype, x -> new HashMap<>());
                // A second action with the same resource type and name replaces the first.
                m.put(instance.getAttributeName(), clz);

                if (instance instanceof AbstractAdminAttribute) {
                    predefinedAdminAttributes.put(instance.getAttributeName(), (AbstractAdminAttribute) instance);
                }
            } catch (Exception e) {
                throw new CloudRuntimeException(e);
            }
        });
    }

    public static IAM2AttributeInventory define(String name, IAM2AttributeInventory inv) {
        return define(name, null, inv);
    }

    /**
     * Stores the given inventory object itself, not a copy, and forces its type to System; the
     * two-argument overload passes a null value.
     */
    public static IAM2AttributeInventory define(String name, String value, IAM2AttributeInventory inv) {
        inv.setName(name);
        inv.setValue(value);
        inv.setType(AttributeType.System);
        attributes.add(inv);
        attributeNames.add(inv.getName());
        return inv;
    }

    public static boolean isSystemAttribute(String name) {
        return attributeNames.contains(name);
    }

    /**
     * Any name registered through define is refused here with an OperationFailureException.
     */
    public static void errorIfSystemAttributeOnUpdate(String name) {
        if (isSystemAttribute(name)) {
            throw new OperationFailureException(Platform.operr("attribute[name:%s] is a system attribute that cannot be updated", name));
        }
    }

    /**
     * Lookup has two levels: an unknown resource type and an unknown attribute name both raise
     * CloudRuntimeException before any hook runs.
     */
    public static void takeActionAtAdd(IAM2AttributeInventory inv, Class resourceType) {
        Map m = actions.get(resourceType);
        if (m == null) {
            throw new CloudRuntimeException(String.format("no system attribute actions for the resource type[%s]", resourceType));
        }

        Class clz = (Class) m.get(inv.getName());
        if (clz == null) {
            throw new CloudRuntimeException(String.format("no system attribute action registered for attribute[name:%s]", inv.getName()));
        }

        try {
            AttributeAction action = (AttributeAction) clz.getConstructor().newInstance();
            action.actAtAdd(inv);
        } catch (Exception e) {
            // Only the add path lets OperationFailureException from the hook pass through
            // unwrapped, so validation errors such as a missing virtual ID reach the caller as
            // they are; every other exception is wrapped.
            if (e instanceof OperationFailureException) {
                throw (OperationFailureException) e;
            } else {
                throw new CloudRuntimeException(e);
            }
        }
    }

    public static void takeActionAtUpdate(IAM2AttributeInventory inv, Class resourceType) {
        Map m = actions.get(resourceType);
        if (m == null) {
            throw new CloudRuntimeException(String.format("no system attribute actions for the resource type[%s]", resourceType));
        }

        Class clz = (Class) m.get(inv.getName());
        if (clz == null) {
            throw new CloudRuntimeException(String.format("no system attribute action registered for attribute[name:%s]", inv.getName()));
        }

        try {
            AttributeAction action = (AttributeAction) clz.getConstructor().newInstance();
            // The organization actions in this code keep the interface's empty default, so for
            // them this does nothing.
            action.actAtUpdate(inv);
        } catch (Exception e) {
            throw new CloudRuntimeException(e);
        }
    }

    public static void takeActionAtRemove(IAM2AttributeInventory inv, Class resourceType) {
        Map m = actions.get(resourceType);
        if (m == null) {
            throw new CloudRuntimeException(String.format("no system attribute actions for the resource type[%s]", resourceType));
        }

        Class clz = (Class) m.get(inv.getName());
        if (clz == null) {
            throw new CloudRuntimeException(String.format("no system attribute action registered for attribute[name:%s]", inv.getName()));
        }

        try {
            AttributeAction action = (AttributeAction) clz.getConstructor().newInstance();
            action.actAtRemove(inv);
        } catch (Exception e) {
            throw new CloudRuntimeException(e);
        }
    }
}
