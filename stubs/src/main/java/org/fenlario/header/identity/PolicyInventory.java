// Stand-in for the host: a policy: a name and its statements.
package org.fenlario.header.identity;

import org.fenlario.header.search.Inventory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;
import org.fenlario.utils.gson.JSONObjectUtil;

@Inventory(mappingVOClass = PolicyVO.class)
public class PolicyInventory {
    private String uuid;
    private String name;
    private String accountUuid;
    private List<PolicyStatement> statements = new ArrayList<>();

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    public List<PolicyStatement> getStatements() {
        return statements;
    }

    public void setStatements(List<PolicyStatement> statements) {
        this.statements = statements;
    }

    public void addStatement(PolicyStatement s) {
        statements.add(s);
    }

    public static PolicyInventory valueOf(PolicyVO vo) {
        PolicyInventory inv = new PolicyInventory();
        inv.setUuid(vo.getUuid());
        inv.setName(vo.getName());
        inv.setAccountUuid(vo.getAccountUuid());
        if (vo.getData() != null) {
            inv.setStatements(new ArrayList<>(Arrays.asList(JSONObjectUtil.toObject(vo.getData(), PolicyStatement[].class))));
        }
        return inv;
    }

    public static List<PolicyInventory> valueOf(Collection<PolicyVO> vos) {
        return vos.stream().map(PolicyInventory::valueOf).collect(Collectors.toList());
    }
}
