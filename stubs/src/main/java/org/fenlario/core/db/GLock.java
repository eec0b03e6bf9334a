// Stand-in for the host: named global lock (one process here, so a named in-memory lock).
package org.fenlario.core.db;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

public class GLock {
    private static final Map<String, ReentrantLock> locks = new ConcurrentHashMap<>();
    private final ReentrantLock lock;

    public GLock(String name, int timeoutSeconds) {
        lock = locks.computeIfAbsent(name, n -> new ReentrantLock());
    }

    public void lock() {
        lock.lock();
    }

    public void unlock() {
        if (lock.isHeldByCurrentThread()) {
            lock.unlock();
        }
    }
}
