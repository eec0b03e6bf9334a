/*
 * Declares one operation, handleMessage, which passes a Message to the implementing organization.
 */
package org.fenlario.iam2;

import org.fenlario.header.message.Message;

public interface IAM2Organization {
    void handleMessage(Message msg);
}
