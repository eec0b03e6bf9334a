/*
 * Reply type declaring no members of its own beyond MessageReply.
 */
package org.fenlario.iam2.message;

import org.fenlario.header.message.MessageReply;

public class AddRolesToIAM2VirtualIDReply extends MessageReply {
}
