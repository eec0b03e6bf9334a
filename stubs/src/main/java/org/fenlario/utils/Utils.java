// Stand-in for the host: general helpers.
package org.fenlario.utils;

import org.fenlario.utils.logging.CLogger;

public class Utils {
    public static CLogger getLogger(Class<?> clazz) {
        return new CLogger(clazz);
    }
}
