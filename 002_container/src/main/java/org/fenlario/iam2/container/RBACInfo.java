/*
 * Marks every API whose class name matches org.fenlario.iam2.container.** as admin-only. The role,
 * contribution and global-readable hooks add nothing.
 */
package org.fenlario.iam2.container;

import org.fenlario.header.identity.rbac.RBACDescription;

public class RBACInfo implements RBACDescription {
    @Override
    public void permissions() {
        permissionBuilder()
                .adminOnlyAPIs("org.fenlario.iam2.container.**")
                .build();
    }

    @Override
    public void contributeToRoles() {

    }

    @Override
    public void roles() {

    }

    @Override
    public void globalReadableResources() {

    }
}
