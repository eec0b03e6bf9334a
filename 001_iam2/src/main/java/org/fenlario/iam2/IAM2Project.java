/*
 * Contract for an IAM2 project object to process an incoming message.
 */
package org.fenlario.iam2;

import org.fenlario.header.message.Message;

public interface IAM2Project {
    void handleMessage(Message msg);
}
