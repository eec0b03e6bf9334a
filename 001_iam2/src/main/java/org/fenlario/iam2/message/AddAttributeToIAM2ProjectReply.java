/*
 * Reply type that declares no fields beyond those inherited from MessageReply.
 */
package org.fenlario.iam2.message;

import org.fenlario.header.message.MessageReply;

public class AddAttributeToIAM2ProjectReply extends MessageReply {
}
