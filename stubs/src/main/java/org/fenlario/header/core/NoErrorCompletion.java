// Stand-in for the host: callback for an asynchronous step that cannot fail.
package org.fenlario.header.core;

public abstract class NoErrorCompletion extends AbstractCompletion {
    public NoErrorCompletion(AsyncBackup one, AsyncBackup... others) {
        super(one, others);
    }

    public NoErrorCompletion(AsyncBackup[] backups) {
        super(backups);
    }

    public NoErrorCompletion() {
    }

    public abstract void done();
}
