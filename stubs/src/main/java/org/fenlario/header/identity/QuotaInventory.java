// Stand-in for the host: inventory of a QuotaVO.
package org.fenlario.header.identity;

import org.fenlario.header.search.Inventory;
import java.sql.Timestamp;

@Inventory(mappingVOClass = QuotaVO.class)
public class QuotaInventory {
    private String uuid;
    private String name;
    private String identityUuid;
    private String identityType;
    private long value;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdentityUuid(String identityUuid) {
        this.identityUuid = identityUuid;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public void setLastOpDate(Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }

    public static QuotaInventory valueOf(QuotaVO vo) {
        QuotaInventory inv = new QuotaInventory();
        inv.setUuid(vo.getUuid());
        inv.setName(vo.getName());
        inv.setIdentityUuid(vo.getIdentityUuid());
        inv.setIdentityType(vo.getIdentityType());
        inv.setValue(vo.getValue());
        inv.setCreateDate(vo.getCreateDate());
        inv.setLastOpDate(vo.getLastOpDate());
        return inv;
    }
}
