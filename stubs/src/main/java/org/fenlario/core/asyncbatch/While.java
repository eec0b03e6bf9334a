// Stand-in for the host: runs an asynchronous step over each item of a collection: each() one at a time, step(f, n)
// n at a time, all() all at once; run() gets the collected errors once every item is done or
// an item called allDone().
package org.fenlario.core.asyncbatch;

import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.errorcode.OperationFailureException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import static org.fenlario.core.Platform.inerr;

public class While<T> {
    public interface Do<T> {
        void accept(T item, WhileCompletion completion);
    }

    private final List<T> items;
    private Do<T> consumer;
    private int parallel = 1;

    private final ErrorCodeList errors = new ErrorCodeList();
    private WhileDoneCompletion done;
    private int next;
    private int finished;
    private boolean over;

    public While(Collection<T> items) {
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    public While<T> each(Do<T> consumer) {
        return step(consumer, 1);
    }

    public While<T> step(Do<T> consumer, int n) {
        this.consumer = consumer;
        this.parallel = Math.max(n, 1);
        return this;
    }

    public While<T> all(Do<T> consumer) {
        return step(consumer, Integer.MAX_VALUE);
    }

    public void run(WhileDoneCompletion completion) {
        this.done = completion;
        if (items.isEmpty()) {
            finish();
            return;
        }
        List<T> first = new ArrayList<>();
        synchronized (this) {
            while (next < items.size() && next < parallel) {
                first.add(items.get(next++));
            }
        }
        first.forEach(this::runItem);
    }

    private void runItem(T item) {
        WhileCompletion wc = new WhileCompletion() {
            private boolean called;

            @Override
            public void done() {
                synchronized (While.this) {
                    if (called) {
                        return;
                    }
                    called = true;
                }
                itemDone();
            }

            @Override
            public void addError(ErrorCode error) {
                synchronized (While.this) {
                    errors.getCauses().add(error);
                }
            }

            @Override
            public void allDone() {
                finish();
            }
        };
        try {
            consumer.accept(item, wc);
        } catch (OperationFailureException e) {
            wc.addError(e.getErrorCode());
            wc.done();
        } catch (RuntimeException e) {
            wc.addError(inerr(e.toString()));
            wc.done();
        }
    }

    private void itemDone() {
        T item = null;
        boolean start = false;
        boolean end = false;
        synchronized (this) {
            if (over) {
                return;
            }
            finished++;
            if (next < items.size()) {
                item = items.get(next++);
                start = true;
            } else if (finished >= items.size()) {
                end = true;
            }
        }
        if (start) {
            runItem(item);
        } else if (end) {
            finish();
        }
    }

    private void finish() {
        synchronized (this) {
            if (over) {
                return;
            }
            over = true;
        }
        done.done(errors);
    }
}
