/*
 * Routes set-project-container-cluster API messages to the iam2-container service, using the
 * message's resource uuid. Every other message is returned unchanged.
 */
package org.fenlario.iam2.container;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.message.APIMessage;

public class IAM2ContainerInterceptor implements ApiMessageInterceptor {
    @Autowired
    private CloudBus bus;

    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {

        if (msg instanceof APISetIAM2ProjectContainerClusterMsg) {
            // The routing is set on the message itself, and the same object is then returned
            // below.
            bus.makeTargetServiceIdByResourceUuid(msg, IAM2ContainerManager.SERVICE_ID, ((APISetIAM2ProjectContainerClusterMsg) msg).getUuid());
        }

        return msg;
    }
}
