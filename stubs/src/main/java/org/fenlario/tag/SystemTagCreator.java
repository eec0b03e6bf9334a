// Stand-in for the host: creates one system tag of a declared SystemTag on a resource.
package org.fenlario.tag;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.header.errorcode.OperationFailureException;

public class SystemTagCreator {
    public boolean recreate;
    public boolean ignoreIfExisting;

    private final SystemTag systemTag;
    private final String resourceUuid;
    private Map tokens;

    SystemTagCreator(SystemTag systemTag, String resourceUuid) {
        this.systemTag = systemTag;
        this.resourceUuid = resourceUuid;
    }

    public void setTagByTokens(Map tokens) {
        this.tokens = tokens;
    }

    public String create() {
        String tag = tokens != null && systemTag instanceof PatternedSystemTag
                ? ((PatternedSystemTag) systemTag).instantiateTag(tokens) : systemTag.getTagFormat();
        if (!systemTag.isMatch(tag)) {
            throw new OperationFailureException(Platform.argerr("tag[%s] does not match the format[%s]", tag, systemTag.getTagFormat()));
        }
        TagManager mgr = systemTag.mgr();
        String type = systemTag.getResourceClass().getSimpleName();
        if (recreate) {
            systemTag.delete(resourceUuid);
        } else if (mgr.hasSystemTag(resourceUuid, tag)) {
            if (ignoreIfExisting) {
                return tag;
            }
            throw new OperationFailureException(Platform.operr("duplicate system tag[%s] on resource[uuid:%s]", tag, resourceUuid));
        }
        mgr.createSystemTag(resourceUuid, tag, type);
        return tag;
    }
}
