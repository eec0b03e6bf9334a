// Stand-in for the host: a computation shared by all callers that submit it with the same sync signature while it runs.
package org.fenlario.core.thread;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

import java.util.function.Consumer;

public class SingleFlightTask {
    private final AsyncBackup backup;
    private String syncSignature;
    private Consumer<ReturnValueCompletion<Object>> runner;
    private Consumer<SingleFlightTaskResult> done;

    public SingleFlightTask(AsyncBackup backup) {
        this.backup = backup;
    }

    public SingleFlightTask setSyncSignature(String syncSignature) {
        this.syncSignature = syncSignature;
        return this;
    }

    public SingleFlightTask run(Consumer<ReturnValueCompletion<Object>> runner) {
        this.runner = runner;
        return this;
    }

    public SingleFlightTask done(Consumer<SingleFlightTaskResult> done) {
        this.done = done;
        return this;
    }

    public String getSyncSignature() {
        return syncSignature;
    }

    public Consumer<ReturnValueCompletion<Object>> getRunner() {
        return runner;
    }

    public Consumer<SingleFlightTaskResult> getDone() {
        return done;
    }

    public AsyncBackup getBackup() {
        return backup;
    }

    public static class SingleFlightTaskResult {
        private final Object result;
        private final ErrorCode errorCode;

        public SingleFlightTaskResult(Object result, ErrorCode errorCode) {
            this.result = result;
            this.errorCode = errorCode;
        }

        public boolean isSuccess() {
            return errorCode == null;
        }

        public Object getResult() {
            return result;
        }

        public ErrorCode getErrorCode() {
            return errorCode;
        }
    }
}
