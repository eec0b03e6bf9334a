// Stand-in for the host: runs the container management server replacement, records it as the
// container management endpoint with its clusters (listed through the cluster providers), and
// configures projects' clusters and namespaces on it; answers the container API messages: one cluster,
// repositories, images and tags of an endpoint through the cluster providers, and deployments and
// services created with the client the plug-in gives for the session's account (no cluster is contacted).
package org.fenlario.container;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;

import org.fenlario.container.entity.ContainerManagementEndpointVO;
import org.fenlario.container.entity.KubernetesClusterInventory;
import org.fenlario.container.entity.NativeClusterVO;
import org.fenlario.container.entity.ProjectRepositoryInventory;
import org.fenlario.container.entity.ZakuImageInventory;
import org.fenlario.container.message.APIGetContainerImageTagsMsg;
import org.fenlario.container.message.APIGetContainerImageTagsReply;
import org.fenlario.container.message.APIGetContainerImagesMsg;
import org.fenlario.container.message.APIGetContainerImagesReply;
import org.fenlario.container.message.APIGetContainerRepositoriesMsg;
import org.fenlario.container.message.APIGetContainerRepositoriesReply;
import org.fenlario.container.message.APIGetNativeClusterMsg;
import org.fenlario.container.message.APIGetNativeClusterReply;
import org.fenlario.container.message.CreateDeploymentEvent;
import org.fenlario.container.message.CreateDeploymentMsg;
import org.fenlario.container.zakuserver.ZakuServer;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;

/**
 * Settings (Java system properties): zaku.server.port (default 0 = a free port),
 * zaku.server.clusters (comma-separated cluster names, default "cluster-1"),
 * zaku.server.images (comma-separated "image:tag" of the registry, default
 * "library/nginx:1.25,library/nginx:latest"), zaku.endpoint.uuid (uuid of the endpoint record,
 * default a fresh one).
 * The plug-in's cluster and namespace messages are read through their getters, as the host
 * does not know the plug-in's classes.
 */
public class ContainerProjectService extends AbstractService {
    /** The plug-in's IAM2ProjectConstant.SERVICE_ID. */
    public static final String SERVICE_ID = "iam2-project-container";

    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private PluginRegistry pluginRgty;

    private ZakuServer server;
    private ContainerManagementEndpointVO endpoint;

    public ZakuServer getServer() {
        return server;
    }

    @Override
    public boolean start() {
        try {
            server = new ZakuServer(Integer.getInteger("zaku.server.port", 0),
                    Arrays.asList(System.getProperty("zaku.server.clusters", "cluster-1").split(",")),
                    Arrays.asList(System.getProperty("zaku.server.images", "library/nginx:1.25,library/nginx:latest").split(",")));
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        String keyId = UUID.randomUUID().toString().replace("-", "");
        String keySecret = UUID.randomUUID().toString().replace("-", "");
        server.addAccessKey(keyId, keySecret, "admin");
        server.start();

        endpoint = new ContainerManagementEndpointVO();
        endpoint.setUuid(System.getProperty("zaku.endpoint.uuid", UUID.randomUUID().toString().replace("-", "")));
        endpoint.setName("container-management");
        endpoint.setDescription("loopback container management server");
        endpoint.setManagementIp("127.0.0.1");
        endpoint.setManagementPort(server.getPort());
        endpoint.setAccessKeyId(keyId);
        endpoint.setAccessKeySecret(keySecret);
        dbf.persist(endpoint);
        for (KubernetesNativeProvider provider : pluginRgty.getExtensionList(KubernetesNativeProvider.class)) {
            for (KubernetesClusterInventory c : provider.listClusters(endpoint)) {
                NativeClusterVO vo = new NativeClusterVO();
                vo.setUuid(UUID.randomUUID().toString().replace("-", ""));
                vo.setHypervisorType("Native");
                vo.setId(c.getId());
                vo.setName(c.getName());
                vo.setEndpointUuid(endpoint.getUuid());
                dbf.persist(vo);
            }
        }
        return true;
    }

    @Override
    public boolean stop() {
        if (server != null) {
            server.stop();
            dbf.removeByPrimaryKey(endpoint.getUuid(), ContainerManagementEndpointVO.class);
        }
        return true;
    }

    @Override
    public String getId() {
        return bus.makeLocalServiceId(SERVICE_ID);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof APIMessage) {
            handle((APIMessage) msg);
            return;
        }
        String kind = msg.getClass().getSimpleName();
        if (!kind.equals("ConfigureIAM2ProjectClusterMsg") && !kind.equals("InitIAM2ProjectNamespaceMsg")) {
            bus.dealWithUnknownMessage(msg);
            return;
        }

        MessageReply reply = new MessageReply();
        try {
            String projectUuid = get(msg, "getProjectUuid");
            if (kind.equals("ConfigureIAM2ProjectClusterMsg")) {
                server.getStore().configureProjectCluster(projectUuid, Long.parseLong(get(msg, "getClusterUuid")));
            } else {
                server.getStore().initNamespace(projectUuid);
            }
        } catch (RuntimeException e) {
            reply.setError(Platform.operr("%s failed: %s", kind, e.getMessage()));
        }
        bus.reply(msg, reply);
    }

    private void handle(APIMessage msg) {
        if (msg instanceof APIGetNativeClusterMsg) {
            APIGetNativeClusterMsg m = (APIGetNativeClusterMsg) msg;
            APIGetNativeClusterReply reply = new APIGetNativeClusterReply();
            reply.setInventory(providers().get(0).getCluster(endpoint(m.getEndpointUuid()), m.getClusterId()));
            bus.reply(msg, reply);
        } else if (msg instanceof APIGetContainerImageTagsMsg) {
            APIGetContainerImageTagsMsg m = (APIGetContainerImageTagsMsg) msg;
            ContainerManagementEndpointVO ep = endpoint(m.getEndpointUuid());
            ProjectRepositoryInventory repo = repository(ep, m.getRepositoryId());
            ZakuImageInventory image = find(flat(p -> p.listImages(repo, ep)), i -> i.getName().equals(m.getImageName()), "image[name:" + m.getImageName() + "]");
            APIGetContainerImageTagsReply reply = new APIGetContainerImageTagsReply();
            reply.setInventories(flat(p -> p.listImageTags(image, repo, ep)));
            bus.reply(msg, reply);
        } else if (msg instanceof APIGetContainerImagesMsg) {
            APIGetContainerImagesMsg m = (APIGetContainerImagesMsg) msg;
            ContainerManagementEndpointVO ep = endpoint(m.getEndpointUuid());
            ProjectRepositoryInventory repo = repository(ep, m.getRepositoryId());
            APIGetContainerImagesReply reply = new APIGetContainerImagesReply();
            reply.setInventories(flat(p -> p.listImages(repo, ep)));
            bus.reply(msg, reply);
        } else if (msg instanceof APIGetContainerRepositoriesMsg) {
            ContainerManagementEndpointVO ep = endpoint(((APIGetContainerRepositoriesMsg) msg).getEndpointUuid());
            APIGetContainerRepositoriesReply reply = new APIGetContainerRepositoriesReply();
            reply.setInventories(flat(p -> p.listRepositories(ep)));
            bus.reply(msg, reply);
        } else {
            // CreateDeploymentMsg and CreateKubernetesServiceMsg: the plug-in has checked their quotas
            String account = msg.getSession().getAccountUuid();
            if (pluginRgty.getExtensionList(ContainerClientExtensionPoint.class).stream().allMatch(e -> e.getContainerClient(account) == null)) {
                throw new OperationFailureException(Platform.operr("no container cluster for account[uuid:%s]", account));
            }
            APIEvent evt = new APIEvent(msg.getId());
            if (msg instanceof CreateDeploymentMsg) {
                evt = new CreateDeploymentEvent(msg.getId());
                ((CreateDeploymentEvent) evt).setInventory(((CreateDeploymentMsg) msg).getDeployment());
            }
            bus.publish(evt);
        }
    }

    private List<KubernetesNativeProvider> providers() {
        return pluginRgty.getExtensionList(KubernetesNativeProvider.class);
    }

    private <T> List<T> flat(Function<KubernetesNativeProvider, List<T>> listing) {
        return providers().stream().flatMap(p -> listing.apply(p).stream()).collect(Collectors.toList());
    }

    private ContainerManagementEndpointVO endpoint(String uuid) {
        ContainerManagementEndpointVO vo = dbf.findByUuid(uuid, ContainerManagementEndpointVO.class);
        if (vo == null) {
            throw new OperationFailureException(Platform.argerr("container management endpoint[uuid:%s] not found", uuid));
        }
        return vo;
    }

    private ProjectRepositoryInventory repository(ContainerManagementEndpointVO ep, Long id) {
        return find(flat(p -> p.listRepositories(ep)), r -> r.getID().equals(id), "repository[id:" + id + "]");
    }

    private static <T> T find(List<T> items, Predicate<T> match, String what) {
        return items.stream().filter(match).findFirst()
                .orElseThrow(() -> new OperationFailureException(Platform.argerr("%s not found", what)));
    }

    private static String get(Message msg, String getter) {
        try {
            return (String) msg.getClass().getMethod(getter).invoke(msg);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
