/*
 * Adapts a container-management endpoint to the KubernetesNativeProvider operations. Each call
 * builds a fresh ZakuApiCaller from the endpoint's address and access keys, issues a request, and
 * copies the returned structures into inventory objects. Cluster lookups treat an unsuccessful or
 * empty response as an error and throw OperationFailureException. Repository, image and tag
 * listings instead log at info and return an empty list. Repositories and tags are queried under
 * the fixed project id 1, while images use the repository's own project id, so callers walk
 * repository, then image, then tag.
 */
package org.fenlario.iam2.container.zaku;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.fenlario.container.KubernetesNativeProvider;
import org.fenlario.container.NativeProviderType;
import org.fenlario.container.entity.ContainerImageTagInventory;
import org.fenlario.container.entity.ContainerManagementEndpointVO;
import org.fenlario.container.entity.KubernetesClusterInventory;
import org.fenlario.container.entity.ProjectRepositoryInventory;
import org.fenlario.container.entity.ZakuImageInventory;
import org.fenlario.core.Platform;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.utils.Utils;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.utils.logging.CLogger;

public class ZakuProvider extends KubernetesNativeProvider {
    protected static final CLogger logger = Utils.getLogger(ZakuProvider.class);

    /**
     * Single shared instance returned by getNativeProviderType for every provider object.
     */
    private static final NativeProviderType providerType = new NativeProviderType("zaku");
    /**
     * Project id used for every repository query, for filtering repositories, and for tag queries;
     * it is a long here but is cast to int for the tag call.
     */
    private static final long IsolatedProjectId = 1L;

    @Override
    public NativeProviderType getNativeProviderType() {
        return providerType;
    }

    @Override
    public List<KubernetesClusterInventory> listClusters(ContainerManagementEndpointVO endpoint) {
        ZakuApiCaller zc = createZakuApiCaller(endpoint);
        ZakuResponse<ZakuApiStructures.ZakuCluster[]> response = zc.getClusters();
        // A failed call aborts the whole listing, so no partial list is ever returned.
        if (!response.isSuccess()) {
            throw new OperationFailureException(
                    Platform.operr("Failed to get zaku clusters, error: %s", response.getError())
            );
        }
        if (response.getContent() == null) {
            throw new OperationFailureException(Platform.operr("Failed to get zaku clusters, response content is null"));
        }

        List<KubernetesClusterInventory> invs = new ArrayList<>();
        // Each summary entry contributes only its id, and the full record is refetched through
        // getCluster, so N clusters cost N+1 requests and any single failure throws.
        for (ZakuApiStructures.ZakuCluster cluster : response.getContent()) {
            KubernetesClusterInventory inv = this.getCluster(endpoint, String.valueOf(cluster.getId()));
            invs.add(inv);
        }

        return invs;
    }

    @Override
    public KubernetesClusterInventory getCluster(ContainerManagementEndpointVO endpoint, String clusterId) {
        ZakuApiCaller zc = createZakuApiCaller(endpoint);
        // The id is passed through as a string; listClusters builds it with String.valueOf on the
        // numeric cluster id.
        ZakuResponse<ZakuApiStructures.ZakuCluster> response = zc.getCluster(clusterId);
        if (!response.isSuccess()) {
            throw new OperationFailureException(
                    Platform.operr("Failed to get zaku cluster[id:%s], error: %s", clusterId, response.getError())
            );
        }
        if (response.getContent() == null) {
            throw new OperationFailureException(
                    Platform.operr("Failed to get zaku cluster[id:%s], response content is null", clusterId)
            );
        }

        // The guard skips building the formatted content string when trace logging is off.
        if (logger.isTraceEnabled()) {
            logger.trace(String.format("Got zaku cluster[id:%s]: %s",
                    clusterId,
                    response.getContent())
            );
        }

        return getKubernetesClusterInventory(response);
    }

    /**
     * Copies the cluster fields one by one, relying on the caller having already checked that
     * getContent() is non-null.
     */
    @NotNull
    private static KubernetesClusterInventory getKubernetesClusterInventory(ZakuResponse<ZakuApiStructures.ZakuCluster> response) {
        KubernetesClusterInventory inv = new KubernetesClusterInventory();
        inv.setName(response.getContent().getName());
        inv.setId(response.getContent().getId());
        inv.setBizUrl(response.getContent().getBizUrl());
        inv.setCreateTime(response.getContent().getCreateTime());
        inv.setCreateType(response.getContent().getCreateType());
        inv.setKubeConfig(response.getContent().getKubeConfig());
        inv.setMasterUrl(response.getContent().getMasterUrl());
        inv.setPrometheusURL(response.getContent().getPrometheusURL());
        inv.setNotAfter(response.getContent().getNotAfter());
        inv.setNotBefore(response.getContent().getNotBefore());
        inv.setStatus(response.getContent().getStatus());
        inv.setVersion(response.getContent().getVersion());
        inv.setNodeCount(response.getContent().getNodeCount());
        return inv;
    }

    /**
     * A new HTTP client and caller are built on each call, so provider calls share no connection
     * or state; the endpoint's IP, port and key pair go into the client together with the fixed
     * "ze" string.
     */
    private ZakuApiCaller createZakuApiCaller(ContainerManagementEndpointVO endpoint) {
        ZakuHttpClient client = new ZakuHttpClient(
                endpoint.getManagementIp(),
                endpoint.getManagementPort(),
                "ze",
                endpoint.getAccessKeyId(),
                endpoint.getAccessKeySecret()
        );
        ZakuApiCaller zc = new ZakuApiCaller();
        zc.setClient(client);
        return zc;
    }

    @Override
    public  List<ProjectRepositoryInventory> listRepositories(ContainerManagementEndpointVO endpoint){
        ZakuApiCaller zc = createZakuApiCaller(endpoint);
        ZakuResponse<ZakuApiStructures.RepositoryPage> response = zc.getRepositoriesInProject(IsolatedProjectId);

        // Unlike the cluster methods, a missing response or missing content yields an empty list
        // rather than an exception.
        if(response == null) {
            logger.info(String.format("no response, so fail to get repositories in project: %s", IsolatedProjectId));
            return Collections.emptyList();
        }

        if(response.getContent() == null) {
            logger.info(String.format("no content in response, so fail to get repositories in project: %s", IsolatedProjectId));
            return Collections.emptyList();
        }

        List<ProjectRepositoryInventory> repositories = new ArrayList<>();
        // The content is a single page object; wrapping it in a one-element list lets the same
        // loop body handle it.
        List<ZakuApiStructures.RepositoryPage> repositoryPages = Arrays.asList( response.getContent());
        repositoryPages.forEach(repositoryPage -> {
            List<ProjectRepositoryInventory> inventories = repositoryPage.getResult();
            // Keeps only entries whose ZeProjectID equals 1, comparing its intValue against the
            // long; a repository with project id 2 is dropped, and the ZeProjectID must be
            // non-null.
            List<ProjectRepositoryInventory> filteredInv = inventories.stream().filter(repository ->
                    repository.getZeProjectID().intValue() == IsolatedProjectId).collect(Collectors.toList());
            repositories.addAll(filteredInv);
        });

        if (logger.isTraceEnabled()) {
            logger.trace(String.format("Got zaku repositories in project[id:%s]: %s",
                    IsolatedProjectId,
                    JSONObjectUtil.toJsonString(repositories))
            );
        }
        return repositories;
    }

    @Override
    public List<ZakuImageInventory> listImages(ProjectRepositoryInventory repository, ContainerManagementEndpointVO endpoint) {
        ZakuApiCaller zc = createZakuApiCaller(endpoint);

        // Uses the repository's own project id rather than the fixed one, and passes null as the
        // third argument.
        ZakuResponse<ZakuApiStructures.ImagePage> response = zc.getContainerImagesInRegistry(
                repository.getZeProjectID(),
                repository.getID(),
                null);

        // Only the ids are logged on failure; the response's error detail is not included.
        if (!response.isSuccess()) {
            logger.info(String.format("Failed to get container images in registry for project[id:%s] repository[id:%s]",
                    repository.getZeProjectID(),
                    repository.getID()
            ));
            return Collections.emptyList();
        }

        if (response.getContent() == null) {
            logger.info(String.format("No content in response when getting container images in registry for project[id:%s] repository[id:%s]",
                    repository.getZeProjectID(),
                    repository.getID()
            ));
            return Collections.emptyList();
        }

        if (logger.isTraceEnabled()) {
            logger.trace(String.format("Got container images in registry for project[id:%s] repository[id:%s], response content: %s",
                    repository.getZeProjectID(),
                    repository.getID(),
                    JSONObjectUtil.toJsonString(response.getContent())));
        }

        // The page's result list is added into a new ArrayList, so the returned list is a separate
        // list object from the page's.
        List<ZakuImageInventory> inventories = new ArrayList<>();
        ZakuApiStructures.ImagePage imagePage = response.getContent();
        List<ZakuImageInventory> inventories1 = imagePage.getResult();
        inventories.addAll(inventories1);
        return inventories;
    }

    @Override
    public List<ContainerImageTagInventory> listImageTags(ZakuImageInventory image, ProjectRepositoryInventory repository, ContainerManagementEndpointVO endpoint) {
        ZakuApiCaller zc = createZakuApiCaller(endpoint);
        // Requests one batch of at most 1000 tags starting at offset 0; tags beyond the first 1000
        // are not fetched.
        String queryParameters = String.format("?limit=%s&start=%s", 1000, 0);
        // Each slash becomes %252F, which is "%2F" with its percent sign encoded. After one level
        // of decoding the name still carries an encoded slash instead of splitting the path. For
        // example, "lib/nginx" becomes "lib%252Fnginx".
        String imageName = image.getName().replaceAll("/","%252F");
        ZakuResponse<ZakuApiStructures.ImageTagPage> response = zc.getContainerImageTags(
                (int) IsolatedProjectId,
                repository.getID(),
                imageName,
                queryParameters);

        if (!response.isSuccess()) {
            logger.info(String.format("Failed to get container image tags for project[id:%s] repository[id:%s] image[name:%s]",
                    IsolatedProjectId,
                    repository.getID(),
                    image.getName()
            ));
            return Collections.emptyList();
        }

        if (response.getContent() == null) {
            logger.info(String.format("No content in response when getting container image tags for project[id:%s] repository[id:%s] image[name:%s]",
                    IsolatedProjectId,
                    repository.getID(),
                    image.getName()
            ));
            return Collections.emptyList();
        }

        if (logger.isTraceEnabled()) {
            logger.trace(String.format("Got container image tags for project[id:%s] repository[id:%s] image[name:%s], response content: %s",
                    IsolatedProjectId,
                    repository.getID(),
                    image.getName(),
                    JSONObjectUtil.toJsonString(response.getContent())));
        }

        ZakuApiStructures.ImageTagPage imageTagPage = response.getContent();
        // Returns the page's result list as is, unlike listImages, which copies it.
        return imageTagPage.getResult();
    }


}
