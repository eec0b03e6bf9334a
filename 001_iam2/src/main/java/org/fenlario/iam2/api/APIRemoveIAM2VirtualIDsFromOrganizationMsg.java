/*
 * Request to remove virtual IDs from one organization, sent as DELETE on a path that holds the
 * organization id. virtualIDUuids must be nonempty, while organizationUuid, having no required
 * flag set, uses the APIParam default. OrganizationMessage exposes organizationUuid to code
 * written against that interface rather than this class.
 */
package org.fenlario.iam2.api;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.iam2.entity.IAM2OrganizationVO;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;

/**
 * @api
 * 删除虚拟ID从组织里面
 *
 * 删除虚拟id从组织里面
 * @category iam2
 *
 */
@RestRequest(
        path = "/iam2/organizations/{organizationUuid}/virtual-ids",
        method = HttpMethod.DELETE,
        responseClass = APIRemoveIAM2VirtualIDsFromOrganizationEvent.class
)
public class APIRemoveIAM2VirtualIDsFromOrganizationMsg extends APIMessage implements OrganizationMessage {
    /**
     * @desc IAM2VirtualIDVO的UUID列表
     */
    @APIParam(resourceType = IAM2VirtualIDVO.class, nonempty = true)
    private List<String> virtualIDUuids;
    /**
     * @desc IAM2OrganizationVO的UUID
     */
    @APIParam(resourceType = IAM2OrganizationVO.class)
    private String organizationUuid;

    /**
     * Sample with two virtual ids and one organization id, each from the inherited uuid() helper;
     * fields are assigned directly.
     */
    public static APIRemoveIAM2VirtualIDsFromOrganizationMsg __example__() {
        APIRemoveIAM2VirtualIDsFromOrganizationMsg ret = new APIRemoveIAM2VirtualIDsFromOrganizationMsg();
        ret.virtualIDUuids = Arrays.asList(uuid(), uuid());
        ret.organizationUuid = uuid();
        return ret;
    }

    public List<String> getVirtualIDUuids() {
        return virtualIDUuids;
    }

    public void setVirtualIDUuids(List<String> virtualIDUuids) {
        this.virtualIDUuids = virtualIDUuids;
    }

    /**
     * Returns the field whose name matches the {organizationUuid} path placeholder.
     */
    @Override
    public String getOrganizationUuid() {
        return organizationUuid;
    }

    public void setOrganizationUuid(String organizationUuid) {
        this.organizationUuid = organizationUuid;
    }
}
