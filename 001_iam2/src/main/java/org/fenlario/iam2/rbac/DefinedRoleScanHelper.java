/*
 * Loads role definitions from JSON files in a roleDefinitions folder on the classpath and returns
 * them keyed by UUID. Each file must hold a JSON array of DefinedRole objects. Files are read in
 * the order the scan returns them, and the first role seen for a UUID is kept. JSON syntax errors
 * and other runtime failures are wrapped in CloudRuntimeException with an internal or I/O error
 * detail.
 */
package org.fenlario.iam2.rbac;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.iam2.entity.DefinedRole;
import org.fenlario.utils.path.PathUtil;

public class DefinedRoleScanHelper {
    private static final String roleDefinitionFolder = "roleDefinitions";
    /**
     * Resolved once when the class loads, so if the folder is missing at that point, every later
     * scan returns an empty map even if the folder appears afterwards.
     */
    private static File classPathFolder = PathUtil.findFolderOnClassPath(roleDefinitionFolder);

    public static Map<String, DefinedRole> scanRoleDefinitions() {
        Map<String, DefinedRole> roleMap = new HashMap<>();

        if (classPathFolder == null) {
            return roleMap;
        }

        try {
            List<String> roleDefFilePaths = PathUtil.scanFolderOnClassPath(roleDefinitionFolder);
            // The anonymous TypeToken subclass keeps the generic List<DefinedRole> type, which
            // Gson needs to build DefinedRole elements instead of untyped maps.
            Type type = new TypeToken<List<DefinedRole>>() {
            }.getType();
            Gson gson = new GsonBuilder().create();
            for (String path : roleDefFilePaths) {
                String content = PathUtil.readFileToString(path, StandardCharsets.UTF_8);
                List<DefinedRole> roles = gson.fromJson(content, type);
                // Gson returns null for empty content, so an empty file adds no roles instead of
                // failing.
                if (roles != null) {
                    // putIfAbsent makes the first definition of a UUID win; for example, if two
                    // files both define UUID "r1", the one scanned first is kept and the later one
                    // is silently dropped.
                    roles.forEach(role -> roleMap.putIfAbsent(role.getUuid(), role));
                }
            }
            return roleMap;
        } catch (JsonSyntaxException je) {
            ErrorCode code = Platform.inerr("a role definition has syntax error: %s", je.getMessage());
            throw new CloudRuntimeException(code.getDetails(), je);
        } catch (RuntimeException re) {
            ErrorCode code = Platform.ioerr("read role definition file failed: %s", re.getMessage());
            throw new CloudRuntimeException(code.getDetails(), re);
        }
    }
}
