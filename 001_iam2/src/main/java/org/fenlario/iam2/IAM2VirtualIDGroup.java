/*
 * Contract for a virtual-ID group that handles an incoming Message.
 */
package org.fenlario.iam2;

import org.fenlario.header.message.Message;

public interface IAM2VirtualIDGroup {
    void handleMessage(Message message);
}
