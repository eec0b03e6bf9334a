// Stand-in for the host: the reply to a synchronous API request.
package org.fenlario.header.message;

public class APIReply extends MessageReply {
}
