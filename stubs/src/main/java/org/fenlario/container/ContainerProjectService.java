// Stand-in for the host: runs the container management server replacement, records it as the
// container management endpoint with its clusters (listed through the cluster providers), and
// configures projects' clusters and namespaces on it.
package org.fenlario.container;

import java.util.Arrays;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;

import org.fenlario.container.entity.ContainerManagementEndpointVO;
import org.fenlario.container.entity.KubernetesClusterInventory;
import org.fenlario.container.entity.NativeClusterVO;
import org.fenlario.container.zakuserver.ZakuServer;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.AbstractService;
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

    private static String get(Message msg, String getter) {
        try {
            return (String) msg.getClass().getMethod(getter).invoke(msg);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
