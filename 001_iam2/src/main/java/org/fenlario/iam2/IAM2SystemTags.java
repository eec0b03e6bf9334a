/*
 * Defines one system tag on IAM2VirtualIDVO records, marking virtual IDs whose password has not
 * been changed.
 */
package org.fenlario.iam2;

import org.fenlario.header.tag.TagDefinition;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;
import org.fenlario.tag.SystemTag;

@TagDefinition
public class IAM2SystemTags {
    public static SystemTag IAM2_VIRTUAL_ID_PASSWORD_NOT_CHANGED = new SystemTag(
            "iam2::virtual::id::password::not::changed",
            IAM2VirtualIDVO.class
    );
}
