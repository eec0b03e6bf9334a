// Stand-in for the host: reply with the created scheduler job.
package org.fenlario.scheduler;

import org.fenlario.header.message.MessageReply;
import org.fenlario.header.scheduler.SchedulerJobInventory;

public class CreateSchedulerJobReply extends MessageReply {
    private SchedulerJobInventory inventory;

    public SchedulerJobInventory getInventory() {
        return inventory;
    }

    public void setInventory(SchedulerJobInventory inventory) {
        this.inventory = inventory;
    }
}
