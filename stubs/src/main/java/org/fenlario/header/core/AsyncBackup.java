// Stand-in for the host: marker for objects a callback keeps as its asynchronous context.
package org.fenlario.header.core;

public interface AsyncBackup {
}
