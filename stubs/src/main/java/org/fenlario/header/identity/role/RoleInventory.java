// Stand-in for the host: inventory of a RoleVO with its statements.
package org.fenlario.header.identity.role;

import org.fenlario.header.search.Inventory;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;
import org.fenlario.core.db.Q;

@Inventory(mappingVOClass = RoleVO.class)
public class RoleInventory {
    private String uuid;
    private String name;
    private String description;
    private String type;
    private String state;
    private String identity;
    private List<String> statements = new ArrayList<>();
    private Timestamp createDate;
    private Timestamp lastOpDate;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setStatements(List<String> statements) {
        this.statements = statements;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public void setLastOpDate(Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }

    public RoleInventory() {
    }

    protected RoleInventory(RoleVO vo) {
        RoleInventory inv = this;
        inv.setUuid(vo.getUuid());
        inv.setName(vo.getName());
        inv.setDescription(vo.getDescription());
        inv.setType(vo.getType() == null ? null : vo.getType().toString());
        inv.setState(vo.getState() == null ? null : vo.getState().toString());
        inv.setIdentity(vo.getIdentity());
        inv.setCreateDate(vo.getCreateDate());
        inv.setLastOpDate(vo.getLastOpDate());
        inv.setStatements(Q.New(RolePolicyStatementVO.class).select(RolePolicyStatementVO_.statement)
                .eq(RolePolicyStatementVO_.roleUuid, vo.getUuid()).listValues());
    }

    public static RoleInventory valueOf(RoleVO vo) {
        return new RoleInventory(vo);
    }

    public static List<RoleInventory> valueOf(Collection<? extends RoleVO> vos) {
        return vos.stream().map(RoleInventory::valueOf).collect(Collectors.toList());
    }
}
