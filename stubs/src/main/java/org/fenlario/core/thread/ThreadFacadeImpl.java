// Stand-in for the host: runs tasks on a thread pool; tasks with one sync signature run one after another (up to their
// sync level at once), in the order they were submitted.
package org.fenlario.core.thread;

import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.message.Message;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import static org.fenlario.core.Platform.inerr;

public class ThreadFacadeImpl implements ThreadFacade {
    private static final CLogger logger = Utils.getLogger(ThreadFacadeImpl.class);

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "host-task");
        t.setDaemon(true);
        return t;
    }

    @Autowired
    private CloudBus bus;

    private final ExecutorService exec = Executors.newCachedThreadPool(ThreadFacadeImpl::daemon);
    private final ScheduledExecutorService pool = Executors.newScheduledThreadPool(2, ThreadFacadeImpl::daemon);

    private static class SyncQueue {
        int running;
        final Deque<Consumer<Runnable>> waiting = new ArrayDeque<>();
    }

    private final Map<String, SyncQueue> queues = new HashMap<>();
    private final Map<String, List<SingleFlightTask>> flights = new HashMap<>();

    public static class TimeoutTaskReceipt {
        private final ScheduledFuture<?> future;

        TimeoutTaskReceipt(ScheduledFuture<?> future) {
            this.future = future;
        }

        public boolean cancel() {
            return future.cancel(false);
        }
    }

    private void enqueue(String signature, int level, Consumer<Runnable> job) {
        synchronized (queues) {
            SyncQueue q = queues.computeIfAbsent(signature, k -> new SyncQueue());
            if (q.running < Math.max(level, 1)) {
                q.running++;
            } else {
                q.waiting.add(job);
                return;
            }
        }
        start(signature, job);
    }

    private void start(String signature, Consumer<Runnable> job) {
        AtomicBoolean released = new AtomicBoolean();
        Runnable release = () -> {
            if (released.compareAndSet(false, true)) {
                release(signature);
            }
        };
        exec.execute(() -> {
            try {
                job.accept(release);
            } catch (Throwable t) {
                logger.warn(String.format("task of sync signature[%s] threw", signature), t);
                release.run();
            }
        });
    }

    private void release(String signature) {
        Consumer<Runnable> next;
        synchronized (queues) {
            SyncQueue q = queues.get(signature);
            next = q.waiting.poll();
            if (next == null) {
                q.running--;
                if (q.running == 0) {
                    queues.remove(signature);
                }
                return;
            }
        }
        start(signature, next);
    }

    @Override
    public void chainSubmit(ChainTask task) {
        enqueue(task.getSyncSignature(), task.getSyncLevel(), release -> {
            try {
                task.run(release::run);
            } catch (RuntimeException e) {
                logger.warn(String.format("chain task[%s] threw; its callers get the error", task.getName()), e);
                ErrorCode err = e instanceof OperationFailureException ? ((OperationFailureException) e).getErrorCode() : inerr(e.toString());
                for (AsyncBackup b : task.getBackups()) {
                    if (b instanceof Message) {
                        bus.replyErrorByMessageType((Message) b, err);
                    } else if (b instanceof Completion) {
                        ((Completion) b).fail(err);
                    } else if (b instanceof ReturnValueCompletion) {
                        ((ReturnValueCompletion<?>) b).fail(err);
                    } else if (b instanceof NoErrorCompletion) {
                        ((NoErrorCompletion) b).done();
                    }
                }
                release.run();
            }
        });
    }

    @Override
    public <T> Future<T> syncSubmit(SyncTask<T> task) {
        CompletableFuture<T> f = new CompletableFuture<>();
        enqueue(task.getSyncSignature(), task.getSyncLevel(), release -> {
            try {
                f.complete(task.call());
            } catch (Throwable t) {
                logger.warn(String.format("sync task[%s] threw", task.getName()), t);
                f.completeExceptionally(t);
            } finally {
                release.run();
            }
        });
        return f;
    }

    @Override
    public void singleFlightSubmit(SingleFlightTask task) {
        synchronized (flights) {
            List<SingleFlightTask> waiting = flights.get(task.getSyncSignature());
            if (waiting != null) {
                waiting.add(task);
                return;
            }
            waiting = new ArrayList<>();
            waiting.add(task);
            flights.put(task.getSyncSignature(), waiting);
        }
        AtomicBoolean finished = new AtomicBoolean();
        Consumer<SingleFlightTask.SingleFlightTaskResult> finish = result -> {
            if (!finished.compareAndSet(false, true)) {
                return;
            }
            List<SingleFlightTask> all;
            synchronized (flights) {
                all = flights.remove(task.getSyncSignature());
            }
            for (SingleFlightTask t : all) {
                if (t.getDone() != null) {
                    t.getDone().accept(result);
                }
            }
        };
        exec.execute(() -> {
            try {
                task.getRunner().accept(new ReturnValueCompletion<Object>(task.getBackup()) {
                    @Override
                    public void success(Object returnValue) {
                        finish.accept(new SingleFlightTask.SingleFlightTaskResult(returnValue, null));
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        finish.accept(new SingleFlightTask.SingleFlightTaskResult(null, errorCode));
                    }
                });
            } catch (OperationFailureException e) {
                finish.accept(new SingleFlightTask.SingleFlightTaskResult(null, e.getErrorCode()));
            } catch (RuntimeException e) {
                finish.accept(new SingleFlightTask.SingleFlightTaskResult(null, inerr(e.toString())));
            }
        });
    }

    @Override
    public Future<Void> submitPeriodicTask(PeriodicTask task) {
        return (Future<Void>) pool.scheduleAtFixedRate(() -> {
            try {
                task.run();
            } catch (Throwable t) {
                logger.warn(String.format("periodic task[%s] threw", task.getName()), t);
            }
        }, task.getInterval(), task.getInterval(), task.getTimeUnit());
    }

    @Override
    public TimeoutTaskReceipt submitTimeoutTask(Runnable task, TimeUnit unit, long delay) {
        return new TimeoutTaskReceipt(pool.schedule(() -> {
            try {
                task.run();
            } catch (Throwable t) {
                logger.warn("timeout task threw", t);
            }
        }, delay, unit));
    }
}
