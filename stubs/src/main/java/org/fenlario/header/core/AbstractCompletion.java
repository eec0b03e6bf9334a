// Stand-in for the host: base of all callbacks; keeps the async backups it was made with.
package org.fenlario.header.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class AbstractCompletion implements AsyncBackup {
    protected final List<AsyncBackup> backups = new ArrayList<>();

    protected AbstractCompletion(AsyncBackup one, AsyncBackup... others) {
        if (one != null) {
            backups.add(one);
        }
        if (others != null) {
            backups.addAll(Arrays.asList(others));
        }
    }

    protected AbstractCompletion(AsyncBackup[] backups) {
        this(null, backups);
    }

    protected AbstractCompletion() {
        this(null, (AsyncBackup[]) null);
    }
}
