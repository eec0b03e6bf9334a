// Stand-in for the host: deletes a role (extensions first, then the role and its statements).
package org.fenlario.identity.rbac;

import org.fenlario.core.Platform;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.identity.role.RoleVO;

public class RoleUtils {
    public void deleteRole(String roleUuid) {
        PluginRegistry pluginRgty = Platform.getComponentLoader().getComponent(PluginRegistry.class);
        pluginRgty.getExtensionList(DeleteRoleExtensionPoint.class).forEach(ext -> ext.beforeDeleteRole(roleUuid));
        DatabaseFacade.get().removeByPrimaryKey(roleUuid, RoleVO.class);
    }
}
