// Stand-in for the host: base of services; registers with the bus when started by the host.
package org.fenlario.header;

public abstract class AbstractService implements Service {
    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }
}
