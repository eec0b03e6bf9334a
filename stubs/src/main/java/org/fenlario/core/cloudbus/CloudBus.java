// Stand-in for the host: the message bus between services.
package org.fenlario.core.cloudbus;

import org.fenlario.header.Service;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.Event;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;

public interface CloudBus {
    void send(Message msg);

    void send(NeedReplyMessage msg, CloudBusCallBack callback);

    MessageReply call(NeedReplyMessage msg);

    void reply(Message request, MessageReply reply);

    void publish(Event event);

    void dealWithUnknownMessage(Message msg);

    void replyErrorByMessageType(Message msg, ErrorCode error);

    String makeLocalServiceId(String serviceId);

    void makeLocalServiceId(Message msg, String serviceId);

    void makeTargetServiceIdByResourceUuid(Message msg, String serviceId, String resourceUuid);

    void makeServiceIdByManagementNodeId(Message msg, String serviceId, String managementNodeId);

    void registerService(Service service);
}
