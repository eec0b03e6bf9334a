// Stand-in for the host: path helpers and class-path folder lookup.
package org.fenlario.utils.path;

import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class PathUtil {
    public static String join(String... parts) {
        return String.join("/", parts).replaceAll("/{2,}", "/");
    }

    public static File findFolderOnClassPath(String folder) {
        try {
            Resource r = new PathMatchingResourcePatternResolver().getResource("classpath:" + folder);
            return r.exists() && r.isFile() ? r.getFile() : null;
        } catch (IOException e) {
            return null;
        }
    }

    public static List<String> scanFolderOnClassPath(String folder) {
        List<String> ret = new ArrayList<>();
        try {
            for (Resource r : new PathMatchingResourcePatternResolver().getResources("classpath*:" + folder + "/**/*")) {
                if (r.isReadable() && !r.getURL().toString().endsWith("/")) {
                    ret.add(r.getURL().toString());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return ret;
    }

    public static String readFileToString(String path, Charset charset) {
        try {
            if (path.contains(":") && !new File(path).exists()) {
                try (java.io.InputStream in = new java.net.URL(path).openStream()) {
                    return new String(in.readAllBytes(), charset);
                }
            }
            return new String(Files.readAllBytes(Paths.get(path)), charset);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
