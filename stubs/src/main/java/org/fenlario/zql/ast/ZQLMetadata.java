// Stand-in for the host: names of a queried inventory (the simple name is the JPQL alias).
package org.fenlario.zql.ast;

public class ZQLMetadata {
    public static class InventoryMetadata {
        private final String name;

        InventoryMetadata(String name) {
            this.name = name;
        }

        public String simpleInventoryName() {
            return name.substring(name.lastIndexOf('.') + 1);
        }
    }

    public static InventoryMetadata getInventoryMetadataByName(String name) {
        return new InventoryMetadata(name);
    }
}
