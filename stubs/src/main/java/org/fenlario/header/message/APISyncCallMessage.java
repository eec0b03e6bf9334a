// Stand-in for the host: an API request answered by an APIReply.
package org.fenlario.header.message;

public abstract class APISyncCallMessage extends APIMessage {
}
