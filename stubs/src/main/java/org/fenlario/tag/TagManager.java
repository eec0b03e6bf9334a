// Stand-in for the host: the tag manager, keeping system tags in SystemTagVO.
package org.fenlario.tag;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.tag.SystemTagVO;
import org.fenlario.header.tag.TagAO_;

public class TagManager {
    @Autowired
    private DatabaseFacade dbf;

    public TagManager() {
        SystemTag.defaultTagMgr = this;
    }

    // a resource holds a tag once: creating it again adds nothing
    public void createSystemTag(String resourceUuid, String tag, String resourceType) {
        if (hasSystemTag(resourceUuid, tag)) {
            return;
        }
        SystemTagVO vo = new SystemTagVO();
        vo.setUuid(Platform.getUuid());
        vo.setResourceUuid(resourceUuid);
        vo.setResourceType(resourceType);
        vo.setTag(tag);
        dbf.persist(vo);
    }

    public void createTagsFromAPICreateMessage(APIMessage msg, String resourceUuid, String resourceType) {
        if (msg.getSystemTags() != null) {
            msg.getSystemTags().forEach(tag -> createSystemTag(resourceUuid, tag, resourceType));
        }
    }

    public List<String> findSystemTags(String resourceUuid) {
        return Q.New(SystemTagVO.class).select(TagAO_.tag).eq(TagAO_.resourceUuid, resourceUuid).listValues();
    }

    public boolean hasSystemTag(String resourceUuid, String tag) {
        return Q.New(SystemTagVO.class).eq(TagAO_.resourceUuid, resourceUuid).eq(TagAO_.tag, tag).isExists();
    }

    public void deleteSystemTag(String tag, String resourceUuid, String resourceType, boolean inherit) {
        SQL.New(SystemTagVO.class).eq(TagAO_.resourceUuid, resourceUuid).eq(TagAO_.resourceType, resourceType)
                .eq(TagAO_.tag, tag).hardDelete();
    }
}
