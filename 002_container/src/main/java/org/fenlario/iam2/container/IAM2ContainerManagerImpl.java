/*
 * Connects IAM2 projects, virtual IDs and quotas to an external container management service
 * reached through ZakuApiCaller. Project lifecycle hooks mirror creation, renaming, expunging and
 * membership onto the container side, and quota hooks push limits there and read usage back. API
 * messages list clusters, repositories, images and tags, and switch a project's cluster. Most
 * paths first resolve a ClusterApiCaller through getApiCallerByAccount; a null result means the
 * project has no container cluster, and the hook then succeeds without remote calls. The static
 * quota-name map filled in start() is shared by quota reporting, initialisation and updates, so it
 * must be filled before any of those paths run.
 */
package org.fenlario.iam2.container;

import edu.emory.mathcs.backport.java.util.Collections;

import io.kubernetes.client.custom.Quantity;
import io.kubernetes.client.openapi.ApiClient;
import io.kubernetes.client.openapi.Configuration;
import io.kubernetes.client.openapi.models.V1Deployment;
import io.kubernetes.client.openapi.models.V1ResourceRequirements;
import io.kubernetes.client.util.ClientBuilder;
import io.kubernetes.client.util.KubeConfig;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.container.ContainerClientExtensionPoint;
import org.fenlario.container.entity.ContainerManagementEndpointVO;
import org.fenlario.container.entity.ProjectRepositoryInventory;
import org.fenlario.container.message.CreateDeploymentMsg;
import org.fenlario.container.message.CreateKubernetesServiceMsg;
import org.fenlario.core.CoreGlobalProperty;
import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.AbstractService;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.core.workflow.ShareFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.identity.Quota;
import org.fenlario.header.identity.ReportQuotaExtensionPoint;
import org.fenlario.header.identity.quota.QuotaMessageHandler;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.iam2.AddRolesToVirtualIDExtensionPoint;
import org.fenlario.iam2.CreateIAM2VirtualIDExtensionPoint;
import org.fenlario.iam2.IAM2ProjectExtensionPoint;
import org.fenlario.iam2.RemoveRolesFromVirtualIDExtensionPoint;
import org.fenlario.iam2.api.APIUpdateIAM2ProjectMsg;
import org.fenlario.iam2.attribute.virtualid.IAM2PlatformAdmin;
import org.fenlario.iam2.attribute.virtualid.IAM2PlatformUser;
import org.fenlario.iam2.container.zaku.ZakuApiCaller;
import org.fenlario.iam2.container.zaku.ZakuApiStructures;
import org.fenlario.iam2.container.zaku.ZakuErrors;
import org.fenlario.iam2.container.zaku.ZakuHttpClient;
import org.fenlario.iam2.container.zaku.ZakuResponse;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO_;
import org.fenlario.iam2.entity.IAM2ProjectInventory;
import org.fenlario.iam2.entity.IAM2ProjectVO;
import org.fenlario.iam2.entity.IAM2VirtualIDInventory;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;
import org.fenlario.iam2.entity.IAM2VirtualIDVO_;
import org.fenlario.identity.AccountManager;
import org.fenlario.identity.QuotaExtensionPoint;
import org.fenlario.identity.QuotaUtil;
import org.fenlario.utils.CollectionUtils;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

import static org.fenlario.core.Platform.operr;
import static org.fenlario.utils.CollectionDSL.list;

public class IAM2ContainerManagerImpl extends AbstractService implements IAM2ContainerManager, IAM2ProjectExtensionPoint,
        CreateIAM2VirtualIDExtensionPoint, AddRolesToVirtualIDExtensionPoint, RemoveRolesFromVirtualIDExtensionPoint, QuotaExtensionPoint, ContainerClientExtensionPoint,
        ReportQuotaExtensionPoint {
    protected static final CLogger logger = Utils.getLogger(IAM2ContainerManagerImpl.class);
    @Autowired
    private AccountManager accountManager;
    @Autowired
    private DatabaseFacade dbf;
    /**
     * Used both to publish API events and to make blocking request/reply calls to the IAM2 project
     * service during cluster setup.
     */
    @Autowired
    CloudBus bus;
    @Autowired
    private ThreadFacade thdf;

    // cloud quota name -> quota name on the container side
    private static final java.util.Map<String, String> cloudContainerQuotaMappings = new HashMap<>();

    /**
     * Logs why a hook returned early without any container-side call. Callers reach it when no
     * ClusterApiCaller exists. The second argument is printed as the linked account uuid, and a
     * null argument shows as "null".
     */
    final void debug(String methodName, String accountUuid) {
        logger.debug(String.format("skip %s extension point, because no container is required by project[linkedAccountUuid: %s]", methodName, accountUuid));
    }

    /**
     * Builds one Quota that holds every container quota definition together with the message
     * checkers that charge CreateDeploymentMsg and CreateKubernetesServiceMsg against them. The
     * same builder instance is reused, and each chain sets name, default value and usage reader
     * again before build(). Default values come from IAM2ContainerQuotaGlobalConfig read as Long.
     * The checker lambda below is shared by every definition, so each quota's usage comes from the
     * same remote query path.
     */
    @Override
    public List<Quota> reportQuota() {
        // Usage reader for one account and one cloud quota name. It resolves the account's
        // cluster, asks the container side for the linked project's quota list in that cluster,
        // and returns the "used" value of the entry whose name the cloud name maps to. A missing
        // cluster, a failed call, an unmapped name or an absent entry each report 0, so usage
        // never fails the quota check.
        ContainerQuotaDefinitionBuilder.GetContainerUsage checker = (accountUuid, quotaName) -> {
            ClusterApiCaller cc = getApiCallerByAccount(accountUuid);

            if (cc == null) {
                debug("reportQuota", accountUuid);
                return 0L;
            }

            // Each invocation makes its own remote call for the project in the tagged cluster;
            // nothing is cached between quota names or between accounts.
            ZakuResponse response = cc.caller.getProjectQuota(cc.getProjectUuid(), cc.clusterId);
            if (!response.isSuccess()) {
                logger.debug(String.format("failed to query project %s quota from container %s cluster %s, because %s",
                        cc.projectUuid, cc.containerManagerUuid, cc.clusterId, response.getError()));
                return 0L;
            }

            // This lookup needs initQuotaMappings to have run in start(). Until then every name is
            // unmapped and the usage reported is 0.
            String zakuQuotaName = cloudContainerQuotaMappings.get(quotaName);
            if (zakuQuotaName == null) {
                logger.debug(String.format("no quota name [cloud: %s, zaku: %s] mapped, report usage as 0", quotaName, zakuQuotaName));
                return 0L;
            }

            // The cast expects the content of a successful reply to be a ZakuQuota array. Names
            // match exactly and the first hit wins. For example, the cloud CPU-limit quota maps to
            // "limits.cpu", so the entry named "limits.cpu" supplies the usage.
            for (ZakuApiStructures.ZakuQuota zaku : (ZakuApiStructures.ZakuQuota[]) response.getContent()) {
                if (zaku.getName().equals(zakuQuotaName)) {
                    return zaku.getUsed();
                }
            }

            return 0L;
        };

        Quota quota = new Quota();
        ContainerQuotaDefinitionBuilder builder = ContainerQuotaDefinitionBuilder.newBuilder();

        quota.defineQuota(builder
                .name(IAM2ContainerQuotaGlobalConfig.CONTAINER_REQUESTED_CPU_NUM.getName())
                .defaultValue(IAM2ContainerQuotaGlobalConfig.CONTAINER_REQUESTED_CPU_NUM.defaultValue(Long.class))
                .getUsage(checker)
                .build()
        );

        quota.defineQuota(builder
                .name(IAM2ContainerQuotaGlobalConfig.CONTAINER_CPU_NUM_LIMITATION.getName())
                .defaultValue(IAM2ContainerQuotaGlobalConfig.CONTAINER_CPU_NUM_LIMITATION.defaultValue(Long.class))
                .getUsage(checker)
                .build()
        );

        quota.defineQuota(builder
                .name(IAM2ContainerQuotaGlobalConfig.CONTAINER_REQUESTED_MEMORY_SIZE.getName())
                .defaultValue(IAM2ContainerQuotaGlobalConfig.CONTAINER_REQUESTED_MEMORY_SIZE.defaultValue(Long.class))
                .getUsage(checker)
                .build()
        );

        quota.defineQuota(builder
                .name(IAM2ContainerQuotaGlobalConfig.CONTAINER_MEMORY_SIZE_LIMITATION.getName())
                .defaultValue(IAM2ContainerQuotaGlobalConfig.CONTAINER_MEMORY_SIZE_LIMITATION.defaultValue(Long.class))
                .getUsage(checker)
                .build()
        );

        // Charges five quotas from one deployment message: CPU limit, requested CPU, requested
        // memory, memory limit and GPU video RAM. Each handler returns 0 when its value is absent,
        // so a deployment without that resource is never blocked by that quota.
        quota.addQuotaMessageChecker(new QuotaMessageHandler<CreateDeploymentMsg>(CreateDeploymentMsg.class)
                .addMessageRequiredQuotaHandler(IAM2ContainerQuotaGlobalConfig.CONTAINER_CPU_NUM_LIMITATION.getName(), msg -> {
                    // The CPU-limit quota is charged from resources.getLimits(). The requested-CPU
                    // quota reads resources.getRequests() and falls back to the limit when no
                    // request is set.
                    Quantity cpu = getQuantityByKey(msg.getDeployment(), "cpu");
                    if (cpu == null) {
                        logger.trace("no cpu in request, skip this quota check");
                        return 0L;
                    }
                    // Quantity.getNumber() is rounded up to whole CPUs. A limit of "500m" (0.5
                    // CPU) counts as 1, and "2500m" counts as 3.
                    return cpu.getNumber().setScale(0, RoundingMode.CEILING).longValue();
                })
                .addMessageRequiredQuotaHandler(IAM2ContainerQuotaGlobalConfig.CONTAINER_REQUESTED_CPU_NUM.getName(), msg -> {
                    // Because of the fallback, a deployment that sets only limits.cpu "2" is
                    // charged 2 requested CPUs as well as 2 limit CPUs.
                    Quantity cpu = getRequestedQuantityByKey(msg.getDeployment(), "cpu");
                    if (cpu == null) {
                        logger.trace("no cpu in request, skip this quota check");
                        return 0L;
                    }
                    // Uses the same ceiling as the limit handler, so a request of "250m" is
                    // charged as 1 CPU.
                    return cpu.getNumber().setScale(0, RoundingMode.CEILING).longValue();
                })
                .addMessageRequiredQuotaHandler(IAM2ContainerQuotaGlobalConfig.CONTAINER_REQUESTED_MEMORY_SIZE.getName(), msg -> {
                    // Memory is charged in bytes as Quantity parses it. A request of "512Mi" gives
                    // 536870912, and "1Gi" gives 1073741824.
                    Quantity memory = getRequestedQuantityByKey(msg.getDeployment(), "memory");
                    if (memory == null) {
                        logger.trace("no memory in request, skip this quota check");
                        return 0L;
                    }
                    // longValue() drops any fraction, whereas the CPU handlers round up.
                    return memory.getNumber().longValue();
                })
                .addMessageRequiredQuotaHandler(IAM2ContainerQuotaGlobalConfig.CONTAINER_MEMORY_SIZE_LIMITATION.getName(), msg -> {
                    // The memory limit reads only limits and never falls back to requests, so a
                    // request-only memory spec is charged 0 here.
                    Quantity memory = getQuantityByKey(msg.getDeployment(), "memory");
                    if (memory == null) {
                        logger.trace("no memory in request, skip this quota check");
                        return 0L;
                    }
                    return memory.getNumber().longValue();
                })
                .addMessageRequiredQuotaHandler(IAM2ContainerQuotaGlobalConfig.CONTAINER_GPU_VIDEO_RAM_SIZE.getName(), msg -> {
                    // required video ram is the per-gpu memory multiplied by the number of gpus
                    Quantity gpu = getQuantityByKey(msg.getDeployment(), "nvidia.com/gpumem");
                    if (gpu == null) {
                        logger.trace("no gpu in request, skip this quota check");
                        return 0L;
                    }
                    // Both GPU values are read from limits only. A spec that lists GPUs only under
                    // requests is charged nothing for video RAM.
                    Quantity gpuNum = getQuantityByKey(msg.getDeployment(), "nvidia.com/gpu");
                    if (gpuNum == null) {
                        logger.trace("no gpu num in request, skip this quota check");
                        return 0L;
                    }
                    // A fractional count such as 0.5 also becomes 0 through longValue() and takes
                    // this early return.
                    if (gpuNum.getNumber().longValue() == 0) {
                        logger.trace("gpu num is 0, skip this quota check");
                        return 0L;
                    }
                    if (logger.isTraceEnabled()) {
                        logger.trace(String.format("gpu num is %s, gpu video ram size is %s", gpuNum.getNumber().longValue(), gpu.getNumber().longValue()));
                    }
                    // Example: gpumem 3000 with gpu 2 gives a requirement of 6000, in whatever
                    // unit the gpumem quantity uses.
                    return gpu.getNumber().longValue() * gpuNum.getNumber().longValue();
                })
        );

        quota.defineQuota(builder
                .name(IAM2ContainerQuotaGlobalConfig.CONTAINER_GPU_VIDEO_RAM_SIZE.getName())
                .defaultValue(IAM2ContainerQuotaGlobalConfig.CONTAINER_GPU_VIDEO_RAM_SIZE.defaultValue(Long.class))
                .getUsage(checker)
                .build()
        );

        // Data volume size gets a definition and a usage reader here, but no checker in this
        // method charges it when a deployment or service is created.
        quota.defineQuota(builder
                .name(IAM2ContainerQuotaGlobalConfig.CONTAINER_DATA_VOLUME_SIZE.getName())
                .defaultValue(IAM2ContainerQuotaGlobalConfig.CONTAINER_DATA_VOLUME_SIZE.defaultValue(Long.class))
                .getUsage(checker)
                .build()
        );

        // A deployment counts as one container group per replica, and as one when its spec sets no
        // replica count.
        quota.addQuotaMessageChecker(new QuotaMessageHandler<CreateDeploymentMsg>(CreateDeploymentMsg.class)
                .addMessageRequiredQuotaHandler(IAM2ContainerQuotaGlobalConfig.CONTAINER_GROUP_NUM.getName(), msg -> {
                    V1Deployment deployment = msg.getDeployment();
                    // Only a null replica count falls back to 1. Replicas 3 charges 3, and
                    // replicas 0 charges 0.
                    if (deployment == null || deployment.getSpec() == null || deployment.getSpec().getReplicas() == null) {
                        return 1L;
                    }
                    return deployment.getSpec().getReplicas().longValue();
                })
        );

        quota.defineQuota(builder
                .name(IAM2ContainerQuotaGlobalConfig.CONTAINER_GROUP_NUM.getName())
                .defaultValue(IAM2ContainerQuotaGlobalConfig.CONTAINER_GROUP_NUM.defaultValue(Long.class))
                .getUsage(checker)
                .build()
        );

        // Every service creation is charged one service here; the next checker charges one load
        // balancer service only to a service of type LoadBalancer.
        quota.addQuotaMessageChecker(new QuotaMessageHandler<CreateKubernetesServiceMsg>(CreateKubernetesServiceMsg.class)
                .addFixedRequiredSize(IAM2ContainerQuotaGlobalConfig.CONTAINER_SERVICE_NUM.getName(), 1L)
        );

        quota.addQuotaMessageChecker(new QuotaMessageHandler<CreateKubernetesServiceMsg>(CreateKubernetesServiceMsg.class)
                .addMessageRequiredQuotaHandler(IAM2ContainerQuotaGlobalConfig.CONTAINER_LOAD_BALANCE_SERVICE_NUM.getName(), msg ->
                        msg.getService() != null && msg.getService().getSpec() != null
                                && "LoadBalancer".equals(msg.getService().getSpec().getType()) ? 1L : 0L)
        );

        quota.defineQuota(builder
                .name(IAM2ContainerQuotaGlobalConfig.CONTAINER_SERVICE_NUM.getName())
                .defaultValue(IAM2ContainerQuotaGlobalConfig.CONTAINER_SERVICE_NUM.defaultValue(Long.class))
                .getUsage(checker)
                .build()
        );

        quota.defineQuota(builder
                .name(IAM2ContainerQuotaGlobalConfig.CONTAINER_LOAD_BALANCE_SERVICE_NUM.getName())
                .defaultValue(IAM2ContainerQuotaGlobalConfig.CONTAINER_LOAD_BALANCE_SERVICE_NUM.defaultValue(Long.class))
                .getUsage(checker)
                .build()
        );

        // Callers receive a single Quota that carries every container definition and checker built
        // above.
        return list(quota);
    }

    /**
     * Walks deployment.spec.template.spec.containers[0].resources.limits[key]. A missing level
     * anywhere on that path yields null, and every caller turns null into a requirement of 0. A
     * deployment without limits therefore passes the limit checks, and containers after the first
     * are never counted.
     */
    private Quantity getQuantityByKey(V1Deployment deployment, String key) {
        if (deployment == null) {
            logger.trace("no deployment in request, skip this quota check");
            return null;
        }

        if (deployment.getSpec() == null) {
            logger.trace("no spec in deployment, skip this quota check");
            return null;
        }

        if (deployment.getSpec().getTemplate() == null) {
            logger.trace("no template in deployment, skip this quota check");
            return null;
        }

        if (deployment.getSpec().getTemplate().getSpec() == null) {
            logger.trace("no spec in template, skip this quota check");
            return null;
        }

        if (deployment.getSpec().getTemplate().getSpec().getContainers() == null) {
            logger.trace("no containers in template, skip this quota check");
            return null;
        }
        if (deployment.getSpec().getTemplate().getSpec().getContainers().isEmpty()) {
            logger.trace("no containers in template, skip this quota check");
            return null;
        }
        if (deployment.getSpec().getTemplate().getSpec().getContainers().get(0) == null) {
            logger.trace("no container in template, skip this quota check");
            return null;
        }

        V1ResourceRequirements resources = deployment.getSpec().getTemplate().getSpec().getContainers().get(0).getResources();
        if (resources == null) {
            logger.trace("no resources in container, skip this quota check");
            return null;
        }

        if (resources.getLimits() == null) {
            logger.trace("no limits in container, skip this quota check");
            return null;
        }

        // The key is matched exactly against the limits map, for example "cpu", "memory",
        // "nvidia.com/gpu" or "nvidia.com/gpumem".
        Quantity quantity = resources.getLimits().get(key);
        if (quantity == null) {
            logger.trace(String.format("no %s in requests, skip this quota check", key));
            return null;
        }

        return quantity;
    }

    /**
     * Reads resources.requests[key] of the first container, and falls back to the limit when no
     * request is set.
     */
    private Quantity getRequestedQuantityByKey(V1Deployment deployment, String key) {
        // Performs the same path check as getQuantityByKey but without trace logs. A null here
        // also means the limit lookup would have found nothing.
        if (deployment == null || deployment.getSpec() == null || deployment.getSpec().getTemplate() == null
                || deployment.getSpec().getTemplate().getSpec() == null
                || deployment.getSpec().getTemplate().getSpec().getContainers() == null
                || deployment.getSpec().getTemplate().getSpec().getContainers().isEmpty()
                || deployment.getSpec().getTemplate().getSpec().getContainers().get(0) == null) {
            return null;
        }
        V1ResourceRequirements resources = deployment.getSpec().getTemplate().getSpec().getContainers().get(0).getResources();
        // An absent requests map, or one without this key, falls through to the limit lookup,
        // which walks the whole path again from the deployment.
        if (resources != null && resources.getRequests() != null && resources.getRequests().get(key) != null) {
            return resources.getRequests().get(key);
        }
        return getQuantityByKey(deployment, key);
    }

    /**
     * Creates the container-side project under the cloud project's uuid, name and description,
     * then pushes the linked account's current quota values into the tagged cluster. A project
     * whose account has no cluster tag completes with success and makes no remote calls.
     */
    private void initProjectAndQuotas(IAM2ProjectInventory project, Completion completion) {
        ClusterApiCaller cc = getApiCallerByAccount(project.getLinkedAccountUuid());
        if (cc == null) {
            debug("afterCreate", project.getLinkedAccountUuid());
            completion.success();
            return;
        }

        // A failed create stops before any quota is sent, and the remote error is passed to the
        // completion unchanged.
        ZakuResponse response = cc.caller.createProject(project.getUuid(), project.getName(), project.getDescription());
        if (!response.isSuccess()) {
            completion.fail(response.getError());
            return;
        }

        initQuotas(cc, project.getUuid(), project.getLinkedAccountUuid(), completion);
    }

    /**
     * Reads every quota pair of the account, keeps those that have a container name, and sends
     * them all in one setProjectQuota call for the caller's cluster.
     */
    private void initQuotas(ClusterApiCaller cc, String uuid, String accountUuid, Completion completion) {
        java.util.Map<String, Quota.QuotaPair> pairs = new QuotaUtil().makeQuotaPairs(accountUuid);
        List<ZakuApiStructures.QuotaParam> params = fromQuotaPairsToQuotaParam(pairs);
        // The list is empty when the mappings are not filled or none of the account's quotas is
        // mapped. That case counts as success, with nothing sent.
        if (params.isEmpty()) {
            logger.debug(String.format("no quota of project[uuid: %s] need to be update on container side, skip this ext.", uuid));
            completion.success();
            return;
        }

        ZakuResponse quotaResponse = cc.caller.setProjectQuota(uuid, cc.getClusterId(), params);
        if (!quotaResponse.isSuccess()) {
            logger.debug(String.format("failed to update quota of project[uuid: %s] on container side, because %s",
                    uuid, quotaResponse.getError()));
            // A failed reply may carry no error code, so a generic one is built to avoid failing
            // the completion with null.
            if (quotaResponse.getError() != null) {
                completion.fail(quotaResponse.getError());
            } else {
                completion.fail(Platform.operr("failed to update quota of project[uuid: %s] on container side due to an unknown error", uuid));
            }
            return;
        }

        completion.success();
    }

    /**
     * Hook run for a new project; the container work and its failure handling live in
     * initProjectAndQuotas.
     */
    @Override
    public void afterCreate(IAM2ProjectInventory project, Completion completion) {
        initProjectAndQuotas(project, completion);
    }

    /**
     * Sends the new name and description from the API message to the container side.
     * rollbackUpdate sends the inventory's values back if the update is undone.
     */
    @Override
    public void beforeUpdate(APIUpdateIAM2ProjectMsg msg, IAM2ProjectInventory project, Completion completion) {
        ClusterApiCaller cc = getApiCallerByAccount(project.getLinkedAccountUuid());
        if (cc == null) {
            debug("beforeUpdate", project.getLinkedAccountUuid());
            completion.success();
            return;
        }

        ZakuResponse response = cc.caller.updateProject(project.getUuid(), msg.getName(), msg.getDescription());
        if (!response.isSuccess()) {
            completion.fail(response.getError());
            return;
        }
        completion.success();
    }

    /**
     * Counterpart of beforeUpdate: it writes the name and description held in the project
     * inventory to the container-side project.
     */
    @Override
    public void rollbackUpdate(APIUpdateIAM2ProjectMsg msg, IAM2ProjectInventory project, Completion completion) {
        ClusterApiCaller cc = getApiCallerByAccount(project.getLinkedAccountUuid());
        if (cc == null) {
            debug("rollbackUpdate", project.getLinkedAccountUuid());
            completion.success();
            return;
        }

        ZakuResponse response = cc.caller.updateProject(project.getUuid(), project.getName(), project.getDescription());
        if (!response.isSuccess()) {
            completion.fail(response.getError());
            return;
        }
        completion.success();
    }

    /**
     * Deletes the container-side project. An error whose code equals PROJECT_NOT_EXIST counts as
     * success, so a project already gone there, or never created there, does not block the
     * expunge. Any other error fails the completion.
     */
    @Override
    public void beforeExpungeProject(IAM2ProjectInventory project, Completion completion) {
        ClusterApiCaller cc = getApiCallerByAccount(project.getLinkedAccountUuid());
        if (cc == null) {
            debug("beforeExpungeProject", project.getLinkedAccountUuid());
            completion.success();
            return;
        }

        ZakuResponse response = cc.caller.deleteProject(project.getUuid());
        if (!response.isSuccess()) {
            ErrorCode err = response.getError();
            // The enum is compared through its toString() against the error's code string. A
            // failure without an error object goes to the fail branch with null.
            if (err != null && ZakuErrors.PROJECT_NOT_EXIST.toString().equals(err.getCode())) {
                logger.debug(String.format("project[uuid: %s] not exist on container side, skip this ext.", project.getUuid()));
                completion.success();
            } else {
                completion.fail(response.getError());
            }
            return;
        }
        completion.success();
    }

    /**
     * Makes sure each virtual ID has a container user and that the project exists there, then
     * binds all the users to the project in one call. Failures to create users or the project are
     * only logged, so an existing user or project does not stop the hook. Only the binding call
     * decides success or failure.
     */
    @Override
    public void beforeAddIam2VirtualIdsToProject(IAM2ProjectInventory project, List<IAM2VirtualIDInventory> inventories, Completion completion) {
        ClusterApiCaller cc = getApiCallerByAccount(project.getLinkedAccountUuid());
        if (cc == null) {
            debug("beforeAddIam2VirtualIdsToProject", project.getLinkedAccountUuid());
            completion.success();
            return;
        }

        CollectionUtils.safeForEach(inventories, inventory -> {
            ZakuResponse response = cc.caller.createUser(inventory.getName(), inventory.getDescription());
            if (!response.isSuccess()) {
                logger.debug(String.format("failed to create user on container, because %s", response.getError()));
            }
        });

        ZakuResponse projectZakuResponse = cc.caller.createProject(project.getUuid(), project.getName(), project.getDescription());
        if (!projectZakuResponse.isSuccess()) {
            logger.debug(String.format("failed to create project on container, because %s", projectZakuResponse.getError()));
        }

        // Users are bound by virtual ID name, the same name createUser was given, and the project
        // is addressed by its uuid.
        ZakuResponse response = cc.caller.addUsersToProjects(inventories.stream().map(IAM2VirtualIDInventory::getName).collect(Collectors.toList()), Collections.singletonList(project.getUuid()));
        if (!response.isSuccess()) {
            completion.fail(response.getError());
            return;
        }
        completion.success();
    }

    /**
     * Unbinds the given usernames from the project in one call. With no cluster for the account
     * there is nothing to unbind, and the hook succeeds.
     */
    @Override
    public void beforeRemoveIam2VirtualIdsFromProject(IAM2ProjectInventory project, List<String> usernames, Completion completion) {
        ClusterApiCaller cc = getApiCallerByAccount(project.getLinkedAccountUuid());
        if (cc == null) {
            debug("beforeRemoveIam2VirtualIdsFromProject", project.getLinkedAccountUuid());
            completion.success();
            return;
        }

        ZakuResponse response = cc.caller.removeUsersFromProjects(usernames, Collections.singletonList(project.getUuid()));
        if (!response.isSuccess()) {
            completion.fail(response.getError());
            return;
        }
        completion.success();
    }

    /**
     * Drops quota names that have no container mapping and renames the rest, passing values
     * unchanged. For example, the requested-CPU pair with value 8 becomes a param named
     * "requests.cpu" with value 8.
     */
    private List<ZakuApiStructures.QuotaParam> fromQuotaPairsToQuotaParam(java.util.Map<String, Quota.QuotaPair> pairs) {
        return pairs.entrySet().stream().filter(p -> cloudContainerQuotaMappings.containsKey(p.getKey())).map(p -> {
            ZakuApiStructures.QuotaParam param = new ZakuApiStructures.QuotaParam();
            param.setName(cloudContainerQuotaMappings.get(p.getKey()));
            param.setValue(p.getValue().getValue());
            return param;
        }).collect(Collectors.toList());
    }

    /**
     * Fills the static map shared by all instances with nine cloud-to-container name pairs. put
     * overwrites, so calling start() again leaves the same entries. These names are the ones sent
     * in setProjectQuota and matched against reported usage entries.
     */
    private void initQuotaMappings() {
        cloudContainerQuotaMappings.put(IAM2ContainerQuotaGlobalConfig.CONTAINER_REQUESTED_CPU_NUM.getName(), "requests.cpu");
        cloudContainerQuotaMappings.put(IAM2ContainerQuotaGlobalConfig.CONTAINER_CPU_NUM_LIMITATION.getName(), "limits.cpu");
        cloudContainerQuotaMappings.put(IAM2ContainerQuotaGlobalConfig.CONTAINER_REQUESTED_MEMORY_SIZE.getName(), "requests.memory");
        cloudContainerQuotaMappings.put(IAM2ContainerQuotaGlobalConfig.CONTAINER_MEMORY_SIZE_LIMITATION.getName(), "limits.memory");
        cloudContainerQuotaMappings.put(IAM2ContainerQuotaGlobalConfig.CONTAINER_DATA_VOLUME_SIZE.getName(), "requests.storage");
        cloudContainerQuotaMappings.put(IAM2ContainerQuotaGlobalConfig.CONTAINER_GROUP_NUM.getName(), "pods");
        cloudContainerQuotaMappings.put(IAM2ContainerQuotaGlobalConfig.CONTAINER_SERVICE_NUM.getName(), "services");
        cloudContainerQuotaMappings.put(IAM2ContainerQuotaGlobalConfig.CONTAINER_LOAD_BALANCE_SERVICE_NUM.getName(), "services.loadbalancers");
        cloudContainerQuotaMappings.put(IAM2ContainerQuotaGlobalConfig.CONTAINER_GPU_VIDEO_RAM_SIZE.getName(), "requests.nvidia.com/gpumem");
    }

    /**
     * Mappings must be in place before any quota hook runs. start only fills them and reports
     * success.
     */
    @Override
    public boolean start() {
        initQuotaMappings();
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    /**
     * Mirrors one quota change onto the container side. Unmapped quota names and accounts without
     * a container cluster return quietly. Because the hook returns nothing, a failed remote update
     * is signalled by throwing OperationFailureException.
     */
    @Override
    public void beforeUpdateQuota(String quotaName, long newValue, String accountUuid) {
        if (!cloudContainerQuotaMappings.containsKey(quotaName)) {
            logger.debug(String.format("skip IAM2ContainerManager's quota extension point, because quota: %s is not required by container", quotaName));
            return;
        }

        ClusterApiCaller cc = getApiCallerByAccount(accountUuid);

        if (cc == null) {
            debug("beforeUpdateQuota", accountUuid);
            return;
        }

        // Sends a single param holding the container name and the new value. For example, a
        // memory-limit change is sent as "limits.memory" with newValue.
        List<ZakuApiStructures.QuotaParam> params = new ArrayList<>();
        ZakuApiStructures.QuotaParam param = new ZakuApiStructures.QuotaParam();
        param.setName(cloudContainerQuotaMappings.get(quotaName));
        param.setValue(newValue);
        params.add(param);

        // Targets the project uuid and cluster id taken from the project's tag, the same pair the
        // usage reader queries.
        ZakuResponse results = cc.caller.setProjectQuota(cc.projectUuid, cc.clusterId, params);
        if (!results.isSuccess()) {
            throw new OperationFailureException(operr("failed to update quota on of container %s", cc.containerManagerUuid));
        }
    }

    /**
     * Dispatches the five API message types handled here. Any other message is ignored and gets no
     * reply from this method.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof APIGetIAM2ProjectContainerClusterCandidatesMsg) {
            handle((APIGetIAM2ProjectContainerClusterCandidatesMsg) msg);
        } else if (msg instanceof APIGetIAM2ProjectRepositoryMsg) {
            handle((APIGetIAM2ProjectRepositoryMsg) msg);
        } else if (msg instanceof APIGetIAM2ProjectContainerImagesMsg) {
            handle((APIGetIAM2ProjectContainerImagesMsg) msg);
        } else if (msg instanceof APIGetIAM2ProjectContainerImageTagsMsg) {
            handle((APIGetIAM2ProjectContainerImageTagsMsg) msg);
        } else if (msg instanceof APISetIAM2ProjectContainerClusterMsg) {
            handle((APISetIAM2ProjectContainerClusterMsg) msg);
        }
    }

    /**
     * Runs the cluster setup inside a chain task keyed by project uuid, so two setups for the same
     * project run one after another while different projects proceed in parallel. The event is
     * published in both outcomes, with the error set on failure. chain.next() is called after
     * publishing so the next queued setup can start.
     */
    private void handle(APISetIAM2ProjectContainerClusterMsg msg) {
        APISetIAM2ProjectContainerClusterEvent evt = new APISetIAM2ProjectContainerClusterEvent(msg.getId());
        thdf.chainSubmit(new ChainTask(msg) {
            @Override
            public String getSyncSignature() {
                return "IAM2ContainerClusterSetup-" + msg.getUuid();
            }

            @Override
            public void run(SyncTaskChain chain) {
                setIAM2ProjectContainerCluster(msg, new Completion(chain) {
                    @Override
                    public void success() {
                        bus.publish(evt);
                        chain.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        evt.setError(errorCode);
                        bus.publish(evt);
                        chain.next();
                    }
                });
            }

            @Override
            public String getName() {
                return "iam2-project-container-cluster-setup";
            }
        });
    }

    /**
     * Loads the project row first. A missing row fails at once, and the flow chain never starts.
     */
    private void setIAM2ProjectContainerCluster(APISetIAM2ProjectContainerClusterMsg msg, Completion completion) {
        IAM2ProjectVO project = dbf.findByUuid(msg.getUuid(), IAM2ProjectVO.class);
        if (project == null) {
            completion.fail(Platform.operr("failed to setup project[uuid: %s] container, because not found project in db", msg.getUuid()));
            return;
        }

        // Steps run in this order: detach the user named after the project, reset the project
        // quota, re-create the cluster tag (restored on a later failure), configure the new cluster
        // through the project service, reattach that user, and initialise the namespace. The other
        // steps are NoRollbackFlow, so a failure partway leaves them applied.
        FlowChain chain = FlowChainBuilder.newShareFlowChain();
        chain.setName(String.format("iam2-project-%s-container-cluster-setup-chain", msg.getUuid()));
        chain.then(new ShareFlow() {
            @Override
            public void setup() {
                flow(new NoRollbackFlow() {
                    @Override
                    public void run(FlowTrigger trigger, Map data) {
                        // The first two steps look up the caller through the project's current
                        // cluster tag, which still names the old cluster at this point. No caller
                        // means the project had no cluster, so these steps are skipped rather than
                        // failed.
                        ClusterApiCaller cc = getApiCallerByAccount(project.getLinkedAccountUuid());
                        if (cc == null) {
                            trigger.next();
                            return;
                        }

                        ZakuResponse zakuResponse = cc.caller.removeUsersFromProjects(list(project.getName()), list(project.getUuid()));
                        if (!zakuResponse.isSuccess()) {
                            trigger.fail(zakuResponse.getError());
                            return;
                        }
                        trigger.next();
                    }
                });
                flow(new NoRollbackFlow() {
                    @Override
                    public void run(FlowTrigger trigger, Map data) {
                        ClusterApiCaller cc = getApiCallerByAccount(project.getLinkedAccountUuid());
                        if (cc == null) {
                            trigger.next();
                            return;
                        }

                        // The quota reset targets cc.clusterId, the cluster read before the tag is
                        // replaced, and passes a null parameter list.
                        ZakuResponse quotaResponse = cc.caller.setProjectQuota(project.getUuid(), cc.clusterId, null);
                        if (!quotaResponse.isSuccess()) {
                            trigger.fail(quotaResponse.getError());
                            return;
                        }
                        trigger.next();
                    }
                });
                flow(new IAM2ContainerManagerImpl$2$1(new IAM2ContainerManagerImpl$2(), msg));
                flow(new NoRollbackFlow() {
                    @Override
                    public void run(FlowTrigger trigger, Map data) {
                        // From this step on, the tag names the new cluster, so a missing caller is
                        // treated as an error rather than a skip.
                        ClusterApiCaller cc = getApiCallerByAccount(project.getLinkedAccountUuid());
                        if (cc == null) {
                            trigger.fail(Platform.operr("cannot find api caller by account of project, what's going on?"));
                            return;
                        }

                        ConfigureIAM2ProjectClusterMsg cmsg = new ConfigureIAM2ProjectClusterMsg();
                        cmsg.setProjectUuid(project.getUuid());
                        cmsg.setClusterUuid(msg.getClusterUuid());
                        cmsg.setAccountUuid(project.getLinkedAccountUuid());
                        // Routes the message by project uuid to the project service. bus.call
                        // blocks until the reply arrives, and a failed reply fails the chain.
                        bus.makeTargetServiceIdByResourceUuid(cmsg, IAM2ProjectConstant.SERVICE_ID, project.getUuid());
                        MessageReply reply = bus.call(cmsg);
                        if (!reply.isSuccess()) {
                            trigger.fail(reply.getError());
                            return;
                        }
                        trigger.next();
                    }
                });
                flow(new NoRollbackFlow() {
                    @Override
                    public void run(FlowTrigger trigger, Map data) {
                        ClusterApiCaller cc = getApiCallerByAccount(project.getLinkedAccountUuid());
                        if (cc == null) {
                            trigger.fail(Platform.operr("cannot find api caller by account of project, what's going on?"));
                            return;
                        }

                        // This caller is built from the new tag, so the project-named user is
                        // attached on the new cluster, whereas the first step detached it on the
                        // old one.
                        ZakuResponse zakuResponse = cc.caller.addUsersToProjects(list(project.getName()), list(project.getUuid()));
                        if (!zakuResponse.isSuccess()) {
                            trigger.fail(zakuResponse.getError());
                            return;
                        }
                        trigger.next();
                    }
                });
                flow(new NoRollbackFlow() {
                    @Override
                    public void run(FlowTrigger trigger, Map data) {
                        // The caller is fetched only to check that the new cluster resolves; the
                        // namespace work itself is done by the project service. The local msg
                        // shadows the API message, and only project and account uuids are sent.
                        ClusterApiCaller newCluster = getApiCallerByAccount(project.getLinkedAccountUuid());
                        if (newCluster == null) {
                            trigger.fail(Platform.operr("cannot find api caller by account of project, what's going on?"));
                            return;
                        }

                        InitIAM2ProjectNamespaceMsg msg = new InitIAM2ProjectNamespaceMsg();
                        msg.setAccountUuid(project.getLinkedAccountUuid());
                        msg.setProjectUuid(project.getUuid());
                        bus.makeTargetServiceIdByResourceUuid(msg, IAM2ProjectConstant.SERVICE_ID, project.getUuid());
                        MessageReply reply = bus.call(msg);

                        if (!reply.isSuccess()) {
                            trigger.fail(reply.getError());
                            return;
                        }
                        trigger.next();
                    }
                });
                // Both handlers forward to the completion passed in, which handle() turns into the
                // published event.
                done(new FlowDoneHandler(completion) {
                    @Override
                    public void handle(Map data) {
                        completion.success();
                    }
                });

                error(new FlowErrorHandler(completion) {
                    @Override
                    public void handle(ErrorCode errCode, Map data) {
                        completion.fail(errCode);
                    }
                });
            }
        }).start();
    }

    /**
     * Lists the tags of one image from whichever endpoint the query returns first; this endpoint
     * is not tied to the project's cluster tag. The reply carries one page of tags and the total
     * count.
     */
    private void handle(APIGetIAM2ProjectContainerImageTagsMsg msg) {
        APIGetIAM2ProjectContainerImageTagsReply reply = new APIGetIAM2ProjectContainerImageTagsReply();
        ContainerManagementEndpointVO vm = Q.New(ContainerManagementEndpointVO.class).limit(1).find();
        if (vm == null) {
            reply.setError(operr("fail to get image tags, because no container management endpoint found"));
            bus.reply(msg, reply);
            return;
        }
        Integer projectId = Integer.valueOf(msg.getProjectId());
        Long repositoryId = Long.valueOf(msg.getRepositoryId());
        String imageName = msg.getImageName();
        Integer limit = msg.getLimit();
        Integer start = msg.getStart();
        // A limit of 20 and start of 0 give "?limit=20&start=0". A null Integer becomes the text
        // "null" through String.valueOf.
        String queryString = "?limit=%s&start=%s";
        String queryParameters = String.format(queryString, String.valueOf(limit), String.valueOf(start));
        List tagInventoryList = new ArrayList<>();

        ZakuApiCaller caller = new ZakuApiCaller();
        caller.setClient(new ZakuHttpClient(vm.getManagementIp(),
                vm.getManagementPort(), "ze",
                vm.getAccessKeyId(), vm.getAccessKeySecret()
        ));
        ZakuResponse response = caller.getContainerImageTags(projectId, repositoryId, imageName, queryParameters);

        if (!response.isSuccess()) {
            logger.info(String.format("fail to get image tags because of %s", response.getError().toString()));
            reply.setError(response.getError());
            bus.reply(msg, reply);
            return;
        }
        if (response.getContent() == null) {
            reply.setError(operr("fail to get image tags, because of content is null"));
            bus.reply(msg, reply);
            return;
        }

        ZakuApiStructures.ImageTagPage imageTagPage = (ZakuApiStructures.ImageTagPage) response.getContent();
        if (imageTagPage == null) {
            reply.setError(operr("fail to get image tags, because of image tag page is null"));
            bus.reply(msg, reply);
            return;
        }

        // The page's result list is copied into a new list and paired with the page's total count,
        // which a client can use to request further pages through start and limit.
        List inventoryList = imageTagPage.getResult();
        tagInventoryList.addAll(inventoryList);
        reply.setInventories(tagInventoryList);
        reply.setTotal(imageTagPage.getTotalCount());
        bus.reply(msg, reply);
    }

    /**
     * Lists the images of one repository, using the same endpoint choice and query string building
     * as the tag handler. The reply carries the page's results and total count.
     */
    private void handle(APIGetIAM2ProjectContainerImagesMsg msg) {
        APIGetIAM2ProjectContainerImagesReply reply = new APIGetIAM2ProjectContainerImagesReply();
        ContainerManagementEndpointVO vm = Q.New(ContainerManagementEndpointVO.class).limit(1).find();
        if (vm == null) {
            reply.setError(operr("fail to get images, because no container management endpoint found"));
            bus.reply(msg, reply);
            return;
        }
        Integer projectId = Integer.valueOf(msg.getProjectId());
        Long repositoryId = Long.valueOf(msg.getRepositoryId());
        Integer limit = msg.getLimit();
        Integer start = msg.getStart();
        String queryString = "?limit=%s&start=%s";
        String queryParameters = String.format(queryString, String.valueOf(limit), String.valueOf(start));
        List list = new ArrayList<>();

        ZakuApiCaller caller = new ZakuApiCaller();
        caller.setClient(new ZakuHttpClient(vm.getManagementIp(),
                vm.getManagementPort(), "ze",
                vm.getAccessKeyId(), vm.getAccessKeySecret()
        ));
        ZakuResponse response = caller.getContainerImagesInRegistry(projectId, repositoryId, queryParameters);

        if (!response.isSuccess()) {
            reply.setError(response.getError());
            bus.reply(msg, reply);
            return;
        }
        if (response.getContent() == null) {
            reply.setError(operr("fail to get images, because of content is null"));
            bus.reply(msg, reply);
            return;
        }

        // The cast expects the successful content to be an ImagePage.
        ZakuApiStructures.ImagePage imagePage = (ZakuApiStructures.ImagePage) response.getContent();
        List inventoryList = imagePage.getResult();
        list.addAll(inventoryList);
        reply.setInventories(list);
        reply.setTotal(imagePage.getTotalCount());
        bus.reply(msg, reply);
    }

    /**
     * Fetches one registry project's repositories and keeps only those whose ZE project id equals
     * the requested id. A null or 0 id, a null response, or null content each give an empty list
     * rather than an error.
     */
    private List<ProjectRepositoryInventory> getRepositoriesInProject(ZakuApiCaller caller, Integer projectId) {
        List<ProjectRepositoryInventory> projectRepositoryInventories = new ArrayList<>();

        if (projectId != null && !projectId.equals(0)) {
            ZakuResponse repositoriesInProjectZakuResponse = caller.getRepositoriesInProject(projectId.longValue());

            if (repositoriesInProjectZakuResponse == null) {
                logger.info(String.format("no response, so fail to get repositories in project: %s", projectId));
                return Collections.emptyList();
            } else {
                if (repositoriesInProjectZakuResponse.getContent() == null) {
                    logger.info(String.format("no content in response, so fail to get repositories in project: %s", projectId));
                    return Collections.emptyList();
                } else {
                    // The content is a single RepositoryPage wrapped in a one-item list. For
                    // example, when asked for project 5, repositories reported under project 7 are
                    // filtered out.
                    List<ZakuApiStructures.RepositoryPage> repositories = Arrays.asList((ZakuApiStructures.RepositoryPage) repositoriesInProjectZakuResponse.getContent());
                    repositories.forEach(repositoryPage -> {
                        List<ProjectRepositoryInventory> repositoryInventories = repositoryPage.getResult();
                        List<ProjectRepositoryInventory> filteredInv = repositoryInventories.stream().filter(projectRepositoryInventory -> projectRepositoryInventory.getZeProjectID().equals(projectId)).collect(Collectors.toList());
                        projectRepositoryInventories.addAll(filteredInv);
                    });
                    return projectRepositoryInventories;
                }
            }
        } else {
            logger.info(String.format("no project id, so fail to get repositories in project"));
            return Collections.emptyList();
        }
    }

    /**
     * Collects repositories across every project in the authorized-project response, making one
     * remote call per project id and concatenating the results in response order. A null response,
     * null content or an empty array gives an empty list.
     */
    private List<ProjectRepositoryInventory> getRepositoriesInAllProjects(ZakuApiCaller caller, ZakuResponse<ZakuApiStructures.ZakuProject[]> projectListZakuResponse) {
        if (projectListZakuResponse == null) {
            logger.info(String.format("no projects info, so fail to get repositories in project list"));
            return Collections.emptyList();
        } else {
            if (projectListZakuResponse.getContent() == null || projectListZakuResponse.getContent().length == 0) {
                logger.info(String.format("no projects content info, so fail to get repositories in project list"));
                return Collections.emptyList();
            } else {
                List<ProjectRepositoryInventory> projectRepositoryInventories = new ArrayList<>();
                // Ids keep the order of the response array. A null id passes through, and
                // getRepositoriesInProject turns it into an empty result.
                List<Integer> projectIdList = Arrays.stream(projectListZakuResponse.getContent()).map(ZakuApiStructures.ZakuProject::getID).collect(Collectors.toList());
                logger.info(String.format("project id list:[%s]", projectIdList.toString()));

                if (projectIdList == null || projectIdList.isEmpty()) {
                    logger.info(String.format("projects' id are missing, so return empty repositories list"));
                    return Collections.emptyList();
                } else {
                    projectIdList.forEach(projectId -> {
                        projectRepositoryInventories.addAll(getRepositoriesInProject(caller, projectId));
                    });
                    return projectRepositoryInventories;
                }
            }
        }
    }

    /**
     * Lists repositories across every project that getAuthorizedProjects returns for the first
     * endpoint found. A failed or empty project listing yields an error reply. Failures in the
     * per-project calls only shrink the result.
     */
    private void handle(APIGetIAM2ProjectRepositoryMsg msg) {
        APIGetIAM2ProjectRepositoryReply reply = new APIGetIAM2ProjectRepositoryReply();
        ContainerManagementEndpointVO vm = Q.New(ContainerManagementEndpointVO.class).limit(1).find();
        if (vm == null) {
            reply.setError(operr("fail to get authorized projects, because no container management endpoint found"));
            bus.reply(msg, reply);
            return;
        }
        ZakuApiCaller caller = new ZakuApiCaller();

        caller.setClient(new ZakuHttpClient(vm.getManagementIp(),
                vm.getManagementPort(), "ze",
                vm.getAccessKeyId(), vm.getAccessKeySecret()
        ));

        ZakuResponse projects = caller.getAuthorizedProjects();

        if (!projects.isSuccess()) {
            reply.setError(projects.getError());
            bus.reply(msg, reply);
            return;
        }

        if (projects.getContent() == null) {
            reply.setError(operr("fail to get authorized projects, because of content is null"));
            bus.reply(msg, reply);
            return;
        }

        // The raw response is passed on, and getRepositoriesInAllProjects reads its content as a
        // ZakuProject array.
        List<ProjectRepositoryInventory> inventories = getRepositoriesInAllProjects(caller, projects);

        reply.setInventories(inventories);
        bus.reply(msg, reply);
    }

    /**
     * Queries clusters from every container management endpoint in turn and merges them into one
     * list. Each cluster is tagged with its endpoint by ContainerClusterInventory.valueOf.
     */
    private void handle(APIGetIAM2ProjectContainerClusterCandidatesMsg msg) {
        APIGetIAM2ProjectContainerClusterCandidatesReply reply = new APIGetIAM2ProjectContainerClusterCandidatesReply();
        // collect the clusters of every container management endpoint
        List<ContainerManagementEndpointVO> vmList = Q.New(ContainerManagementEndpointVO.class).list();
        List<ContainerClusterInventory> clusterInvenotires = new ArrayList<>();
        new While<>(vmList).each((cvm, wc) -> {
            ZakuApiCaller caller = new ZakuApiCaller();
            caller.setClient(new ZakuHttpClient(cvm.getManagementIp(),
                    cvm.getManagementPort(), "ze",
                    cvm.getAccessKeyId(), cvm.getAccessKeySecret()
            ));
            ZakuResponse clustersZakuResponse = caller.getClusters();
            // One endpoint's failure is recorded, and the loop moves on to the remaining
            // endpoints.
            if (!clustersZakuResponse.isSuccess()) {
                wc.addError(clustersZakuResponse.getError());
                wc.done();
                return;
            }

            // A successful reply without content adds nothing for that endpoint.
            if (clustersZakuResponse.getContent() == null) {
                wc.done();
                return;
            }

            clusterInvenotires.addAll(ContainerClusterInventory.valueOf((ZakuApiStructures.ZakuCluster[]) clustersZakuResponse.getContent(), cvm));
            wc.done();
        }).run(new WhileDoneCompletion(msg) {
            // Replies with whatever clusters were collected. Recorded errors are not copied into
            // the reply, so a partial list is returned as a success.
            @Override
            public void done(ErrorCodeList errorCodeList) {
                reply.setInventories(clusterInvenotires);
                bus.reply(msg, reply);
            }
        });
    }

    /**
     * Local service id under which the bus delivers this service's messages.
     */
    @Override
    public String getId() {
        return bus.makeLocalServiceId("iam2-container");
    }

    /**
     * Bundles a client for one container management endpoint with the endpoint uuid. When built by
     * getApiCallerByAccount, it also holds the cluster id and project uuid taken from the
     * project's tag. getDefaultApiCaller fills only the client and endpoint uuid, leaving
     * clusterId at 0 and projectUuid null.
     */
    static class ClusterApiCaller {
        private ZakuApiCaller caller;
        private long clusterId;
        private String containerManagerUuid;
        private String projectUuid;

        public long getClusterId() {
            return clusterId;
        }

        public void setClusterId(long clusterId) {
            this.clusterId = clusterId;
        }

        public String getProjectUuid() {
            return projectUuid;
        }

        public void setProjectUuid(String projectUuid) {
            this.projectUuid = projectUuid;
        }
    }

    /**
     * Builds a Kubernetes ApiClient for the account's project cluster from the kubeconfig text
     * fetched from the container side. It returns null when the account has no cluster or the
     * fetch fails. Outside unit tests, it also installs the client as the process-wide default in
     * Configuration, so later Kubernetes calls made without an explicit client go to this cluster.
     */
    public ApiClient getContainerClient(String accountUuid) {
        ClusterApiCaller cc = getApiCallerByAccount(accountUuid);
        if (cc == null || cc.caller == null) {
            return null;
        }

        ZakuResponse clusterConfigViewZakuResponse = cc.caller.getClusterKubeConfig(cc.getClusterId());
        if (!clusterConfigViewZakuResponse.isSuccess()) {
            logger.debug(String.format("failed to get cluster config of project %s quota from container %s cluster %s",
                    cc.projectUuid, cc.containerManagerUuid, cc.clusterId));
            return null;
        }

        // Unit tests get a bare ApiClient, with no kubeconfig parsing and no change to the default
        // client.
        if (CoreGlobalProperty.UNIT_TEST_ON) {
            ApiClient client = new ApiClient();
            return client;
        } else {
            try {
                // The kubeconfig is parsed from the string in the ClusterConfigView content
                // through a StringReader. Parse errors surface as IOException, which the catch
                // blocks turn into OperationFailureException.
                ApiClient client = ClientBuilder.kubeconfig(KubeConfig.loadKubeConfig(new StringReader(((ZakuApiStructures.ClusterConfigView) clusterConfigViewZakuResponse.getContent()).getKubeConfig()))).build();
                Configuration.setDefaultApiClient(client);
                return client;
            } catch (FileNotFoundException e) {
                throw new OperationFailureException(operr("fail to find kube config at path: %s", e.toString()));
            } catch (IOException e) {
                throw new OperationFailureException(operr("fail to open kube config file: %s", e.toString()));
            }
        }
    }

    /**
     * After roles are added, a virtual ID that now counts as a platform admin or platform user is
     * made an admin on the container side; all others are skipped. The default endpoint is used
     * instead of a project cluster. Every path ends in completion.done(), and a failed setAdmin is
     * only logged.
     */
    @Override
    public void afterAddRolesToVirtualID(List<String> roleUuids, String virtualIDUuid, String targetAccountUuid, String organizationUuid, NoErrorCompletion completion) {
        if (!IAM2PlatformAdmin.isIAM2PlatformAdmin(virtualIDUuid) && !IAM2PlatformUser.isPlatformUser(virtualIDUuid)) {
            logger.debug("Not a platform admin or platform user, skip afterAddRolesToVirtualID");
            completion.done();
            return;
        }

        ClusterApiCaller cc = getDefaultApiCaller();
        if (cc == null) {
            debug("afterAddRolesToVirtualID", targetAccountUuid);
            completion.done();
            return;
        }

        // The container user is looked up by the virtual ID's name, the same name createUser was
        // given. A missing row skips the call.
        String name = Q.New(IAM2VirtualIDVO.class).eq(IAM2VirtualIDVO_.uuid, virtualIDUuid).select(IAM2VirtualIDVO_.name).findValue();
        if (name == null) {
            logger.debug(String.format("no virtual id found by uuid %s", virtualIDUuid));
            completion.done();
            return;
        }

        ZakuResponse response = cc.caller.setAdmin(name);
        if (!response.isSuccess()) {
            logger.debug(String.format("failed to set user %s as admin on container, because %s", name, response.getError()));
        }

        completion.done();
    }

    /**
     * Completes at once. Container admin rights are reviewed only in
     * afterRemoveRolesFromVirtualID.
     */
    @Override
    public void beforeRemoveRolesFromVirtualID(List<String> roleUuids, String virtualIDUuid, String targetAccountUuid, String organizationUuid, NoErrorCompletion completion) {
        completion.done();
    }

    /**
     * Inverse of afterAddRolesToVirtualID. If the virtual ID is still a platform admin or platform
     * user after the removal, its container admin right stays; otherwise it is revoked on the
     * default endpoint, and a failed revoke is only logged.
     */
    @Override
    public void afterRemoveRolesFromVirtualID(String virtualIDUuid, NoErrorCompletion completion) {
        if (IAM2PlatformAdmin.isIAM2PlatformAdmin(virtualIDUuid) || IAM2PlatformUser.isPlatformUser(virtualIDUuid)) {
            logger.debug("Platform admin or platform user, skip afterRemoveRolesFromVirtualID");
            completion.done();
            return;
        }

        ClusterApiCaller cc = getDefaultApiCaller();
        if (cc == null) {
            debug("afterRemoveRolesFromVirtualID", null);
            completion.done();
            return;
        }

        String name = Q.New(IAM2VirtualIDVO.class).eq(IAM2VirtualIDVO_.uuid, virtualIDUuid).select(IAM2VirtualIDVO_.name).findValue();
        if (name == null) {
            logger.debug(String.format("no virtual id found by uuid %s", virtualIDUuid));
            completion.done();
            return;
        }

        ZakuResponse response = cc.caller.unsetAdmin(name);
        if (!response.isSuccess()) {
            logger.debug(String.format("failed to unset user %s as admin on container, because %s", name, response.getError()));
        }

        completion.done();
    }

    /**
     * Creates a matching container user on the default endpoint for the new virtual ID, on a
     * best-effort basis. This hook has no completion, so a failure is only logged.
     */
    @Override
    public void afterCreateIAM2VirtualID(IAM2VirtualIDVO vid) {
        ClusterApiCaller cc = getDefaultApiCaller();

        if (cc == null) {
            debug("afterCreateIAM2VirtualID", vid.getName());
            return;
        }

        ZakuResponse response = cc.caller.createUser(vid.getName(), vid.getDescription());
        if (!response.isSuccess()) {
            logger.debug(String.format("failed to create user on container, because %s", response.getError()));
        }
    }

    /**
     * Builds a caller for whichever endpoint the limited query returns first, and returns null
     * when no endpoint exists. With several endpoints, the one chosen depends on the query's row
     * order.
     */
    private ClusterApiCaller getDefaultApiCaller() {
        ClusterApiCaller caller = new ClusterApiCaller();
        List<ContainerManagementEndpointVO> endpoints =  Q.New(ContainerManagementEndpointVO.class).limit(1).list();

        if (endpoints.isEmpty()) {
            return null;
        }

        ContainerManagementEndpointVO endpoint = endpoints.get(0);
        caller.containerManagerUuid = endpoint.getUuid();
        ZakuApiCaller zc = new ZakuApiCaller();
        zc.setClient(new ZakuHttpClient(endpoint.getManagementIp(),
                endpoint.getManagementPort(), "ze",
                endpoint.getAccessKeyId(), endpoint.getAccessKeySecret()
        ));
        caller.caller = zc;
        return caller;
    }

    /**
     * Resolves an account to its container cluster through a chain of lookups: project-account
     * ref, then the project's cluster system tag, then the endpoint row. Any missing link returns
     * null, which callers treat as "no container". A new ZakuHttpClient is built on every call.
     */
    public ClusterApiCaller getApiCallerByAccount(String accountUuid) {
        IAM2ProjectAccountRefVO projectAccountRefVO = Q.New(IAM2ProjectAccountRefVO.class).eq(IAM2ProjectAccountRefVO_.accountUuid, accountUuid).find();
        if (projectAccountRefVO == null) {
            return null;
        }

        if (!IAM2ContainerSystemTags.PROJECT_CONTAINER_MANAGER_CLUSTER.hasTag(projectAccountRefVO.getProjectUuid())) {
            return null;
        }

        ClusterApiCaller caller = new ClusterApiCaller();
        java.util.Map<String, String> parameters = IAM2ContainerSystemTags.PROJECT_CONTAINER_MANAGER_CLUSTER.getTokensByResourceUuid(projectAccountRefVO.getProjectUuid());
        // The tag carries the cluster id and the endpoint uuid as tokens. Only the endpoint uuid
        // is checked for null before use.
        String clusterId = parameters.get(IAM2ContainerSystemTags.CLUSTER_TOKEN);
        String containerManagerUuid = parameters.get(IAM2ContainerSystemTags.CONTAINER_TOKEN);

        if (containerManagerUuid == null) {
            logger.warn(String.format("no container manager uuid found for project %s", projectAccountRefVO.getProjectUuid()));
            return null;
        }

        ContainerManagementEndpointVO vm = Q.New(ContainerManagementEndpointVO.class).eq(ResourceVO_.uuid, containerManagerUuid).find();
        if (vm == null) {
            return null;
        }

        caller.containerManagerUuid = containerManagerUuid;
        // Long.parseLong throws NumberFormatException when the cluster token is null or
        // non-numeric, so a tag without a cluster id fails here instead of returning null.
        caller.clusterId = Long.parseLong(clusterId);
        ZakuApiCaller zc = new ZakuApiCaller();
        zc.setClient(new ZakuHttpClient(vm.getManagementIp(),
                vm.getManagementPort(), "ze",
                vm.getAccessKeyId(), vm.getAccessKeySecret()
        ));
        caller.caller = zc;
        caller.projectUuid = projectAccountRefVO.getProjectUuid();
        return caller;
    }
}
