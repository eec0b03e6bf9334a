// Stand-in for the host: a message published to subscribers instead of replied to one sender.
package org.fenlario.header.message;

public abstract class Event extends Message {
}
