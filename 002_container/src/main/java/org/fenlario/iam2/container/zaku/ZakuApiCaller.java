package org.fenlario.iam2.container.zaku;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.fenlario.utils.path.PathUtil;

/**
 * Each method builds one ZakuRequest for a fixed open-api path and hands it to the client with
 * async polling on. Any call answered with 202 therefore blocks while the result is polled. The
 * client must be set before the first call.
 */
public class ZakuApiCaller {

    private ZakuHttpClient client;
    public ZakuHttpClient getClient() {
        return client;
    }

    public void setClient(ZakuHttpClient client) {
        this.client = client;
    }

    /**
     * The caller supplies the project uuid and it goes in the JSON body; deleteProject and the
     * quota calls address the project by that uuid.
     */
    public ZakuResponse<ZakuApiStructures.ZakuProject> createProject(String uuid, String name, String desc) {
        ZakuApiStructures.Project project = new ZakuApiStructures.Project();
        project.setUuid(uuid);
        project.setName(name);
        project.setDescription(desc);

        ZakuRequest request = new ZakuRequest(ZakuRequest.HttpMethod.POST, "/open-api/v1/cloud/projects")
                .setBodyStructure(project);
        return client.execute(request, ZakuApiStructures.ZakuProject.class);
    }

    /**
     * The URL carries no id, so the uuid in the body is the only thing naming the project to
     * update.
     */
    public ZakuResponse<ZakuApiStructures.ZakuProject> updateProject(String uuid, String name, String desc) {
        ZakuApiStructures.Project project = new ZakuApiStructures.Project();
        project.setUuid(uuid);
        project.setName(name);
        project.setDescription(desc);

        ZakuRequest request = new ZakuRequest(ZakuRequest.HttpMethod.PUT, "/open-api/v1/cloud/projects")
                .setBodyStructure(project);
        return client.execute(request, ZakuApiStructures.ZakuProject.class);
    }

    public ZakuResponse<String> deleteProject(String uuid) {
        ZakuRequest request = new ZakuRequest(ZakuRequest.HttpMethod.DELETE, PathUtil.join("/open-api/v1/cloud/projects", uuid));
        return client.execute(request, String.class);
    }

    /**
     * Users carry no uuid here; setAdmin, unsetAdmin, deleteUser and the membership calls all
     * address them by name.
     */
    public ZakuResponse<ZakuApiStructures.ZakuUser> createUser(String name, String desc) {
        ZakuApiStructures.User user = new ZakuApiStructures.User();
        user.setName(name);
        user.setDescription(desc);

        ZakuRequest request = new ZakuRequest(ZakuRequest.HttpMethod.POST, "/open-api/v1/cloud/users")
                .setBodyStructure(user);
        return client.execute(request, ZakuApiStructures.ZakuUser.class);
    }

    /**
     * The name is put into the path unescaped, so it must be URL-safe; a "/" or "?" in it would
     * change the request path.
     */
    public ZakuResponse<String> setAdmin(String name) {
        ZakuRequest request = new ZakuRequest(ZakuRequest.HttpMethod.PUT, String.format("/open-api/v1/cloud/users/%s/setadmin", name));
        return client.execute(request, String.class);
    }

    public ZakuResponse<String> unsetAdmin(String name) {
        ZakuRequest request = new ZakuRequest(ZakuRequest.HttpMethod.PUT, String.format("/open-api/v1/cloud/users/%s/unsetadmin", name));
        return client.execute(request, String.class);
    }

    public ZakuResponse<String> deleteUser(String name) {
        ZakuRequest request = new ZakuRequest(ZakuRequest.HttpMethod.DELETE, PathUtil.join("/open-api/v1/cloud/users", name));
        return client.execute(request, String.class);
    }

    public ZakuResponse<String> addUsersToProjects(List<String> usernames, List<String> projectUuids) {
        ZakuApiStructures.UserProject userProject = new ZakuApiStructures.UserProject();
        userProject.setUsernames(usernames);
        userProject.setProjectUuids(projectUuids);

        ZakuRequest request = new ZakuRequest(ZakuRequest.HttpMethod.POST, "/open-api/v1/cloud/projects/users")
                .setBodyStructure(userProject);
        return client.execute(request, String.class);
    }

    public ZakuResponse<String> removeUsersFromProjects(List<String> usernames, List<String> projectUuids) {
        ZakuApiStructures.UserProject userProject = new ZakuApiStructures.UserProject();
        userProject.setUsernames(usernames);
        userProject.setProjectUuids(projectUuids);

        // The client never attaches a body to a DELETE, so the two lists travel in the query
        // string instead of the JSON body used by addUsersToProjects.
        String queryParam = userProject.toQueryParam();
        ZakuRequest request = new ZakuRequest(ZakuRequest.HttpMethod.DELETE,
                String.format("%s?%s", "/open-api/v1/cloud/projects/users", queryParam));
        return client.execute(request, String.class);
    }

    /**
     * Set project quotas in a specific cluster
     * @param projectUuid project UUID
     * @param clusterId cluster ID
     * @param quotas list of quota parameters
     * @return response containing the set quotas
     */
    public ZakuResponse<ZakuApiStructures.ZakuQuota[]> setProjectQuota(String projectUuid, long clusterId, List<ZakuApiStructures.QuotaParam> quotas) {
        ZakuApiStructures.ProjectQuota projectQuota = new ZakuApiStructures.ProjectQuota();
        projectQuota.setProjectQuotas(quotas);

        // clusterId is a long, so %s prints its decimal form; for example, 7 gives
        // ".../projects/<uuid>/clusters/7/quota".
        ZakuRequest request = new ZakuRequest(ZakuRequest.HttpMethod.PUT,
                String.format("/open-api/v1/cloud/projects/%s/clusters/%s/quota", projectUuid, clusterId))
                .setBodyStructure(projectQuota);
        return client.execute(request, ZakuApiStructures.ZakuQuota[].class);
    }

    /**
     * Get project quotas in a specific cluster
     * @param projectUuid project UUID
     * @param clusterId cluster ID
     * @return response containing the project quotas
     */
    public ZakuResponse<ZakuApiStructures.ZakuQuota[]> getProjectQuota(String projectUuid, long clusterId) {
        ZakuRequest request = new ZakuRequest(ZakuRequest.HttpMethod.GET,
                String.format("/open-api/v1/cloud/projects/%s/clusters/%s/quota", projectUuid, clusterId));
        return client.execute(request, ZakuApiStructures.ZakuQuota[].class);
    }

    /**
     * get all cluster info
     * @return response which contains the get clusters result
     */
    public ZakuResponse<ZakuApiStructures.ZakuCluster[]> getClusters() {
        ZakuRequest request = new ZakuRequest(ZakuRequest.HttpMethod.GET,
                "/open-api/v1/cloud/clusters");
        return client.execute(request, ZakuApiStructures.ZakuCluster[].class);
    }

    /**
     * get one cluster info
     * @param clusterId  cluster id
     * @return response which contains only one cluster
     */
    public ZakuResponse<ZakuApiStructures.ZakuCluster> getCluster(String clusterId) {
        ZakuRequest request = new ZakuRequest(ZakuRequest.HttpMethod.GET,
                String.format("/open-api/v1/cluster/%s", clusterId));
        return client.execute(request, ZakuApiStructures.ZakuCluster.class);
    }

    /**
     * get kube-config
     * @param clusterId  cluster id
     * @return response
     */
    public ZakuResponse<ZakuApiStructures.ClusterConfigView> getClusterKubeConfig(long clusterId) {
        ZakuRequest request = new ZakuRequest(ZakuRequest.HttpMethod.GET,
                String.format("/open-api/v1/cluster/%s/kubeconfig", clusterId));
        return client.execute(request, ZakuApiStructures.ClusterConfigView.class);
    }

    /**
     * Get projects authorized to the login user
     * @return List of authorized projects
     */
    public ZakuResponse<ZakuApiStructures.ZakuProject[]> getAuthorizedProjects() {
        ZakuRequest request = new ZakuRequest(ZakuRequest.HttpMethod.GET,
                "/open-api/v1/authorized-project");
        return client.execute(request, ZakuApiStructures.ZakuProject[].class);
    }

    /**
     * Get all repositories in a specific project
     * @param projectId ID of the project
     * @return RepositoryPage containing the list of repositories
     */
    public ZakuResponse<ZakuApiStructures.RepositoryPage> getRepositoriesInProject(Long projectId) {
        // projectId is boxed, so a null is formatted into the path as the text "null" instead of
        // failing here.
        ZakuRequest request = new ZakuRequest(ZakuRequest.HttpMethod.GET,
                String.format("/open-api/v1/project/%s/repository", projectId));
        return client.execute(request, ZakuApiStructures.RepositoryPage.class);
    }

    /**
     * Get container images from a repository
     * @param projectId project ID
     * @param repositoryId ID of the repository
     * @param queryParameters Additional query parameters (optional)
     * @return ImagePage containing the list of container images
     */
    public ZakuResponse<ZakuApiStructures.ImagePage> getContainerImagesInRegistry(Integer projectId, Long repositoryId, String queryParameters) {
        // queryParameters is appended verbatim with no separator, so it must bring its own leading
        // "?". For example, "?page=1" yields ".../repository/5/image?page=1". Null or empty leaves
        // the path unchanged. The request is signed over its path, so the query string is signed
        // too.
        String queryPath = String.format("/open-api/v1/project/%s/repository/%s/image", projectId, repositoryId);

        // Append query parameters if provided
        if (StringUtils.isNotEmpty(queryParameters)) {
            queryPath += queryParameters;
        }

        ZakuRequest request = new ZakuRequest(ZakuRequest.HttpMethod.GET, queryPath);
        return client.execute(request, ZakuApiStructures.ImagePage.class);
    }

    /**
     * Get tags for a container image
     * @param projectId project ID
     * @param repositoryId ID of the repository
     * @param imageName Name of the image
     * @param queryParameters Additional query parameters (optional)
     * @return ImageTagPage containing the list of image tags
     */
    public ZakuResponse<ZakuApiStructures.ImageTagPage> getContainerImageTags(Integer projectId, Long repositoryId, String imageName, String queryParameters) {
        // imageName is inserted unescaped, so a name containing "/" becomes extra path segments.
        // queryParameters follows the same leading "?" rule as the image listing.
        String queryPath = String.format("/open-api/v1/project/%s/repository/%s/image/%s/tag",
                projectId, repositoryId, imageName);

        // Append query parameters if provided
        if (StringUtils.isNotEmpty(queryParameters)) {
            queryPath += queryParameters;
        }

        ZakuRequest request = new ZakuRequest(ZakuRequest.HttpMethod.GET, queryPath);
        return client.execute(request, ZakuApiStructures.ImageTagPage.class);
    }

}
