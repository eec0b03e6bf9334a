// Stand-in for the host: the security-group service; keeps groups, rules and refs in the database.
package org.fenlario.network.securitygroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.AbstractService;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.identity.AccountResourceRefVO;
import org.fenlario.header.identity.AccountResourceRefVO_;
import org.fenlario.header.identity.Quota;
import org.fenlario.header.identity.ReportQuotaExtensionPoint;
import org.fenlario.header.identity.quota.QuotaDefinition;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.header.vm.VmNicVO_;

public class SecurityGroupService extends AbstractService implements ReportQuotaExtensionPoint {
    public static final String SERVICE_ID = "securityGroup";
    private static final List<String> PROTOCOLS = Arrays.asList("TCP", "UDP", "ICMP", "ALL");

    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;

    @Override
    public String getId() {
        return SERVICE_ID;
    }

    @Override
    public List<Quota> reportQuota() {
        Quota quota = new Quota();
        quota.defineQuota(new QuotaDefinition() {
            @Override
            public String getName() {
                return "securityGroup.num";
            }

            @Override
            public Long getDefaultValue() {
                return 20L;
            }

            @Override
            public Long getQuotaUsage(String accountUuid) {
                return Q.New(AccountResourceRefVO.class).eq(AccountResourceRefVO_.accountUuid, accountUuid)
                        .eq(AccountResourceRefVO_.resourceType, SecurityGroupVO.class.getSimpleName()).count();
            }
        });
        return Arrays.asList(quota);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof CreateSecurityGroupMsg) {
            handle((CreateSecurityGroupMsg) msg);
        } else if (msg instanceof AddSecurityGroupRuleMsg) {
            AddSecurityGroupRuleMsg amsg = (AddSecurityGroupRuleMsg) msg;
            MessageReply reply = new MessageReply();
            ErrorCode err = addRules(amsg.getSecurityGroupUuid(), amsg.getRules());
            if (err != null) {
                reply.setError(err);
            }
            bus.reply(msg, reply);
        } else if (msg instanceof APIAddSecurityGroupRuleMsg) {
            APIAddSecurityGroupRuleMsg amsg = (APIAddSecurityGroupRuleMsg) msg;
            APIAddSecurityGroupRuleEvent evt = new APIAddSecurityGroupRuleEvent(amsg.getId());
            ErrorCode err = addRules(amsg.getSecurityGroupUuid(), amsg.getRules());
            if (err != null) {
                evt.setError(err);
            }
            evt.setInventory(inventory(amsg.getSecurityGroupUuid()));
            bus.publish(evt);
        } else if (msg instanceof APIDeleteSecurityGroupRuleMsg) {
            APIDeleteSecurityGroupRuleMsg dmsg = (APIDeleteSecurityGroupRuleMsg) msg;
            if (dmsg.getRuleUuids() != null && !dmsg.getRuleUuids().isEmpty()) {
                SQL.New(SecurityGroupRuleVO.class).in(SecurityGroupRuleVO_.uuid, dmsg.getRuleUuids()).hardDelete();
            }
            bus.publish(new APIDeleteSecurityGroupRuleEvent(dmsg.getId()));
        } else if (msg instanceof APIDeleteSecurityGroupMsg) {
            handle((APIDeleteSecurityGroupMsg) msg);
        } else if (msg instanceof APIUpdateSecurityGroupMsg) {
            handle((APIUpdateSecurityGroupMsg) msg);
        } else if (msg instanceof APIChangeSecurityGroupStateMsg) {
            handle((APIChangeSecurityGroupStateMsg) msg);
        } else if (msg instanceof APIDeleteVmNicFromSecurityGroupMsg) {
            APIDeleteVmNicFromSecurityGroupMsg dmsg = (APIDeleteVmNicFromSecurityGroupMsg) msg;
            if (dmsg.getVmNicUuids() != null && !dmsg.getVmNicUuids().isEmpty()) {
                SQL.New(VmNicSecurityGroupRefVO.class).eq(VmNicSecurityGroupRefVO_.securityGroupUuid, dmsg.getSecurityGroupUuid())
                        .in(VmNicSecurityGroupRefVO_.vmNicUuid, dmsg.getVmNicUuids()).hardDelete();
            }
            bus.publish(new APIDeleteVmNicFromSecurityGroupEvent(dmsg.getId()));
        } else if (msg instanceof APIDetachSecurityGroupFromL3NetworkMsg) {
            handle((APIDetachSecurityGroupFromL3NetworkMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handle(CreateSecurityGroupMsg msg) {
        SecurityGroupVO vo = new SecurityGroupVO();
        vo.setUuid(Platform.getUuid());
        vo.setName(msg.getName());
        vo.setDescription(msg.getDescription());
        vo.setState("Enabled");
        vo.setIpVersion(4);
        dbf.persist(vo);
        if (msg.getAccountUuid() != null) {
            dbf.persist(AccountResourceRefVO.owned(msg.getAccountUuid(), vo.getUuid(), SecurityGroupVO.class));
        }
        CreateSecurityGroupReply reply = new CreateSecurityGroupReply();
        reply.setInventory(SecurityGroupInventory.valueOf(vo));
        bus.reply(msg, reply);
    }

    private SecurityGroupInventory inventory(String uuid) {
        SecurityGroupVO vo = dbf.findByUuid(uuid, SecurityGroupVO.class);
        return vo == null ? null : SecurityGroupInventory.valueOf(vo);
    }

    private ErrorCode addRules(String securityGroupUuid, List<APIAddSecurityGroupRuleMsg.SecurityGroupRuleAO> rules) {
        if (securityGroupUuid == null || dbf.findByUuid(securityGroupUuid, SecurityGroupVO.class) == null) {
            return Platform.operr("security group[uuid:%s] not found", securityGroupUuid);
        }
        List<SecurityGroupRuleVO> vos = new ArrayList<>();
        for (APIAddSecurityGroupRuleMsg.SecurityGroupRuleAO ao : rules == null ? new ArrayList<APIAddSecurityGroupRuleMsg.SecurityGroupRuleAO>() : rules) {
            String protocol = ao.getProtocol() == null ? null : ao.getProtocol().toUpperCase();
            if (!"Ingress".equals(ao.getType()) && !"Egress".equals(ao.getType()) || !PROTOCOLS.contains(protocol)) {
                return Platform.argerr("invalid security group rule[type:%s, protocol:%s]", ao.getType(), ao.getProtocol());
            }
            boolean ports = "TCP".equals(protocol) || "UDP".equals(protocol);
            if (ports && (ao.getStartPort() == null || ao.getEndPort() == null || ao.getStartPort() < 0
                    || ao.getEndPort() > 65535 || ao.getStartPort() > ao.getEndPort())) {
                return Platform.argerr("invalid port range[%s-%s] of a %s rule", ao.getStartPort(), ao.getEndPort(), protocol);
            }
            SecurityGroupRuleVO vo = new SecurityGroupRuleVO();
            vo.setUuid(Platform.getUuid());
            vo.setSecurityGroupUuid(securityGroupUuid);
            vo.setType(ao.getType());
            vo.setProtocol(protocol);
            vo.setStartPort(ports ? ao.getStartPort() : -1);
            vo.setEndPort(ports ? ao.getEndPort() : -1);
            vo.setAllowedCidr(ao.getAllowedCidr());
            vo.setIpVersion(ao.getIpVersion());
            vos.add(vo);
        }
        vos.forEach(dbf::persist);
        return null;
    }

    private void handle(APIDeleteSecurityGroupMsg msg) {
        SQL.New(SecurityGroupRuleVO.class).eq(SecurityGroupRuleVO_.securityGroupUuid, msg.getUuid()).hardDelete();
        SQL.New(VmNicSecurityGroupRefVO.class).eq(VmNicSecurityGroupRefVO_.securityGroupUuid, msg.getUuid()).hardDelete();
        SQL.New(SecurityGroupL3NetworkRefVO.class).eq(SecurityGroupL3NetworkRefVO_.securityGroupUuid, msg.getUuid()).hardDelete();
        if (dbf.findByUuid(msg.getUuid(), SecurityGroupVO.class) != null) {
            dbf.removeByPrimaryKey(msg.getUuid(), SecurityGroupVO.class);
        }
        SQL.New(AccountResourceRefVO.class).eq(AccountResourceRefVO_.resourceUuid, msg.getUuid()).hardDelete();
        bus.publish(new APIDeleteSecurityGroupEvent(msg.getId()));
    }

    private void handle(APIUpdateSecurityGroupMsg msg) {
        APIUpdateSecurityGroupEvent evt = new APIUpdateSecurityGroupEvent(msg.getId());
        SecurityGroupVO vo = dbf.findByUuid(msg.getSecurityGroupUuid(), SecurityGroupVO.class);
        if (vo == null) {
            notFound(evt, msg.getSecurityGroupUuid());
            return;
        }
        if (msg.getName() != null) {
            vo.setName(msg.getName());
        }
        if (msg.getDescription() != null) {
            vo.setDescription(msg.getDescription());
        }
        evt.setInventory(SecurityGroupInventory.valueOf(dbf.updateAndRefresh(vo)));
        bus.publish(evt);
    }

    private void handle(APIChangeSecurityGroupStateMsg msg) {
        APIChangeSecurityGroupStateEvent evt = new APIChangeSecurityGroupStateEvent(msg.getId());
        SecurityGroupVO vo = dbf.findByUuid(msg.getUuid(), SecurityGroupVO.class);
        if (vo == null) {
            notFound(evt, msg.getUuid());
            return;
        }
        if ("enable".equalsIgnoreCase(msg.getStateEvent())) {
            vo.setState("Enabled");
        } else if ("disable".equalsIgnoreCase(msg.getStateEvent())) {
            vo.setState("Disabled");
        } else {
            evt.setError(Platform.argerr("invalid state event[%s], only enable or disable", msg.getStateEvent()));
            bus.publish(evt);
            return;
        }
        evt.setInventory(SecurityGroupInventory.valueOf(dbf.updateAndRefresh(vo)));
        bus.publish(evt);
    }

    private void handle(APIDetachSecurityGroupFromL3NetworkMsg msg) {
        List<String> nicUuids = Q.New(VmNicVO.class).select(VmNicVO_.uuid).eq(VmNicVO_.l3NetworkUuid, msg.getL3NetworkUuid()).listValues();
        if (!nicUuids.isEmpty()) {
            SQL.New(VmNicSecurityGroupRefVO.class).eq(VmNicSecurityGroupRefVO_.securityGroupUuid, msg.getSecurityGroupUuid())
                    .in(VmNicSecurityGroupRefVO_.vmNicUuid, nicUuids).hardDelete();
        }
        SQL.New(SecurityGroupL3NetworkRefVO.class).eq(SecurityGroupL3NetworkRefVO_.securityGroupUuid, msg.getSecurityGroupUuid())
                .eq(SecurityGroupL3NetworkRefVO_.l3NetworkUuid, msg.getL3NetworkUuid()).hardDelete();
        bus.publish(new APIDetachSecurityGroupFromL3NetworkEvent(msg.getId()));
    }

    private void notFound(APIEvent evt, String uuid) {
        evt.setError(Platform.operr("security group[uuid:%s] not found", uuid));
        bus.publish(evt);
    }
}
