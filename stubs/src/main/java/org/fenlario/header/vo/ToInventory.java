// Stand-in for the host: an entity that converts to its inventory (XxxVO -> XxxInventory.valueOf).
package org.fenlario.header.vo;

public interface ToInventory {
    default <T> T toInventory() {
        Class<?> vo = getClass();
        while (!vo.getSimpleName().endsWith("VO")) {
            vo = vo.getSuperclass();
        }
        String name = vo.getName().replaceAll("VO$", "Inventory");
        try {
            return (T) Class.forName(name, true, vo.getClassLoader()).getMethod("valueOf", vo).invoke(null, this);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot make " + name + " from " + vo.getName(), e);
        }
    }
}
