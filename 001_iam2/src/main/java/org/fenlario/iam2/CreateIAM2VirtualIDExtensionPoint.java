/*
 * Extension hook handed the full IAM2VirtualIDVO entity rather than its UUID.
 */
package org.fenlario.iam2;

import org.fenlario.iam2.entity.IAM2VirtualIDVO;

public interface CreateIAM2VirtualIDExtensionPoint {
    void afterCreateIAM2VirtualID(IAM2VirtualIDVO virtualIDVO);
}
