// Stand-in for the host: a bean started at boot and stopped at shutdown.
package org.fenlario.header;

public interface Component {
    boolean start();

    boolean stop();
}
