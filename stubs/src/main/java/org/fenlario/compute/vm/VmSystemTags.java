// Stand-in for the host: system tags of VM instances.
package org.fenlario.compute.vm;

import org.fenlario.header.tag.TagDefinition;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.tag.PatternedSystemTag;

@TagDefinition
public class VmSystemTags {
    public static final String L3_UUID_TOKEN = "l3NetworkUuid";
    public static final String SECURITY_GROUP_UUIDS_TOKEN = "securityGroupUuids";
    public static PatternedSystemTag L3_NETWORK_SECURITY_GROUP_UUIDS_REF = new PatternedSystemTag(
            String.format("l3::{%s}::SecurityGroupUuids::{%s}", L3_UUID_TOKEN, SECURITY_GROUP_UUIDS_TOKEN), VmInstanceVO.class);
}
