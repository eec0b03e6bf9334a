// Stand-in for the host: system tags of auto-scaling VM templates.
package org.fenlario.autoscaling.template;

import org.fenlario.header.tag.TagDefinition;
import org.fenlario.header.vo.ResourceVO;
import org.fenlario.tag.PatternedSystemTag;

@TagDefinition
public class AutoScalingVmTemplateSystemTags {
    public static final String SECURITY_GROUP_UUID_TOKEN = "securityGroupUuid";
    public static PatternedSystemTag SECURITY_GROUP_UUID = new PatternedSystemTag(
            String.format("securityGroupUuid::{%s}", SECURITY_GROUP_UUID_TOKEN), ResourceVO.class);
}
