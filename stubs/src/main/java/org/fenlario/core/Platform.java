// Stand-in for the host: process-wide facts (node id, Spring context) and error-code helpers.
package org.fenlario.core;

import org.fenlario.core.componentloader.ComponentLoader;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.SysErrors;
import org.springframework.context.ApplicationContext;

import java.util.UUID;
import java.util.function.Supplier;

public class Platform {
    private static final String managementServerId = getUuid();
    private static volatile ComponentLoader loader;

    public static String getUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getManagementServerId() {
        return managementServerId;
    }

    static void setApplicationContext(ApplicationContext ctx) {
        loader = new ComponentLoader(ctx);
    }

    public static ComponentLoader getComponentLoader() {
        return loader;
    }

    public static <T> T New(Supplier<T> supplier) {
        T obj = supplier.get();
        if (loader != null) {
            loader.getApplicationContext().getAutowireCapableBeanFactory().autowireBean(obj);
        }
        return obj;
    }

    public static ErrorCode err(SysErrors code, String fmt, Object... args) {
        String msg = args == null || args.length == 0 ? fmt : String.format(fmt, args);
        return new ErrorCode(code.toString(), msg, msg);
    }

    public static ErrorCode operr(String fmt, Object... args) {
        return err(SysErrors.OPERATION_ERROR, fmt, args);
    }

    public static ErrorCode argerr(String fmt, Object... args) {
        return err(SysErrors.INVALID_ARGUMENT_ERROR, fmt, args);
    }

    public static ErrorCode inerr(String fmt, Object... args) {
        return err(SysErrors.INTERNAL, fmt, args);
    }

    public static ErrorCode ioerr(String fmt, Object... args) {
        return err(SysErrors.IO_ERROR, fmt, args);
    }
}
