/*
 * Reply type that adds nothing to the inherited MessageReply state.
 */
package org.fenlario.iam2.message;

import org.fenlario.header.message.MessageReply;

public class AddAttributesToIAM2VirtualIDReply extends MessageReply {
}
