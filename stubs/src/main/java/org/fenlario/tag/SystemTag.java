// Stand-in for the host: a system tag of fixed text declared on a resource class.
package org.fenlario.tag;

public class SystemTag {
    static TagManager defaultTagMgr;

    protected final String tagFormat;
    protected final Class resourceClass;
    protected TagManager tagMgr;

    public SystemTag(String tagFormat, Class resourceClass) {
        this.tagFormat = tagFormat;
        this.resourceClass = resourceClass;
    }

    public String getTagFormat() {
        return tagFormat;
    }

    public Class getResourceClass() {
        return resourceClass;
    }

    public void setTagMgr(TagManager tagMgr) {
        this.tagMgr = tagMgr;
    }

    TagManager mgr() {
        return tagMgr != null ? tagMgr : defaultTagMgr;
    }

    public boolean isMatch(String tag) {
        return tagFormat.equals(tag);
    }

    public boolean hasTag(String resourceUuid) {
        return mgr().findSystemTags(resourceUuid).stream().anyMatch(this::isMatch);
    }

    public String getTag(String resourceUuid) {
        return mgr().findSystemTags(resourceUuid).stream().filter(this::isMatch).findFirst().orElse(null);
    }

    public void delete(String resourceUuid) {
        mgr().findSystemTags(resourceUuid).stream().filter(this::isMatch)
                .forEach(t -> mgr().deleteSystemTag(t, resourceUuid, resourceClass.getSimpleName(), false));
    }

    public SystemTagCreator newSystemTagCreator(String resourceUuid) {
        return new SystemTagCreator(this, resourceUuid);
    }
}
