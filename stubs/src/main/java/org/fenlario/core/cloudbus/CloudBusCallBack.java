// Stand-in for the host: receives the reply of a sent message.
package org.fenlario.core.cloudbus;

import org.fenlario.header.core.AbstractCompletion;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;

public abstract class CloudBusCallBack extends AbstractCompletion {
    public CloudBusCallBack(AsyncBackup one, AsyncBackup... others) {
        super(one, others);
    }

    public CloudBusCallBack(AsyncBackup[] backups) {
        super(backups);
    }

    public CloudBusCallBack() {
    }

    public abstract void run(MessageReply reply);
}
