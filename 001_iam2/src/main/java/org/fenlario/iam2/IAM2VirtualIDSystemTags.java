/*
 * Declares two patterned system tags on IAM2VirtualIDVO, each keyed by a project-UUID token.
 */
package org.fenlario.iam2;

import org.fenlario.header.tag.TagDefinition;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;
import org.fenlario.tag.PatternedSystemTag;

@TagDefinition
public class IAM2VirtualIDSystemTags {
    public static String PROJECT_ADMIN_OF_PROJECT_TOKEN = "projectAdminOfProjectUuid";
    /**
     * The format call yields projectAdminOfProjectUuid::{projectAdminOfProjectUuid}. The token
     * field is read once during class initialization, so reassigning it later leaves the pattern
     * unchanged.
     */
    public static PatternedSystemTag PROJECT_ADMIN_OF_PROJECT = new PatternedSystemTag(String.format("projectAdminOfProjectUuid::{%s}",
            IAM2VirtualIDSystemTags.PROJECT_ADMIN_OF_PROJECT_TOKEN),
            IAM2VirtualIDVO.class);

    public static String PROJECT_OPERATOR_OF_PROJECT_TOKEN = "projectOperatorOfProjectUuid";
    /**
     * This is built the same way as the admin tag, giving
     * projectOperatorOfProjectUuid::{projectOperatorOfProjectUuid}.
     */
    public static PatternedSystemTag PROJECT_OPERATOR_OF_PROJECT = new PatternedSystemTag(String.format("projectOperatorOfProjectUuid::{%s}",
            IAM2VirtualIDSystemTags.PROJECT_OPERATOR_OF_PROJECT_TOKEN),
            IAM2VirtualIDVO.class);
}
