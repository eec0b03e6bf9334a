// Stand-in for the host: inventory of a GlobalConfigVO.
package org.fenlario.core.config;

import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = GlobalConfigVO.class)
public class GlobalConfigInventory {
    private String category;
    private String name;
    private String value;
    private String defaultValue;

    public static GlobalConfigInventory valueOf(GlobalConfigVO vo) {
        GlobalConfigInventory inv = new GlobalConfigInventory();
        inv.category = vo.getCategory();
        inv.name = vo.getName();
        inv.value = vo.getValue();
        inv.defaultValue = vo.getDefaultValue();
        return inv;
    }
}
