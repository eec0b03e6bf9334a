// Stand-in for the host: a task run again every interval.
package org.fenlario.core.thread;

import java.util.concurrent.TimeUnit;

public interface PeriodicTask extends Runnable {
    TimeUnit getTimeUnit();

    long getInterval();

    String getName();
}
