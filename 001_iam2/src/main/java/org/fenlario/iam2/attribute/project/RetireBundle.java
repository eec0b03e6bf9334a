/*
 * Pairs a reloaded project with its parsed retire policy inside Retire.loadTasks.
 */
package org.fenlario.iam2.attribute.project;

import org.fenlario.iam2.entity.IAM2ProjectVO;

class RetireBundle {
    IAM2ProjectVO project;
    RetirePolicy policy;

    final Retire retire;

    RetireBundle(Retire retire) {
        this.retire=retire;
    }
}
