// Stand-in for the host: the host's logger, over slf4j.
package org.fenlario.utils.logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CLogger {
    private final Logger logger;

    public CLogger(Class<?> clazz) {
        logger = LoggerFactory.getLogger(clazz);
    }

    public boolean isTraceEnabled() {
        return logger.isTraceEnabled();
    }

    public void trace(String msg) {
        logger.trace(msg);
    }

    public void debug(String msg) {
        logger.debug(msg);
    }

    public void info(String msg) {
        logger.info(msg);
    }

    public void warn(String msg) {
        logger.warn(msg);
    }

    public void warn(String msg, Throwable t) {
        logger.warn(msg, t);
    }

    public void error(String msg) {
        logger.error(msg);
    }

    public void error(String msg, Throwable t) {
        logger.error(msg, t);
    }
}
