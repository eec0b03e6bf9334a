/*
 * Reply type with an empty body that inherits everything from MessageReply.
 */
package org.fenlario.iam2.message;

import org.fenlario.header.message.MessageReply;

public class DeleteIAM2OrganizationReply extends MessageReply {
}
