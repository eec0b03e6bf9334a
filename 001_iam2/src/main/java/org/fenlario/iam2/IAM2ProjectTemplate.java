/*
 * Declares a single message-handling entry point for project template implementations.
 */
package org.fenlario.iam2;

import org.fenlario.header.message.Message;

public interface IAM2ProjectTemplate {
    void handleMessage(Message msg);
}
