package org.evtara.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wraps an SLF4J logger. Each call joins its parts into one message, a null part as "null"; a
 * Throwable among the parts is also logged with its stack trace.
 */
public class LogUtils {

    private final Logger logger;

    private LogUtils(Class<?> clazz) {
        this.logger = LoggerFactory.getLogger(clazz);
    }

    public static LogUtils getLogger(Class<?> clazz) {
        return new LogUtils(clazz);
    }

    public void debug(Object... parts) {
        // The level check skips building the message when debug is off. warn and error always
        // build it.
        if (logger.isDebugEnabled()) {
            // Only the first Throwable among the parts gets a stack trace; any others appear only
            // in the joined text.
            logger.debug(join(parts), findThrowable(parts));
        }
    }

    public void info(Object... parts) {
        if (logger.isInfoEnabled()) {
            logger.info(join(parts), findThrowable(parts));
        }
    }

    public void warn(Object... parts) {
        logger.warn(join(parts), findThrowable(parts));
    }

    public void error(Object... parts) {
        logger.error(join(parts), findThrowable(parts));
    }

    /**
     * Logs the label with the milliseconds elapsed since start, a System.nanoTime() value.
     */
    public void logDuration(String label, long start) {
        // The label is joined to the number with no space between them. For example, 2_500_000_000
        // ns elapsed with label "Load " logs "Load 2500 ms". Integer division drops the fraction.
        info(label, (System.nanoTime() - start) / 1_000_000L, " ms");
    }

    private static String join(Object... parts) {
        StringBuilder message = new StringBuilder();
        for (Object part : parts) {
            message.append(part);
        }
        return message.toString();
    }

    private static Throwable findThrowable(Object... parts) {
        for (Object part : parts) {
            if (part instanceof Throwable) {
                return (Throwable) part;
            }
        }
        return null;
    }
}
