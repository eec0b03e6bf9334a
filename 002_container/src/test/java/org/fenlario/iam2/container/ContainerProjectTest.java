/*
 * End-to-end tests of the project container plug-in. They run on the booted host and drive it only
 * through API and internal messages. Each test creates its own projects and identities under
 * random names, so tests share only the server's fixed data: clusters 1 and 2, repository 1 and
 * the image library/nginx. Results are checked in two ways: through reply errors, and by reading
 * the server store directly for cluster, namespaces, members, admin flag and hard quotas. The
 * quota tests recover what a request asked for from the text of its refusal.
 */
package org.fenlario.iam2.container;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import io.kubernetes.client.custom.Quantity;
import io.kubernetes.client.openapi.models.V1Container;
import io.kubernetes.client.openapi.models.V1Deployment;
import io.kubernetes.client.openapi.models.V1DeploymentSpec;
import io.kubernetes.client.openapi.models.V1ObjectMeta;
import io.kubernetes.client.openapi.models.V1PodSpec;
import io.kubernetes.client.openapi.models.V1PodTemplateSpec;
import io.kubernetes.client.openapi.models.V1ResourceRequirements;
import io.kubernetes.client.openapi.models.V1Service;
import io.kubernetes.client.openapi.models.V1ServiceSpec;
import org.junit.jupiter.api.Test;

import org.fenlario.container.entity.ContainerImageTagInventory;
import org.fenlario.container.entity.NativeClusterInventory;
import org.fenlario.container.entity.ProjectRepositoryInventory;
import org.fenlario.container.message.APIGetContainerImageTagsMsg;
import org.fenlario.container.message.APIGetContainerImageTagsReply;
import org.fenlario.container.message.APIGetContainerImagesMsg;
import org.fenlario.container.message.APIGetContainerImagesReply;
import org.fenlario.container.message.APIGetContainerRepositoriesMsg;
import org.fenlario.container.message.APIGetContainerRepositoriesReply;
import org.fenlario.container.message.APIGetNativeClusterMsg;
import org.fenlario.container.message.APIGetNativeClusterReply;
import org.fenlario.container.message.APIQueryNativeClusterMsg;
import org.fenlario.container.message.APIQueryNativeClusterReply;
import org.fenlario.container.message.CreateDeploymentEvent;
import org.fenlario.container.message.CreateDeploymentMsg;
import org.fenlario.container.message.CreateKubernetesServiceMsg;
import org.fenlario.core.Platform;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.identity.APIUpdateQuotaMsg;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.identity.role.api.APICreateRoleEvent;
import org.fenlario.header.identity.role.api.APICreateRoleMsg;
import org.fenlario.iam2.api.APIAddIAM2VirtualIDsToProjectMsg;
import org.fenlario.iam2.api.APIAddRolesToIAM2VirtualIDMsg;
import org.fenlario.iam2.api.APICreateIAM2VirtualIDEvent;
import org.fenlario.iam2.api.APICreateIAM2VirtualIDMsg;
import org.fenlario.iam2.api.APIDeleteIAM2ProjectMsg;
import org.fenlario.iam2.api.APIExpungeIAM2ProjectMsg;
import org.fenlario.iam2.api.APIRemoveAttributesFromIAM2VirtualIDMsg;
import org.fenlario.iam2.api.APIRemoveIAM2VirtualIDsFromProjectMsg;
import org.fenlario.iam2.api.APIRemoveRolesFromIAM2VirtualIDMsg;
import org.fenlario.iam2.api.APIUpdateIAM2ProjectMsg;
import org.fenlario.iam2.api.Attribute;
import org.fenlario.iam2.entity.IAM2ProjectInventory;
import org.fenlario.iam2.entity.IAM2VirtualIDInventory;
import org.fenlario.identity.Session;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ContainerProjectTest extends ContainerHostTest {
    /**
     * Always targets ENDPOINT, so only the cluster id varies. The server knows ids 1 and 2; any
     * other id, such as 9, fails.
     */
    private static APISetIAM2ProjectContainerClusterMsg setCluster(String projectUuid, long clusterId) {
        APISetIAM2ProjectContainerClusterMsg msg = new APISetIAM2ProjectContainerClusterMsg();
        msg.setUuid(projectUuid);
        msg.setContainerUuid(ENDPOINT);
        msg.setClusterId(clusterId);
        return msg;
    }

    /** Messages get lists the handlers may change. */
    @SafeVarargs
    private static <T> List<T> list(T... items) {
        // Arrays.asList alone is fixed-size, so any add or remove on it would throw
        // UnsupportedOperationException. Calling list() with no items gives an empty list that can
        // still grow.
        return new ArrayList<>(Arrays.asList(items));
    }

    private static String taggedCluster(String projectUuid) {
        // Reads the cluster token of the project's cluster system tag, the cluster id as text such
        // as "2". The result is null when the project has no such tag.
        return IAM2ContainerSystemTags.PROJECT_CONTAINER_MANAGER_CLUSTER.getTokenByResourceUuid(projectUuid, IAM2ContainerSystemTags.CLUSTER_TOKEN);
    }

    private static Long hard(String projectUuid, long clusterId, String name) {
        // Picks the quota entry whose name matches from the project's quota list on that cluster
        // and returns its hard value. The value is cast through Number, so Integer and Long map
        // values both work. The result is null when no entry matches, which the move test relies
        // on to see that the old cluster's quota is gone.
        return store().getQuota(projectUuid, clusterId).stream().filter(q -> name.equals(q.get("name")))
                .map(q -> ((Number) q.get("hard")).longValue()).findFirst().orElse(null);
    }

    @Test
    void setClusterMovesTheProjectToTheNewCluster() {
        IAM2ProjectInventory p = project(1L);
        // Creating the project with a cluster tag already set a pods hard limit of 10 on cluster
        // 1.
        assertEquals(10L, hard(p.getUuid(), 1, "pods"));

        ok(setCluster(p.getUuid(), 2));
        // After the move, the tag, the server's project record, a namespace on cluster 2 and the
        // membership all follow cluster 2, and cluster 1 keeps no pods quota.
        assertEquals("2", taggedCluster(p.getUuid()));
        assertEquals(2L, store().findProject(p.getUuid()).getClusterId());
        assertTrue(store().findProject(p.getUuid()).getNamespaces().containsKey(2L));
        assertTrue(store().findProject(p.getUuid()).getMembers().contains(p.getName()));
        assertNull(hard(p.getUuid(), 1, "pods"));
    }

    @Test
    void unknownClusterFailsAndRestoresTheClusterTag() {
        IAM2ProjectInventory p = project(1L);
        // Cluster 9 does not exist on the server. The error names it, and the tag goes back to
        // "1", the earlier value that the shared cluster-change state keeps.
        ErrorCode err = fails(setCluster(p.getUuid(), 9));
        assertTrue(err.getDetails().contains("cluster[id:9] not exist"), err.getDetails());
        assertEquals("1", taggedCluster(p.getUuid()));
    }

    @Test
    void onlyProjectsTaggedAtCreationLiveOnTheServer() {
        // An untagged project is never created on the server, so configuring a cluster for it
        // fails inside ConfigureIAM2ProjectClusterMsg and no tag is left behind.
        IAM2ProjectInventory p = project(null);
        assertNull(store().findProject(p.getUuid()));
        ErrorCode err = fails(setCluster(p.getUuid(), 1));
        assertTrue(err.getDetails().contains("ConfigureIAM2ProjectClusterMsg failed"), err.getDetails());
        assertNull(taggedCluster(p.getUuid()));
    }

    @Test
    void candidatesRepositoriesImagesAndTagsComeFromTheServer() {
        APIGetIAM2ProjectContainerClusterCandidatesReply c = ok(new APIGetIAM2ProjectContainerClusterCandidatesMsg());
        // Candidates arrive in server order, alpha then beta. Each one carries the system tag text
        // a project needs for that cluster, here ending in ::cluster::2 for beta.
        assertEquals(List.of("alpha", "beta"), c.getInventories().stream().map(ContainerClusterInventory::getClusterName).collect(Collectors.toList()));
        assertEquals(String.format("project::container::%s::cluster::2", ENDPOINT), c.getInventories().get(1).getProjectTag());

        APIGetIAM2ProjectRepositoryReply r = ok(new APIGetIAM2ProjectRepositoryMsg());
        // The repository listing yields a single entry, and its getID is 1.
        assertEquals(List.of(1L), r.getInventories().stream().map(i -> i.getID()).collect(Collectors.toList()));

        APIGetIAM2ProjectContainerImagesMsg im = new APIGetIAM2ProjectContainerImagesMsg();
        im.setProjectId("1");
        im.setRepositoryId("1");
        APIGetIAM2ProjectContainerImagesReply images = ok(im);
        assertEquals("library/nginx", images.getInventories().get(0).getName());
        assertEquals(1, images.getTotal());

        APIGetIAM2ProjectContainerImageTagsMsg tm = new APIGetIAM2ProjectContainerImageTagsMsg();
        tm.setProjectId("1");
        tm.setRepositoryId("1");
        tm.setImageName("library/nginx");
        // With limit 1 and start 1, the page holds the single tag "latest" while total still
        // counts both tags. The endpoint-wide listing below returns 1.25 then latest, so start 1
        // skips the first tag.
        tm.setLimit(1);
        tm.setStart(1);
        APIGetIAM2ProjectContainerImageTagsReply tags = ok(tm);
        assertEquals("latest", tags.getInventories().get(0).getName());
        assertEquals(2, tags.getTotal());

        im.setRepositoryId("7");
        // Reusing the message with an unknown repository gives code CLOUD.1006.
        assertEquals("CLOUD.1006", fails(im).getCode());
    }

    @Test
    void hostListsTheEndpointThroughTheProviderWithSlashedImageNames() {
        APIGetNativeClusterMsg cm = new APIGetNativeClusterMsg();
        cm.setEndpointUuid(ENDPOINT);
        // The cluster id is text here. "2" resolves to beta, and "9" fails with the id in the
        // details.
        cm.setClusterId("2");
        assertEquals("beta", ((APIGetNativeClusterReply) ok(cm)).getInventory().getName());
        cm.setClusterId("9");
        assertTrue(fails(cm).getDetails().contains("Failed to get zaku cluster[id:9]"));

        APIGetContainerRepositoriesMsg rm = new APIGetContainerRepositoriesMsg();
        rm.setEndpointUuid(ENDPOINT);
        // Endpoint-wide listings need no project: repositories, then images of repository 1 as a
        // Long id.
        assertEquals(List.of(1L), ((APIGetContainerRepositoriesReply) ok(rm)).getInventories().stream()
                .map(ProjectRepositoryInventory::getID).collect(Collectors.toList()));
        APIGetContainerImagesMsg im = new APIGetContainerImagesMsg();
        im.setEndpointUuid(ENDPOINT);
        im.setRepositoryId(1L);
        assertEquals("library/nginx", ((APIGetContainerImagesReply) ok(im)).getInventories().get(0).getName());
        APIGetContainerImageTagsMsg tm = new APIGetContainerImageTagsMsg();
        tm.setEndpointUuid(ENDPOINT);
        tm.setRepositoryId(1L);
        // The image name keeps its slash, and the full tag list comes back in server order.
        tm.setImageName("library/nginx");
        assertEquals(List.of("1.25", "latest"), ((APIGetContainerImageTagsReply) ok(tm)).getInventories().stream()
                .map(ContainerImageTagInventory::getName).collect(Collectors.toList()));
    }

    @Test
    void projectAndMemberChangesReachTheServer() {
        IAM2ProjectInventory p = project(1L);
        // A rename of the platform project shows up as the server project's name.
        APIUpdateIAM2ProjectMsg um = new APIUpdateIAM2ProjectMsg();
        um.setUuid(p.getUuid());
        um.setName(p.getName() + "-x");
        ok(um);
        assertEquals(p.getName() + "-x", store().findProject(p.getUuid()).getName());

        IAM2VirtualIDInventory vid = virtualID(null);
        // A new virtual ID without attributes is not a server admin.
        assertEquals(false, store().isAdmin(vid.getName()));
        APIAddIAM2VirtualIDsToProjectMsg add = new APIAddIAM2VirtualIDsToProjectMsg();
        add.setProjectUuid(p.getUuid());
        // The empty role list still has to be mutable, so it goes through list().
        add.setVirtualIDUuids(list(vid.getUuid()));
        add.setRoleUuids(list());
        ok(add);
        assertTrue(store().findProject(p.getUuid()).getMembers().contains(vid.getName()));
        APIRemoveIAM2VirtualIDsFromProjectMsg rm = new APIRemoveIAM2VirtualIDsFromProjectMsg();
        rm.setProjectUuid(p.getUuid());
        rm.setVirtualIDUuids(list(vid.getUuid()));
        ok(rm);
        assertFalse(store().findProject(p.getUuid()).getMembers().contains(vid.getName()));

        APIDeleteIAM2ProjectMsg del = new APIDeleteIAM2ProjectMsg();
        del.setUuid(p.getUuid());
        // The server record is checked only after expunge; delete alone is not asserted on.
        ok(del);
        APIExpungeIAM2ProjectMsg ex = new APIExpungeIAM2ProjectMsg();
        ex.setUuid(p.getUuid());
        ok(ex);
        assertNull(store().findProject(p.getUuid()));
    }

    private static IAM2VirtualIDInventory virtualID(String attribute) {
        // Gives the identity a random name and a fixed password. When attribute is non-null, it is
        // attached at creation, which is how the admin test marks a platform user.
        APICreateIAM2VirtualIDMsg msg = new APICreateIAM2VirtualIDMsg();
        msg.setName("v-" + Platform.getUuid().substring(0, 8));
        msg.setPassword("password");
        if (attribute != null) {
            Attribute a = new Attribute();
            a.setName(attribute);
            msg.setAttributes(list(a));
        }
        return ((APICreateIAM2VirtualIDEvent) ok(msg)).getInventory();
    }

    @Test
    void platformUsersAreServerAdminsOnlyWhileTheyAreOne() {
        // Both identities receive the same new role, so the only difference between them is the
        // __IAM2PlatformUser__ attribute.
        APICreateRoleMsg cr = new APICreateRoleMsg();
        cr.setName("r-" + Platform.getUuid().substring(0, 8));
        String role = ((APICreateRoleEvent) ok(cr)).getInventory().getUuid();
        IAM2VirtualIDInventory plain = virtualID(null);
        IAM2VirtualIDInventory user = virtualID("__IAM2PlatformUser__");
        for (IAM2VirtualIDInventory v : List.of(plain, user)) {
            APIAddRolesToIAM2VirtualIDMsg add = new APIAddRolesToIAM2VirtualIDMsg();
            add.setVirtualIDUuid(v.getUuid());
            add.setRoleUuids(list(role));
            ok(add);
        }
        assertEquals(false, store().isAdmin(plain.getName()));
        // Only the identity carrying the attribute became a server admin.
        assertEquals(true, store().isAdmin(user.getName()));

        APIRemoveAttributesFromIAM2VirtualIDMsg ra = new APIRemoveAttributesFromIAM2VirtualIDMsg();
        ra.setUuid(user.getUuid());
        // Index 0 is the one attribute set at creation.
        ra.setAttributeUuids(list(user.getAttributes().get(0).getUuid()));
        ok(ra);
        APIRemoveRolesFromIAM2VirtualIDMsg rr = new APIRemoveRolesFromIAM2VirtualIDMsg();
        rr.setVirtualIDUuid(user.getUuid());
        rr.setRoleUuids(list(role));
        ok(rr);
        // Once both the attribute and the role are removed, the identity is no longer an admin.
        assertEquals(false, store().isAdmin(user.getName()));
    }

    @Test
    void accountQuotaChangesArePushedToTheProjectsCluster() {
        IAM2ProjectInventory p = project(2L);
        APIUpdateQuotaMsg msg = new APIUpdateQuotaMsg();
        // The quota is set on the project's linked account, not on the project. Setting
        // CONTAINER_GROUP_NUM to 7 makes the pods hard limit on the project's cluster 2 become 7.
        msg.setIdentityUuid(p.getLinkedAccountUuid());
        msg.setName(IAM2ContainerQuotaGlobalConfig.CONTAINER_GROUP_NUM.getName());
        msg.setValue(7);
        ok(msg);
        assertEquals(7L, hard(p.getUuid(), 2, "pods"));
    }

    private static CreateDeploymentMsg deployment(V1ResourceRequirements resources) {
        // Builds a deployment named web with one container, c, that carries the given resources;
        // no namespace or replica count is set.
        CreateDeploymentMsg msg = new CreateDeploymentMsg();
        msg.setDeployment(new V1Deployment().metadata(new V1ObjectMeta().name("web")).spec(new V1DeploymentSpec().template(new V1PodTemplateSpec()
                .spec(new V1PodSpec().addContainersItem(new V1Container().name("c").resources(resources))))));
        return msg;
    }

    private static SessionInventory session(IAM2ProjectInventory p) {
        // Logs in as the project's linked account, so quota checks and the cluster lookup apply to
        // that project.
        return Session.login(p.getLinkedAccountUuid(), p.getLinkedAccountUuid());
    }

    /** What a deployment asks of a quota: read from its refusal when the project's quota is 0 (0 when it passes). */
    /** A project on cluster 2 whose account has 0 of that quota. */
    private static IAM2ProjectInventory projectWithoutQuota(String quota) {
        // A fresh project on cluster 2 with the named quota set to 0 on its account, so any
        // non-zero request for it is refused.
        IAM2ProjectInventory p = project(2L);
        APIUpdateQuotaMsg q = new APIUpdateQuotaMsg();
        q.setIdentityUuid(p.getLinkedAccountUuid());
        q.setName(quota);
        q.setValue(0);
        ok(q);
        return p;
    }

    /**
     * Returns 0 when the deployment passes. Otherwise the refusal must name this quota with value
     * 0 and used 0, and its requested number is returned; "quota[name: X, value: 0], current used:
     * 0, requested: 3" gives 3.
     */
    private static long requested(String quota, V1ResourceRequirements resources) {
        IAM2ProjectInventory p = projectWithoutQuota(quota);
        ErrorCode err = error(call(deployment(resources), session(p)));
        if (err == null) {
            return 0L;
        }
        Matcher m = Pattern.compile("quota\\[name: ([^,]+), value: 0\\], current used: 0, requested: (\\d+)").matcher(err.getDetails());
        assertTrue(m.find() && m.group(1).equals(quota), err.getDetails());
        return Long.parseLong(m.group(2));
    }

    @Test
    void deploymentsNeedWhatTheirFirstContainerLimits() {
        V1ResourceRequirements r = new V1ResourceRequirements()
                .putLimitsItem("cpu", Quantity.fromString("2500m")).putLimitsItem("memory", Quantity.fromString("1Gi"))
                .putLimitsItem("nvidia.com/gpumem", Quantity.fromString("4096")).putLimitsItem("nvidia.com/gpu", Quantity.fromString("2"));
        // A cpu limit of 2500m counts as 3 for both CPU quotas, since no requests are given. 1Gi
        // is 1073741824 bytes. 8192 is 4096 gpumem times 2 gpus. One deployment uses one group.
        assertEquals(3L, requested(IAM2ContainerQuotaGlobalConfig.CONTAINER_CPU_NUM_LIMITATION.getName(), r));
        assertEquals(3L, requested(IAM2ContainerQuotaGlobalConfig.CONTAINER_REQUESTED_CPU_NUM.getName(), r));
        assertEquals(1073741824L, requested(IAM2ContainerQuotaGlobalConfig.CONTAINER_MEMORY_SIZE_LIMITATION.getName(), r));
        assertEquals(8192L, requested(IAM2ContainerQuotaGlobalConfig.CONTAINER_GPU_VIDEO_RAM_SIZE.getName(), r));
        assertEquals(1L, requested(IAM2ContainerQuotaGlobalConfig.CONTAINER_GROUP_NUM.getName(), r));

        r = new V1ResourceRequirements().putRequestsItem("cpu", Quantity.fromString("4"));
        // With only a request of 4 CPUs and no limits, the requested-CPU quota sees 4.
        assertEquals(4L, requested(IAM2ContainerQuotaGlobalConfig.CONTAINER_REQUESTED_CPU_NUM.getName(), r));
    }

    @Test
    void onlyLoadBalancerServicesUseTheLoadBalancerQuota() {
        String quota = IAM2ContainerQuotaGlobalConfig.CONTAINER_LOAD_BALANCE_SERVICE_NUM.getName();
        IAM2ProjectInventory p = projectWithoutQuota(quota);
        CreateKubernetesServiceMsg msg = new CreateKubernetesServiceMsg();
        msg.setService(new V1Service().spec(new V1ServiceSpec().type("ClusterIP")));
        // With the load-balancer quota at 0, a ClusterIP service still passes, while a
        // LoadBalancer service is refused with the quota's name in the details.
        assertNull(error(call(msg, session(p))));
        msg.setService(new V1Service().spec(new V1ServiceSpec().type("LoadBalancer")));
        assertTrue(error(call(msg, session(p))).getDetails().contains(quota));
    }

    @Test
    void deploymentsAreMadeWithTheClientOfTheProjectsCluster() {
        // On a cluster-2 project, the created deployment comes back named web. An untagged project
        // fails with "no container cluster".
        CreateDeploymentEvent evt = call(deployment(new V1ResourceRequirements()), session(project(2L)));
        assertNull(error(evt));
        assertEquals("web", evt.getInventory().getMetadata().getName());
        assertTrue(error(call(deployment(new V1ResourceRequirements()), session(project(null)))).getDetails().contains("no container cluster"));
    }

    private static List<Long> nativeClusters(SessionInventory session) {
        APIQueryNativeClusterReply r = call(new APIQueryNativeClusterMsg(), session);
        assertNull(error(r));
        // Fails the calling test if the query errors. Sorting the ids makes the comparison
        // independent of server order.
        return r.getInventories().stream().map(NativeClusterInventory::getId).sorted().collect(Collectors.toList());
    }

    @Test
    void projectSessionsSeeOnlyTheirProjectsCluster() {
        IAM2ProjectInventory p = project(2L);
        // A project session sees only its own cluster 2, an untagged project's session sees none,
        // and the admin sees both 1 and 2.
        assertEquals(List.of(2L), nativeClusters(Session.login(p.getLinkedAccountUuid(), p.getLinkedAccountUuid())));
        String untagged = project(null).getLinkedAccountUuid();
        assertEquals(List.of(), nativeClusters(Session.login(untagged, untagged)));
        assertEquals(List.of(1L, 2L), nativeClusters(host.adminSession()));
    }
}
