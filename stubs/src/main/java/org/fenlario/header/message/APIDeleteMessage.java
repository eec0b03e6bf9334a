// Stand-in for the host: an API request that deletes a resource.
package org.fenlario.header.message;

public abstract class APIDeleteMessage extends APIMessage {
}
