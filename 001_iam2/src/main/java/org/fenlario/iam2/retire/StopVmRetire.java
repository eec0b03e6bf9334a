/*
 * Stops a VM for retirement: it first puts the inhibitHA system tag on the VM, then sends a
 * StopVmInstanceMsg over the cloud bus. StopVmRetireCallback passes the reply on to the
 * completion. @Configurable injects bus and tagMgr by type, even for instances made with new.
 */
package org.fenlario.iam2.retire;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.header.core.Completion;
import org.fenlario.header.vm.StopVmInstanceMsg;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.tag.PatternedSystemTag;
import org.fenlario.tag.SystemTagCreator;
import org.fenlario.tag.TagManager;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class StopVmRetire implements StopResourceRetire {
    @Autowired
    private CloudBus bus;
    @Autowired
    private TagManager tagMgr;

    @Override
    public void stop(String uuid, Completion completion) {
        PatternedSystemTag pt = new PatternedSystemTag("inhibitHA", VmInstanceVO.class);
        pt.setTagMgr(tagMgr);
        SystemTagCreator creator = pt.newSystemTagCreator(uuid);
        // An existing tag is not an error, so repeated calls still go on to send the stop.
        creator.ignoreIfExisting = true;
        creator.create();

        StopVmInstanceMsg msg = new StopVmInstanceMsg();
        msg.setVmInstanceUuid(uuid);
        msg.setGcOnFailure(true);
        // Routes the message to the vmInstance service for this VM's uuid.
        bus.makeTargetServiceIdByResourceUuid(msg, "vmInstance", uuid);
        bus.send(msg, new StopVmRetireCallback(completion));
    }

    @Override
    public String getResourceName() {
        return VmInstanceVO.class.getSimpleName();
    }
}
