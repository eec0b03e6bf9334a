// Stand-in for the host: the VM service; keeps VM rows and nics, stops VMs by changing their state, creates L3 networks.
package org.fenlario.compute.vm;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.identity.AccountResourceRefVO;
import org.fenlario.header.message.Message;
import org.fenlario.header.network.l3.APICreateL3NetworkEvent;
import org.fenlario.header.network.l3.APICreateL3NetworkMsg;
import org.fenlario.header.network.l3.L3NetworkInventory;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.vm.APIAttachL3NetworkToVmEvent;
import org.fenlario.header.vm.APIAttachL3NetworkToVmMsg;
import org.fenlario.header.vm.APICreateVmInstanceEvent;
import org.fenlario.header.vm.APICreateVmInstanceMsg;
import org.fenlario.header.vm.StopVmInstanceMsg;
import org.fenlario.header.vm.StopVmInstanceReply;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.identity.Account;
import org.fenlario.network.securitygroup.SecurityGroupL3NetworkRefVO;
import org.fenlario.network.securitygroup.SecurityGroupL3NetworkRefVO_;
import org.fenlario.network.securitygroup.SecurityGroupVO;
import org.fenlario.network.securitygroup.VmNicSecurityGroupRefVO;
import org.fenlario.core.db.Q;

public class VmInstanceService extends AbstractService {
    public static final String SERVICE_ID = "vmInstance";

    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;

    @Override
    public String getId() {
        return SERVICE_ID;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof StopVmInstanceMsg) {
            handle((StopVmInstanceMsg) msg);
        } else if (msg instanceof APICreateVmInstanceMsg) {
            handle((APICreateVmInstanceMsg) msg);
        } else if (msg instanceof APIAttachL3NetworkToVmMsg) {
            handle((APIAttachL3NetworkToVmMsg) msg);
        } else if (msg instanceof APICreateL3NetworkMsg) {
            handle((APICreateL3NetworkMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handle(StopVmInstanceMsg msg) {
        StopVmInstanceReply reply = new StopVmInstanceReply();
        VmInstanceVO vo = dbf.findByUuid(msg.getVmInstanceUuid(), VmInstanceVO.class);
        if (vo == null) {
            reply.setError(Platform.operr("vm instance[uuid:%s] not found", msg.getVmInstanceUuid()));
        } else {
            vo.setState("Stopped");
            reply.setInventory(VmInstanceInventory.valueOf(dbf.updateAndRefresh(vo)));
        }
        bus.reply(msg, reply);
    }

    private void handle(APICreateVmInstanceMsg msg) {
        APICreateVmInstanceEvent evt = new APICreateVmInstanceEvent(msg.getId());
        List<String> l3s = msg.getL3NetworkUuids() == null ? java.util.Collections.emptyList() : msg.getL3NetworkUuids();
        for (String l3 : l3s) {
            if (dbf.findByUuid(l3, L3NetworkVO.class) == null) {
                evt.setError(Platform.argerr("l3 network[uuid:%s] not found", l3));
                bus.publish(evt);
                return;
            }
        }
        VmInstanceVO vo = new VmInstanceVO();
        vo.setUuid(Platform.getUuid());
        vo.setName(msg.getName());
        vo.setState("Running");
        dbf.persist(vo);
        String owner = msg.getSession().getAccountUuid();
        dbf.persist(AccountResourceRefVO.owned(owner, vo.getUuid(), VmInstanceVO.class));
        for (String l3 : l3s) {
            addNic(vo.getUuid(), l3, owner, msg.getSystemTags());
        }
        evt.setInventory(VmInstanceInventory.valueOf(vo));
        bus.publish(evt);
    }

    private void handle(APIAttachL3NetworkToVmMsg msg) {
        APIAttachL3NetworkToVmEvent evt = new APIAttachL3NetworkToVmEvent(msg.getId());
        VmInstanceVO vo = dbf.findByUuid(msg.getVmInstanceUuid(), VmInstanceVO.class);
        ErrorCode err = vo == null ? Platform.operr("vm instance[uuid:%s] not found", msg.getVmInstanceUuid())
                : dbf.findByUuid(msg.getL3NetworkUuid(), L3NetworkVO.class) == null
                ? Platform.argerr("l3 network[uuid:%s] not found", msg.getL3NetworkUuid()) : null;
        if (err != null) {
            evt.setError(err);
            bus.publish(evt);
            return;
        }
        addNic(vo.getUuid(), msg.getL3NetworkUuid(), Account.getAccountUuidOfResource(vo.getUuid()), msg.getSystemTags());
        evt.setInventory(VmInstanceInventory.valueOf(vo));
        bus.publish(evt);
    }

    private void handle(APICreateL3NetworkMsg msg) {
        APICreateL3NetworkEvent evt = new APICreateL3NetworkEvent(msg.getId());
        L3NetworkVO vo = new L3NetworkVO();
        vo.setUuid(msg.getResourceUuid() != null ? msg.getResourceUuid() : Platform.getUuid());
        vo.setName(msg.getName());
        dbf.persist(vo);
        dbf.persist(AccountResourceRefVO.owned(msg.getSession().getAccountUuid(), vo.getUuid(), L3NetworkVO.class));
        evt.setInventory(L3NetworkInventory.valueOf(vo));
        bus.publish(evt);
    }

    private void addNic(String vmUuid, String l3Uuid, String owner, List<String> systemTags) {
        VmNicVO nic = new VmNicVO();
        nic.setUuid(Platform.getUuid());
        nic.setVmInstanceUuid(vmUuid);
        nic.setL3NetworkUuid(l3Uuid);
        dbf.persist(nic);
        if (owner != null) {
            dbf.persist(AccountResourceRefVO.owned(owner, nic.getUuid(), VmNicVO.class));
        }
        if (systemTags == null) {
            return;
        }
        for (String tag : systemTags) {
            if (!VmSystemTags.L3_NETWORK_SECURITY_GROUP_UUIDS_REF.isMatch(tag)) {
                continue;
            }
            Map<String, String> tokens = VmSystemTags.L3_NETWORK_SECURITY_GROUP_UUIDS_REF.getTokensByTag(tag);
            if (!l3Uuid.equals(tokens.get(VmSystemTags.L3_UUID_TOKEN))) {
                continue;
            }
            for (String sgUuid : tokens.get(VmSystemTags.SECURITY_GROUP_UUIDS_TOKEN).split(",")) {
                if (dbf.findByUuid(sgUuid, SecurityGroupVO.class) == null) {
                    continue;
                }
                VmNicSecurityGroupRefVO ref = new VmNicSecurityGroupRefVO();
                ref.setUuid(Platform.getUuid());
                ref.setVmNicUuid(nic.getUuid());
                ref.setSecurityGroupUuid(sgUuid);
                ref.setVmInstanceUuid(vmUuid);
                dbf.persist(ref);
                if (!Q.New(SecurityGroupL3NetworkRefVO.class).eq(SecurityGroupL3NetworkRefVO_.securityGroupUuid, sgUuid)
                        .eq(SecurityGroupL3NetworkRefVO_.l3NetworkUuid, l3Uuid).isExists()) {
                    SecurityGroupL3NetworkRefVO l3ref = new SecurityGroupL3NetworkRefVO();
                    l3ref.setUuid(Platform.getUuid());
                    l3ref.setSecurityGroupUuid(sgUuid);
                    l3ref.setL3NetworkUuid(l3Uuid);
                    dbf.persist(l3ref);
                }
            }
        }
    }
}
