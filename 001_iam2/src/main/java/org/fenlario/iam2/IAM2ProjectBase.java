/*
 * Handles every message addressed to one IAM2 project, whose row is held in self, on the
 * management node the bus routes it to. handleMessage first checks the project's state against
 * stateAllowedMessages, then sends API messages and internal messages to separate dispatchers.
 * Most API handlers re-send an internal message routed by project uuid and publish an event from
 * the reply, while the internal handlers do the database work, often as ChainTasks sharing the
 * sync signature "iam2-project-<uuid>". Multi-step work such as adding or removing virtual IDs,
 * setting login expiry, updating and expunging is built as FlowChains whose done and error
 * handlers finish a Completion. Attribute adds and removes go through shared helpers so that
 * system attributes get their add and remove actions.
 */
package org.fenlario.iam2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CanonicalEventEmitter;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.cloudbus.MessageSafe;
import org.fenlario.core.cloudbus.ResourceDestinationMaker;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.core.db.SQLBatchWithReturn;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.thread.ThreadFacadeImpl;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.core.workflow.SimpleFlowChain;
import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NopeWhileDoneCompletion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.iam2.api.APIAddAttributesToIAM2ProjectEvent;
import org.fenlario.iam2.api.APIAddAttributesToIAM2ProjectMsg;
import org.fenlario.iam2.api.APIAddIAM2VirtualIDsToProjectEvent;
import org.fenlario.iam2.api.APIAddIAM2VirtualIDsToProjectMsg;
import org.fenlario.iam2.api.APIAddResourceToIAM2ProjectEvent;
import org.fenlario.iam2.api.APIAddResourceToIAM2ProjectMsg;
import org.fenlario.iam2.api.APIAttachIAM2ProjectToIAM2OrganizationEvent;
import org.fenlario.iam2.api.APIAttachIAM2ProjectToIAM2OrganizationMsg;
import org.fenlario.iam2.api.APIChangeIAM2ProjectStateEvent;
import org.fenlario.iam2.api.APIChangeIAM2ProjectStateMsg;
import org.fenlario.iam2.api.APICreateIAM2ProjectTemplateEvent;
import org.fenlario.iam2.api.APICreateIAM2ProjectTemplateFromProjectEvent;
import org.fenlario.iam2.api.APICreateIAM2ProjectTemplateFromProjectMsg;
import org.fenlario.iam2.api.APIDeleteIAM2ProjectEvent;
import org.fenlario.iam2.api.APIDeleteIAM2ProjectMsg;
import org.fenlario.iam2.api.APIDetachIAM2ProjectFromIAM2OrganizationEvent;
import org.fenlario.iam2.api.APIDetachIAM2ProjectFromIAM2OrganizationMsg;
import org.fenlario.iam2.api.APIExpungeIAM2ProjectEvent;
import org.fenlario.iam2.api.APIExpungeIAM2ProjectMsg;
import org.fenlario.iam2.api.APIRecoverIAM2ProjectEvent;
import org.fenlario.iam2.api.APIRecoverIAM2ProjectMsg;
import org.fenlario.iam2.api.APIRemoveAttributesFromIAM2ProjectEvent;
import org.fenlario.iam2.api.APIRemoveAttributesFromIAM2ProjectMsg;
import org.fenlario.iam2.api.APIRemoveIAM2ProjectLoginExpiredEvent;
import org.fenlario.iam2.api.APIRemoveIAM2ProjectLoginExpiredMsg;
import org.fenlario.iam2.api.APIRemoveIAM2VirtualIDsFromProjectEvent;
import org.fenlario.iam2.api.APIRemoveIAM2VirtualIDsFromProjectMsg;
import org.fenlario.iam2.api.APISetIAM2ProjectLoginExpiredEvent;
import org.fenlario.iam2.api.APISetIAM2ProjectLoginExpiredMsg;
import org.fenlario.iam2.api.APISetIAM2ProjectRetirePolicyEvent;
import org.fenlario.iam2.api.APISetIAM2ProjectRetirePolicyMsg;
import org.fenlario.iam2.api.APIStopAllResourcesInIAM2ProjectEvent;
import org.fenlario.iam2.api.APIStopAllResourcesInIAM2ProjectMsg;
import org.fenlario.iam2.api.APIUpdateIAM2ProjectAttributeEvent;
import org.fenlario.iam2.api.APIUpdateIAM2ProjectAttributeMsg;
import org.fenlario.iam2.api.APIUpdateIAM2ProjectEvent;
import org.fenlario.iam2.api.APIUpdateIAM2ProjectMsg;
import org.fenlario.iam2.api.Attribute;
import org.fenlario.iam2.api.IAM2ProjectCanonicalEvents;
import org.fenlario.iam2.attribute.SystemAttributes;
import org.fenlario.iam2.attribute.project.LoginExpiredSchedulerJobOperator;
import org.fenlario.iam2.attribute.project.ResourceStopper;
import org.fenlario.iam2.attribute.project.Retire;
import org.fenlario.iam2.attribute.project.RetirePolicy;
import org.fenlario.iam2.attribute.project.RetirePolicyType;
import org.fenlario.iam2.entity.IAM2AttributeAO;
import org.fenlario.iam2.entity.IAM2AttributeAO_;
import org.fenlario.iam2.entity.IAM2OrganizationProjectRefVO;
import org.fenlario.iam2.entity.IAM2OrganizationProjectRefVO_;
import org.fenlario.iam2.entity.IAM2ProjectAttributeInventory;
import org.fenlario.iam2.entity.IAM2ProjectAttributeVO;
import org.fenlario.iam2.entity.IAM2ProjectInventory;
import org.fenlario.iam2.entity.IAM2ProjectTemplateInventory;
import org.fenlario.iam2.entity.IAM2ProjectTemplateVO;
import org.fenlario.iam2.entity.IAM2ProjectVO;
import org.fenlario.iam2.entity.IAM2VirtualIDInventory;
import org.fenlario.iam2.entity.IAM2ProjectVirtualIDRefVO;
import org.fenlario.iam2.entity.IAM2ProjectVirtualIDRefVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDRoleRefVO;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;
import org.fenlario.iam2.entity.IAM2VirtualIDVO_;
import org.fenlario.iam2.entity.ProjectState;
import org.fenlario.iam2.entity.StateEvent;
import org.fenlario.iam2.message.AddAttributeToIAM2ProjectMsg;
import org.fenlario.iam2.message.AddAttributeToIAM2ProjectReply;
import org.fenlario.iam2.message.AddIAM2VirtualIDsToProjectMsg;
import org.fenlario.iam2.message.AddIAM2VirtualIDsToProjectReply;
import org.fenlario.iam2.message.AddResourceToIAM2ProjectMsg;
import org.fenlario.iam2.message.AddResourceToIAM2ProjectReply;
import org.fenlario.iam2.message.ChangeIAM2ProjectStateMsg;
import org.fenlario.iam2.message.DeleteIAM2ProjectMsg;
import org.fenlario.iam2.message.DeleteIAM2ProjectReply;
import org.fenlario.iam2.message.ExpungeIAM2ProjectMsg;
import org.fenlario.iam2.message.ExpungeIAM2ProjectReply;
import org.fenlario.iam2.message.RemoveAttributesFromIAM2ProjectMsg;
import org.fenlario.iam2.message.RemoveAttributesFromIAM2ProjectReply;
import org.fenlario.iam2.message.RemoveIAM2VirtualIDsFromProjectMsg;
import org.fenlario.iam2.message.RemoveIAM2VirtualIDsFromProjectReply;
import org.fenlario.tag.TagManager;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class IAM2ProjectBase implements IAM2Project {
    static final CLogger logger = Utils.getLogger(IAM2ProjectBase.class);

    /**
     * The project row this object acts on. Handlers that write it reassign it from
     * updateAndRefresh or reload, so later reads in the same object see the stored values rather
     * than the ones from before the write.
     */
    IAM2ProjectVO self;

    /**
     * Key in a resource template's JSON that selects the resource factory;
     * addResourceToIAM2Project reads it and then strips it before the rest of the template is
     * passed on.
     */
    private static final String RESOURCE_TYPE = "resourceType";

    @Autowired
    CloudBus bus;
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    private EventFacade evtf;
    @Autowired
    private ThreadFacadeImpl thdf;
    @Autowired
    private TagManager tagMgr;
    @Autowired
    PluginRegistry pluginRgty;
    @Autowired
    private IAM2Manager iam2Manager;
    @Autowired
    private ResourceDestinationMaker destinationMaker;

    // messages still accepted while the project is in the given state
    protected static Map<ProjectState, Set<Class>> stateAllowedMessages = new HashMap<>();

    static {
        // Only Deleted gets an entry: a deleted project still accepts API expunge, delete and
        // recover and the internal expunge message, and checkState rejects everything else. States
        // with no entry, such as Enabled and Disabled, put no limit on messages.
        Set<Class> stateDeleted = new HashSet<>();
        stateDeleted.add(APIExpungeIAM2ProjectMsg.class);
        stateDeleted.add(APIDeleteIAM2ProjectMsg.class);
        stateDeleted.add(APIRecoverIAM2ProjectMsg.class);
        stateDeleted.add(ExpungeIAM2ProjectMsg.class);
        stateAllowedMessages.put(ProjectState.Deleted, stateDeleted);
    }


    /**
     * Builds a fresh inventory from the current self on each call, so it reflects any update made
     * earlier in the same handler.
     */
    protected IAM2ProjectInventory getSelfInventory() {
        return IAM2ProjectInventory.valueOf(self);
    }

    public IAM2ProjectBase(IAM2ProjectVO self) {
        this.self = self;
    }

    @Override
    @MessageSafe
    public void handleMessage(Message msg) {
        // The state check comes first, so a disallowed message throws before any handler touches
        // the project or the database.
        checkState(msg);
        if (msg instanceof APIMessage) {
            handleApiMessage((APIMessage) msg);
        } else {
            handleLocalMessage(msg);
        }
    }

    /**
     * Returns quietly when the message is allowed and throws OperationFailureException otherwise,
     * carrying the project uuid, name, state and the message class.
     */
    private void checkState(Message msg) {
        Set<Class> msgClasses = stateAllowedMessages.get(self.getState());
        // No entry for the current state means that state restricts nothing.
        if (msgClasses == null) {
            return;
        }

        // A message passes when its class equals or extends an allowed class, because the allowed
        // class is on the left of isAssignableFrom. Example: on a Deleted project,
        // APIRecoverIAM2ProjectMsg passes, while APIUpdateIAM2ProjectMsg matches none of the four
        // classes and is rejected.
        Optional<Class> opt = msgClasses.stream().filter(clz -> clz.isAssignableFrom(msg.getClass())).findFirst();
        if (opt.isPresent()) {
            return;
        }

        throw new OperationFailureException(Platform.operr("the project[uuid: %s, name:%s] is in state of %s which disallows the operation[%s]",
                self.getUuid(), self.getName(), self.getState(), msg.getClass()));
    }

    /**
     * Internal messages, most of them re-sent by the API handlers below and routed to the node
     * that handles this project; anything not listed goes to the bus's unknown-message handling.
     */
    private void handleLocalMessage(Message msg) {
        if (msg instanceof ChangeIAM2ProjectStateMsg) {
            handle((ChangeIAM2ProjectStateMsg) msg);
        } else if (msg instanceof DeleteIAM2ProjectMsg) {
            handle((DeleteIAM2ProjectMsg) msg);
        } else if (msg instanceof ExpungeIAM2ProjectMsg) {
            handle((ExpungeIAM2ProjectMsg) msg);
        } else if (msg instanceof AddAttributeToIAM2ProjectMsg) {
            handle((AddAttributeToIAM2ProjectMsg) msg);
        } else if (msg instanceof AddResourceToIAM2ProjectMsg) {
            handle((AddResourceToIAM2ProjectMsg) msg);
        } else if (msg instanceof AddIAM2VirtualIDsToProjectMsg) {
            handle((AddIAM2VirtualIDsToProjectMsg) msg);
        } else if (msg instanceof RemoveIAM2VirtualIDsFromProjectMsg) {
            handle((RemoveIAM2VirtualIDsFromProjectMsg) msg);
        } else if (msg instanceof RemoveAttributesFromIAM2ProjectMsg) {
            handle((RemoveAttributesFromIAM2ProjectMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Replies through the bus on both outcomes, carrying the new resource uuid on success or the
     * error on failure, and calls chain.next() in both branches so the task does not hold the
     * chain after replying.
     */
    private void handle(AddResourceToIAM2ProjectMsg msg) {
        AddResourceToIAM2ProjectReply reply = new AddResourceToIAM2ProjectReply();

        thdf.chainSubmit(new ChainTask(msg) {
            @Override
            public String getSyncSignature() {
                return "";
            }

            @Override
            public void run(SyncTaskChain chain) {
                addResourceToIAM2Project(msg, new ReturnValueCompletion<Object>(chain) {
                    @Override
                    public void success(Object returnValue) {
                        // The completion's value is the created resource's uuid; the API path
                        // collects these uuids for its warning log.
                        reply.setResourceUUid((String) returnValue);
                        bus.reply(msg, reply);
                        chain.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        reply.setError(errorCode);
                        bus.reply(msg, reply);
                        chain.next();
                    }
                });
            }

            @Override
            public String getName() {
                return "";
            }
        });
    }

    /**
     * Parses the template, picks the factory by its resourceType and starts a share-flow chain;
     * the completion receives the created resource's uuid. A template that is not valid JSON
     * throws CloudRuntimeException directly instead of failing the completion.
     */
    private void addResourceToIAM2Project(AddResourceToIAM2ProjectMsg msg, ReturnValueCompletion completion) {
        JSONObject template;
        try {
            template = new JSONObject(msg.getResourceTemplate());
        } catch (JSONException e) {
            throw new CloudRuntimeException(e);
        }

        // Example: {"resourceType":"X","name":"n"} gives templateType "X" and leaves {"name":"n"}
        // in template. org.json's getString throws JSONException when the key is absent, and that
        // exception is not caught here.
        String templateType = template.getString(RESOURCE_TYPE);
        template.remove(RESOURCE_TYPE);

        // The factory is looked up once and handed to the chain along with the message, the type,
        // the completion and the stripped template.
        IAM2ProjectResourceFactory resourceFactory = iam2Manager.getIAM2ProjectResourceFactory(templateType);
        FlowChain chain = FlowChainBuilder.newShareFlowChain();
        // The chain name carries the project uuid from the message.
        chain.setName(String.format("add-resource-to-iam2-project-%s", msg.getProjectUuid()));
        // check (quota), create, then link: the steps are in IAM2ProjectBase$2
        chain.then(new IAM2ProjectBase$2(this, msg, templateType, completion, resourceFactory, template)).start();
    }

    /**
     * Queued under the project's sync signature; the reply is sent on both outcomes, and
     * chain.next() follows it each time.
     */
    private void handle(RemoveIAM2VirtualIDsFromProjectMsg msg) {
        RemoveIAM2VirtualIDsFromProjectReply reply = new RemoveIAM2VirtualIDsFromProjectReply();

        thdf.chainSubmit(new ChainTask(msg) {
            @Override
            public String getSyncSignature() {
                return String.format("iam2-project-%s", self.getUuid());
            }

            @Override
            public void run(SyncTaskChain chain) {
                removeIAM2VirtualIDsFromProject(msg, new Completion(chain) {
                    @Override
                    public void success() {
                        bus.reply(msg, reply);
                        chain.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        reply.setError(errorCode);
                        bus.reply(msg, reply);
                        chain.next();
                    }
                });
            }

            @Override
            public String getName() {
                return "";
            }
        });

    }

    /**
     * Runs three flows in order: a debug log, every project extension's
     * beforeRemoveIam2VirtualIdsFromProject with the virtual IDs' names, and the row deletion. An
     * extension failure fails the chain before any row is deleted, and its error reaches
     * completion unchanged.
     */
    private void removeIAM2VirtualIDsFromProject(RemoveIAM2VirtualIDsFromProjectMsg msg, Completion completion) {
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName("remove-iam2-virtual-ids-from-project");

        // Names feed the debug log and the project extensions.
        List<String> usernames = Q.New(IAM2VirtualIDVO.class).select(IAM2VirtualIDVO_.name).in(IAM2VirtualIDVO_.uuid, msg.getVirtualIDUuids()).listValues();

        chain.then(new NoRollbackFlow() {
            String __name__ = "prepare-removing-virtual-ids";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                logger.debug(String.format("removing virtual ids%s from project[uuid:%s]", usernames, self.getUuid()));
                trigger.next();
            }
        }).then(projectExtensionsFlow("before-remove-virtual-ids-from-project",
                (ext, c) -> ext.beforeRemoveIam2VirtualIdsFromProject(getSelfInventory(), usernames, c))
        ).then(new NoRollbackFlow() {
            String __name__ = "remove-virtual-ids-from-project";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                doRemoveIAM2VirtualIDsFromProject(msg, new Completion(trigger) {
                    @Override
                    public void success() {
                        trigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        trigger.fail(errorCode);
                    }
                });
            }
        }).done(new FlowDoneHandler(completion) {
                    @Override
                    public void handle(Map data) {
                        completion.success();
                    }
                }).error(new FlowErrorHandler(completion) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                completion.fail(errCode);
            }
        }).start();

    }

    /**
     * Deletes only refs that link a listed virtual ID to the message's project, so refs of the
     * same IDs to other projects stay. The canonical event carries the project uuid, the IDs, the
     * project's linked account and remove set to true. The completion succeeds once the batch and
     * the event have run.
     */
    private void doRemoveIAM2VirtualIDsFromProject(RemoveIAM2VirtualIDsFromProjectMsg msg, Completion completion) {
        new SQLBatch() {
            @Override
            protected void scripts() {
                sql(IAM2ProjectVirtualIDRefVO.class).in(IAM2ProjectVirtualIDRefVO_.virtualIDUuid, msg.getVirtualIDUuids())
                        .eq(IAM2ProjectVirtualIDRefVO_.projectUuid, msg.getProjectUuid())
                        .delete();
            }
        }.execute();

        IAM2CanonicalEvents.IAM2VirtualIDsProjectData d = new IAM2CanonicalEvents.IAM2VirtualIDsProjectData();
        d.setProjectUuid(msg.getProjectUuid());
        d.setVirtualIDs(msg.getVirtualIDUuids());
        d.setLinkedAccountUuid(self.getLinkedAccountUuid());
        d.setRemove(true);
        evtf.fire("/iam2/virtualIDs/project", d);

        completion.success();
    }

    /**
     * Same queueing as removal: one task under the project signature, with the reply sent and
     * chain.next() called on both outcomes.
     */
    private void handle(AddIAM2VirtualIDsToProjectMsg msg) {
        AddIAM2VirtualIDsToProjectReply reply = new AddIAM2VirtualIDsToProjectReply();

        thdf.chainSubmit(new ChainTask(msg) {
            @Override
            public String getSyncSignature() {
                return String.format("iam2-project-%s", self.getUuid());
            }

            @Override
            public void run(SyncTaskChain chain) {
                addIAM2VirtualIDsToProject(msg, new Completion(chain) {
                    @Override
                    public void success() {
                        bus.reply(msg, reply);
                        chain.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        reply.setError(errorCode);
                        bus.reply(msg, reply);
                        chain.next();
                    }
                });
            }

            @Override
            public String getName() {
                return "";
            }
        });
    }

    /**
     * Mirrors removal: log the count, run every extension's beforeAddIam2VirtualIdsToProject with
     * the loaded inventories, then write the rows. Uuids that match no virtual ID are absent from
     * the inventories but are still written by doAddIAM2VirtualIDsToProject, which works from the
     * message's own list.
     */
    void addIAM2VirtualIDsToProject(AddIAM2VirtualIDsToProjectMsg msg, Completion completion) {
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName("add-iam2-virtual-ids-to-project");

        List<IAM2VirtualIDVO> virtualIds;
        // An empty uuid list skips the IN query entirely. The inventories feed the count in the
        // debug log and the project extensions.
        if (!msg.getVirtualIDUuids().isEmpty()) {
            virtualIds = Q.New(IAM2VirtualIDVO.class).in(IAM2VirtualIDVO_.uuid, msg.getVirtualIDUuids()).list();
        } else {
            virtualIds = new ArrayList<>();
        }
        List<IAM2VirtualIDInventory> inventories = IAM2VirtualIDInventory.valueOf(virtualIds);

        chain.then(new NoRollbackFlow() {
            String __name__ = "prepare-adding-virtual-ids";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                logger.debug(String.format("adding %s virtual ids to project[uuid:%s]", inventories.size(), self.getUuid()));
                trigger.next();
            }
        }).then(projectExtensionsFlow("before-add-virtual-ids-to-project",
                (ext, c) -> ext.beforeAddIam2VirtualIdsToProject(getSelfInventory(), inventories, c))
        ).then(new NoRollbackFlow() {
            String __name__ = "add-virtual-ids-to-project";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                doAddIAM2VirtualIDsToProject(msg, new Completion(trigger) {
                    @Override
                    public void success() {
                        trigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        trigger.fail(errorCode);
                    }
                });
            }
        }).done(new FlowDoneHandler(completion) {
                    @Override
                    public void handle(Map data) {
                        completion.success();
                    }
                }).error(new FlowErrorHandler(completion) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                completion.fail(errCode);
            }
        }).start();

    }

    /**
     * Role refs are stamped with the project's linked account as their target account.
     */
    private void doAddIAM2VirtualIDsToProject(AddIAM2VirtualIDsToProjectMsg msg, Completion completion) {
        String accountUuid = self.getLinkedAccountUuid();
        // A null role list becomes empty, so the inner loop below adds no role refs and the
        // extensions receive an empty list.
        if (msg.getRoleUuids() == null) {
            msg.setRoleUuids(new ArrayList<>());
        }

        new SQLBatch() {
            @Override
            protected void scripts() {
                // One project ref per virtual ID and one role ref per ID and role pair, all in one
                // batch. Example: 2 IDs and 3 roles give 2 project refs plus 6 role refs.
                for (String virtualIDUuid : msg.getVirtualIDUuids()) {
                    IAM2ProjectVirtualIDRefVO ref = new IAM2ProjectVirtualIDRefVO();
                    ref.setVirtualIDUuid(virtualIDUuid);
                    ref.setProjectUuid(msg.getProjectUuid());
                    persist(ref);

                    for (String roleUuid : msg.getRoleUuids()) {
                        IAM2VirtualIDRoleRefVO roleRef = new IAM2VirtualIDRoleRefVO();
                        roleRef.setVirtualIDUuid(virtualIDUuid);
                        roleRef.setRoleUuid(roleUuid);
                        roleRef.setTargetAccountUuid(accountUuid);
                        persist(roleRef);
                    }
                }
            }
        }.execute();


        // For each virtual ID, every AddRolesToVirtualIDExtensionPoint is told the roles, the ID
        // and the target account, with null as the fourth argument. The loop's done handler is a
        // no-op, and this method fires the event and succeeds without waiting on it.
        for (String virtualIDUuid : msg.getVirtualIDUuids()) {
            new While<>(pluginRgty.getExtensionList(AddRolesToVirtualIDExtensionPoint.class)).each((ext, whileCompletion) -> {
                ext.afterAddRolesToVirtualID(msg.getRoleUuids(), virtualIDUuid, accountUuid, null, new NoErrorCompletion(whileCompletion) {
                    @Override
                    public void done() {
                        whileCompletion.done();
                    }
                });
            }).run(new NopeWhileDoneCompletion());
        }


        // Same event path as removal, but setRemove is not called here.
        IAM2CanonicalEvents.IAM2VirtualIDsProjectData d = new IAM2CanonicalEvents.IAM2VirtualIDsProjectData();
        d.setProjectUuid(msg.getProjectUuid());
        d.setVirtualIDs(msg.getVirtualIDUuids());
        d.setLinkedAccountUuid(self.getLinkedAccountUuid());
        evtf.fire("/iam2/virtualIDs/project", d);
        completion.success();
    }

    /**
     * Writes the attributes under self's uuid, which is the project whose node the message was
     * routed to. Each attribute gets a new uuid, so adding the same name twice gives two rows.
     * System attributes run their add action inside the same batch, right after their row is
     * persisted. The reply goes out after the batch; an exception from the batch propagates
     * instead of producing an error reply.
     */
    private void handle(AddAttributeToIAM2ProjectMsg msg) {
        AddAttributeToIAM2ProjectReply reply = new AddAttributeToIAM2ProjectReply();

        new SQLBatch() {
            @Override
            protected void scripts() {
                for (Attribute attribute : msg.getAttributes()) {
                    IAM2ProjectAttributeVO vo = new IAM2ProjectAttributeVO();
                    vo.setUuid(Platform.getUuid());
                    vo.setName(attribute.getName());
                    vo.setValue(attribute.getValue());
                    vo.setProjectUuid(self.getUuid());
                    persist(vo);

                    IAM2ProjectAttributeInventory attr = IAM2ProjectAttributeInventory.valueOf(vo);
                    if (SystemAttributes.isSystemAttribute(attr.getName())) {
                        SystemAttributes.takeActionAtAdd(attr, IAM2ProjectVO.class);
                    }
                }
            }
        }.execute();

        bus.reply(msg, reply);
    }

    /**
     * Expunge is queued under the project's signature like the virtual-ID tasks; the reply is sent
     * and chain.next() called on both outcomes.
     */
    private void handle(ExpungeIAM2ProjectMsg msg) {
        ExpungeIAM2ProjectReply reply = new ExpungeIAM2ProjectReply();
        thdf.chainSubmit(new ChainTask(msg) {
            @Override
            public String getSyncSignature() {
                return String.format("iam2-project-%s", self.getUuid());
            }

            @Override
            public void run(SyncTaskChain chain) {
                expunge(new Completion(chain) {
                    @Override
                    public void success() {
                        bus.reply(msg, reply);
                        chain.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        reply.setError(errorCode);
                        bus.reply(msg, reply);
                        chain.next();
                    }
                });
            }

            @Override
            public String getName() {
                return "";
            }
        });

    }

    /**
     * Not queued: deleteProject runs directly and its result becomes the reply.
     */
    private void handle(DeleteIAM2ProjectMsg msg) {
        DeleteIAM2ProjectReply reply = new DeleteIAM2ProjectReply();

        deleteProject(new Completion(msg) {
            @Override
            public void success() {
                bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                reply.setError(errorCode);
                bus.reply(msg, reply);
            }
        });
    }

    /**
     * Builds the readable retire description that goes with the retire canonical event.
     */
    final String getProjectRetireDescription() {
        // This takes the first value containing "at", "after" or "exceed" from the project's
        // retire policy attributes and parses it as a retire policy. When no value matches, it logs a
        // warning and returns an empty string.
        Optional<String> optionalS = self.getAttributes().stream().filter(a -> Retire.RETIRE_POLICY.getName().equals(a.getName()))
                .map(IAM2AttributeAO::getValue).filter(s -> s.contains("at") || s.contains("after")
                || s.contains("exceed")).findFirst();
        if (!optionalS.isPresent()) {
            logger.warn(String.format("cannot find IAM2Project[%s] retire policy", self.getUuid()));
            return "";
        }

        // Example: a spending-based policy with policyValue V and means M on project "p1" yields
        // "project[p1] retire, Project Cycle[Billing Recovery], Billing Limit[V], Recovery
        // Actions[M]"; every other type uses "Job Scheduling Recovery" and "Deadline:[V]" instead.
        RetirePolicy rp = new RetirePolicy(optionalS.get(), false);
        String type;
        String pv;
        if (rp.type == RetirePolicyType.SpendingBased) {
            type = "Billing Recovery";
            pv = String.format("Billing Limit[%s]", rp.policyValue);
        } else {
            type = "Job Scheduling Recovery";
            pv = String.format("Deadline:[%s]", rp.policyValue);

        }

        return String.format("project[%s] retire, Project Cycle[%s], %s, Recovery Actions[%s]", self.getName(),
                type, pv, rp.means);
    }

    /**
     * Wraps the project uuid, an error code and the retire description in the retire payload;
     * fire() sends it on the "/iam2project/retire" path.
     */
    public static class IAM2ProjectRetireCanonicalEvent extends CanonicalEventEmitter {
        IAM2ProjectCanonicalEvents.IAM2ProjectRetireData data;

        public IAM2ProjectRetireCanonicalEvent(String projectUuid, ErrorCode reason, String retirePolicy) {
            data = new IAM2ProjectCanonicalEvents.IAM2ProjectRetireData();
            data.projectUuid = projectUuid;
            data.errorCode = reason;
            data.retirePolicy = retirePolicy;
        }

        public void fire() {
            fire("/iam2project/retire", data);
        }
    }

    /**
     * Writes the requested state straight to the row, then fires the retire event with no error
     * code and the description from getProjectRetireDescription, which is "" when the project has
     * no matching retire policy.
     */
    private void handle(ChangeIAM2ProjectStateMsg msg) {
        self.setState(msg.getState());
        dbf.update(self);

        new IAM2ProjectRetireCanonicalEvent(self.getUuid(), null, getProjectRetireDescription()).fire();
    }

    /**
     * Each API message type maps to one handler; anything else goes to the bus's unknown-message
     * handling. On a Deleted project only the delete, expunge and recover branches are reached,
     * because checkState runs first.
     */
    private void handleApiMessage(APIMessage msg) {
        if (msg instanceof APIChangeIAM2ProjectStateMsg) {
            handle((APIChangeIAM2ProjectStateMsg) msg);
        } else if (msg instanceof APIDeleteIAM2ProjectMsg) {
            handle((APIDeleteIAM2ProjectMsg) msg);
        } else if (msg instanceof APIUpdateIAM2ProjectMsg) {
            handle((APIUpdateIAM2ProjectMsg) msg);
        } else if (msg instanceof APIAddIAM2VirtualIDsToProjectMsg) {
            handle((APIAddIAM2VirtualIDsToProjectMsg) msg);
        } else if (msg instanceof APIRemoveIAM2VirtualIDsFromProjectMsg) {
            handle((APIRemoveIAM2VirtualIDsFromProjectMsg) msg);
        } else if (msg instanceof APIAddAttributesToIAM2ProjectMsg) {
            handle((APIAddAttributesToIAM2ProjectMsg) msg);
        } else if (msg instanceof APIAddResourceToIAM2ProjectMsg) {
            handle((APIAddResourceToIAM2ProjectMsg) msg);
        } else if (msg instanceof APIRemoveAttributesFromIAM2ProjectMsg) {
            handle((APIRemoveAttributesFromIAM2ProjectMsg) msg);
        } else if (msg instanceof APICreateIAM2ProjectTemplateFromProjectMsg) {
            handle((APICreateIAM2ProjectTemplateFromProjectMsg) msg);
        } else if (msg instanceof APIStopAllResourcesInIAM2ProjectMsg) {
            handle((APIStopAllResourcesInIAM2ProjectMsg) msg);
        } else if (msg instanceof APIUpdateIAM2ProjectAttributeMsg) {
            handle((APIUpdateIAM2ProjectAttributeMsg) msg);
        } else if (msg instanceof APIExpungeIAM2ProjectMsg) {
            handle((APIExpungeIAM2ProjectMsg) msg);
        } else if (msg instanceof APIRecoverIAM2ProjectMsg) {
            handle((APIRecoverIAM2ProjectMsg) msg);
        } else if (msg instanceof APISetIAM2ProjectRetirePolicyMsg) {
            handle((APISetIAM2ProjectRetirePolicyMsg) msg);
        } else if (msg instanceof APIAttachIAM2ProjectToIAM2OrganizationMsg) {
            handle((APIAttachIAM2ProjectToIAM2OrganizationMsg) msg);
        } else if (msg instanceof APIDetachIAM2ProjectFromIAM2OrganizationMsg) {
            handle((APIDetachIAM2ProjectFromIAM2OrganizationMsg) msg);
        } else if (msg instanceof APISetIAM2ProjectLoginExpiredMsg) {
            handle((APISetIAM2ProjectLoginExpiredMsg) msg);
        } else if (msg instanceof APIRemoveIAM2ProjectLoginExpiredMsg) {
            handle((APIRemoveIAM2ProjectLoginExpiredMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Publishes the event once every template has been tried, with the first error if any failed.
     */
    private void handle(APIAddResourceToIAM2ProjectMsg msg) {
        APIAddResourceToIAM2ProjectEvent evt = new APIAddResourceToIAM2ProjectEvent(msg.getId());

        addResourceToIAM2Project(msg, new Completion(msg) {
            @Override
            public void success() {
                bus.publish(evt);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                evt.setError(errorCode);
                bus.publish(evt);
            }
        });
    }

    /**
     * Sends one AddResourceToIAM2ProjectMsg per template and collects each created resource uuid.
     * A failed template does not stop the others; its error is added to the While's error list.
     */
    private void addResourceToIAM2Project(APIAddResourceToIAM2ProjectMsg msg, Completion completion) {
        // Synchronized because the reply callbacks add to it.
        List<Object> successfulResourceList = Collections.synchronizedList(new ArrayList<Object>());

        new While<>(msg.getResourceTemplates()).step((resourceTemplate, whileComp) -> {
            AddResourceToIAM2ProjectMsg amsg = new AddResourceToIAM2ProjectMsg();
            amsg.setResourceTemplate(resourceTemplate);
            // The project uuid is also the routing key, so each message reaches the node that
            // handles this project and arrives in handleLocalMessage there; the caller's session
            // account is passed along.
            amsg.setUuid(msg.getProjectUuid());
            amsg.setAccountUuid(msg.getSession().getAccountUuid());
            bus.makeTargetServiceIdByResourceUuid(amsg, "iam2", amsg.getUuid());
            bus.send(amsg, new CloudBusCallBack(whileComp) {
                @Override
                public void run(MessageReply reply) {
                    // Only successful replies are cast to AddResourceToIAM2ProjectReply to read
                    // the resource uuid.
                    if (!reply.isSuccess()) {
                        whileComp.addError(reply.getError());
                    } else {
                        successfulResourceList.add(((AddResourceToIAM2ProjectReply) reply).getResourceUUid());
                    }

                    whileComp.done();
                }
            });
        }, 10).run(new WhileDoneCompletion(completion) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                // Example: three templates with one failure end with that failure as the error,
                // while the two created resources stay and appear only in the warning.
                if (errorCodeList.getCauses().isEmpty()) {
                    completion.success();
                    return;
                }

                logger.warn(String.format("failed to add all resources to project[uuid:%s], added resources: %s",
                        self.getUuid(), successfulResourceList));
                completion.fail(errorCodeList.getCauses().get(0));
            }
        });

    }

    /**
     * Queued under the project's signature; the event is published on both outcomes before
     * chain.next().
     */
    private void handle(APIRemoveIAM2ProjectLoginExpiredMsg msg) {
        APIRemoveIAM2ProjectLoginExpiredEvent evt = new APIRemoveIAM2ProjectLoginExpiredEvent(msg.getId());

        thdf.chainSubmit(new ChainTask(msg) {
            @Override
            public String getSyncSignature() {
                return String.format("iam2-project-%s", self.getUuid());
            }

            @Override
            public void run(SyncTaskChain chain) {
                removeIAM2ProjectLoginExpired(msg, new Completion(chain) {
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
                return "";
            }
        });
    }

    /**
     * Removes the login-expired attribute named by the message's attribute uuid, running its
     * system-attribute remove action, then deletes the scheduler jobs through an operator that
     * carries only the project uuid. The attribute removal is not undone if the job deletion
     * fails.
     */
    public void removeIAM2ProjectLoginExpired(APIRemoveIAM2ProjectLoginExpiredMsg msg, Completion completion) {
        IAM2ProjectAttributeVO vo = dbf.findByUuid(msg.getAttributeUuid(), IAM2ProjectAttributeVO.class);
        removeAttribute(vo.toInventory());

        LoginExpiredSchedulerJobOperator delCretor = new LoginExpiredSchedulerJobOperator();
        delCretor.setResourceUuid(self.getUuid());
        delCretor.delete(new Completion(completion) {
            @Override
            public void success() {
                completion.success();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    /**
     * Parses the login-expired text into two schedules, then stores the text as an attribute and
     * creates an "add" job and a "cancel" job. All three steps are no-rollback flows, so a later
     * failure leaves earlier steps in place and fails the completion.
     */
    public void setIAM2ProjectLoginExpired(APISetIAM2ProjectLoginExpiredMsg msg, Completion completion) {
        // The policy is allow when the text contains "allow" anywhere, and rejection otherwise.
        Policy policy = msg.getLoginExpired().contains(Policy.allow.toString()) ? Policy.allow : Policy.rejection;
        // The text after the policy word is split on "to". Example: "allow A to B" gives crons ["
        // A ", " B"], so the add job uses B and the cancel job A; "rejection A to B" gives add A
        // and cancel B. String.split takes a regex, and both separators here are plain words.
        String[] crons = msg.getLoginExpired().split(policy.name())[1].split("to");
        String addLoginExpiredCron;
        String cancelLoginExpiredCron;
        if (Policy.allow == policy) {
            addLoginExpiredCron = crons[1].trim();
            cancelLoginExpiredCron = crons[0].trim();
        } else {
            addLoginExpiredCron = crons[0].trim();
            cancelLoginExpiredCron = crons[1].trim();
        }

        FlowChain chain = FlowChainBuilder.newShareFlowChain();
        chain.setName(String.format("create-iam2-project-%s-LoginExpired", self.getUuid()));

        chain.then(new ShareFlow() {
            @Override
            public void setup() {
                flow(new NoRollbackFlow() {
                    String __name__ = "add-login-expired-attribute";

                    @Override
                    public void run(FlowTrigger trigger, Map data) {
                        // The attribute value is the whole login-expired text, not the parsed
                        // schedules.
                        Attribute attribute = new Attribute(org.fenlario.iam2.attribute.project.LoginExpired.LOGIN_EXPIRED.getName(), msg.getLoginExpired());
                        addAttributeToIAM2Project(self.getUuid(), Collections.singletonList(attribute), new Completion(trigger) {
                            @Override
                            public void success() {
                                trigger.next();
                            }

                            @Override
                            public void fail(ErrorCode errorCode) {
                                trigger.fail(errorCode);
                            }
                        });
                    }
                });

                flow(new NoRollbackFlow() {
                    String __name__ = "create-login-expired-scheduler-jobs";

                    @Override
                    public void run(FlowTrigger trigger, Map data) {
                        createLoginExpiredJob("add", addLoginExpiredCron, trigger);
                    }
                });

                flow(new NoRollbackFlow() {
                    String __name__ = "create-login-expired-cancel-scheduler-job";

                    @Override
                    public void run(FlowTrigger trigger, Map data) {
                        createLoginExpiredJob("cancel", cancelLoginExpiredCron, trigger);
                    }
                });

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
     * Example: action "add" gives job type "addIAM2ProjectLoginExpired" and name
     * "add-iam2-<project uuid>-loginexpired". The job is owned by the initial system admin
     * account, and the trigger moves on or fails with the job creation's result.
     */
    private void createLoginExpiredJob(String action, String cron, FlowTrigger trigger) {
        LoginExpiredSchedulerJobOperator creator = new LoginExpiredSchedulerJobOperator();
        creator.setResourceUuid(self.getUuid());
        creator.setCron(cron);
        creator.setType(action + "IAM2ProjectLoginExpired");
        creator.setAccountUuid(org.fenlario.header.identity.AccountConstant.INITIAL_SYSTEM_ADMIN_UUID);
        creator.setName(String.format("%s-iam2-%s-loginexpired", action, self.getUuid()));
        creator.create(new Completion(trigger) {
            @Override
            public void success() {
                trigger.next();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                trigger.fail(errorCode);
            }
        });
    }

    /**
     * Queued under the project's signature; the event is published on both outcomes before
     * chain.next().
     */
    private void handle(APISetIAM2ProjectLoginExpiredMsg msg) {
        APISetIAM2ProjectLoginExpiredEvent evt = new APISetIAM2ProjectLoginExpiredEvent(msg.getId());

        thdf.chainSubmit(new ChainTask(msg) {
            @Override
            public String getSyncSignature() {
                return String.format("iam2-project-%s", self.getUuid());
            }

            @Override
            public void run(SyncTaskChain chain) {
                setIAM2ProjectLoginExpired(msg, new Completion(chain) {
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
                return "";
            }
        });
    }

    /**
     * When the project already has a retire-policy attribute, the event is published as a success
     * and the message's policy is not written, so this message never replaces an existing policy.
     */
    private void handle(APISetIAM2ProjectRetirePolicyMsg msg) {
        APISetIAM2ProjectRetirePolicyEvent evt = new APISetIAM2ProjectRetirePolicyEvent(msg.getId());
        IAM2ProjectAttributeVO vo = new SQLBatchWithReturn<IAM2ProjectAttributeVO>() {
            @Override
            protected IAM2ProjectAttributeVO scripts() {
                return sql("select attr from IAM2ProjectAttributeVO attr" +
                        " where attr.projectUuid = :projectUuid" +
                        " and attr.name = :name", IAM2ProjectAttributeVO.class)
                        .param("projectUuid", msg.getProjectUuid())
                        .param("name", Retire.RETIRE_POLICY.getName())
                        .find();
            }
        }.execute();

        if (vo != null) {
            bus.publish(evt);
            return;
        }

        Attribute attribute = new Attribute();
        attribute.setName(Retire.RETIRE_POLICY.getName());
        attribute.setValue(msg.getPolicy());
        // The new attribute goes through addAttributeToIAM2Project, so it is persisted on the
        // project's node and its system-attribute add action runs there.
        addAttributeToIAM2Project(msg.getProjectUuid(), Collections.singletonList(attribute), new Completion(msg) {
            @Override
            public void success() {
                bus.publish(evt);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                evt.setError(errorCode);
                bus.publish(evt);
            }
        });
    }

    /**
     * Allowed on a Deleted project; it sets Enabled whatever the previous state was and returns
     * the refreshed inventory.
     */
    private void handle(APIRecoverIAM2ProjectMsg msg) {
        self.setState(ProjectState.Enabled);
        self = dbf.updateAndRefresh(self);
        APIRecoverIAM2ProjectEvent evt = new APIRecoverIAM2ProjectEvent(msg.getId());
        evt.setInventory(self.toInventory());
        bus.publish(evt);
    }

    /**
     * Reloads first; a project already gone from the database counts as expunged, so a repeated
     * expunge succeeds.
     */
    private void expunge(Completion completion) {
        self = dbf.reload(self);
        if (self == null) {
            completion.success();
            return;
        }

        FlowChain chain = new SimpleFlowChain();
        chain.setName("expunge-project");
        // The flows run in chain order, and the row itself is removed last, after the virtual-ID
        // refs, organization refs and attributes. Each step written here is a no-rollback flow, so
        // a failure leaves earlier deletions in place and fails the completion.
        chain.then(new IAM2ProjectBase$28(this)).then(new IAM2ProjectBase$29(this)).then(new NoRollbackFlow() {
            String __name__ = "remove-virtual-ids-from-project";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                // Deletes all of the project's virtual-ID refs in one statement, without the
                // extensions or event used by the remove-virtual-IDs path.
                SQL.New(IAM2ProjectVirtualIDRefVO.class).eq(IAM2ProjectVirtualIDRefVO_.projectUuid, self.getUuid()).delete();
                trigger.next();
            }
        }).then(new NoRollbackFlow() {
            String __name__ = "remove-project-from-organizations";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                SQL.New(IAM2OrganizationProjectRefVO.class).eq(IAM2OrganizationProjectRefVO_.projectUuid, self.getUuid()).delete();
                trigger.next();
            }
        }).then(new NoRollbackFlow() {
            String __name__ = "remove-project-attributes";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                // Goes through removeAttributes so that system attributes run their remove actions
                // before their rows go.
                removeAttributes(self.getAttributes().stream().map(IAM2ProjectAttributeInventory::valueOf).collect(Collectors.toList()));
                trigger.next();
            }
        }).then(new IAM2ProjectBase$30(this)).then(new IAM2ProjectBase$31(this)).then(new NoRollbackFlow() {
            String __name__ = "remove-project-from-db";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                dbf.remove(self);
                trigger.next();
            }
        }).error(new FlowErrorHandler(completion) {
                    @Override
                    public void handle(ErrorCode errCode, Map data) {
                        completion.fail(errCode);
                    }
                }).done(new FlowDoneHandler(completion) {
            @Override
            public void handle(Map data) {
                completion.success();
            }
        }).start();
    }

    /**
     * Forwards as ExpungeIAM2ProjectMsg routed by project uuid, so expunge runs in the queue of
     * the node handling the project; the event carries the reply's error if any.
     */
    private void handle(APIExpungeIAM2ProjectMsg msg) {
        final APIExpungeIAM2ProjectEvent evt = new APIExpungeIAM2ProjectEvent(msg.getId());
        ExpungeIAM2ProjectMsg emsg = new ExpungeIAM2ProjectMsg();
        emsg.setUuid(msg.getUuid());
        bus.makeTargetServiceIdByResourceUuid(emsg, "iam2", emsg.getUuid());
        bus.send(emsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    evt.setError(reply.getError());
                }

                bus.publish(evt);
            }
        });
    }

    /**
     * The event object is handed to IAM2ProjectBase$35 before it is published, so anything set on
     * it there is part of what is sent.
     */
    private void handle(APIUpdateIAM2ProjectAttributeMsg msg) {
        APIUpdateIAM2ProjectAttributeEvent evt = new APIUpdateIAM2ProjectAttributeEvent(msg.getId());
        new IAM2ProjectBase$35(this, msg, evt).execute();

        bus.publish(evt);
    }

    /**
     * The event is always published without an error, because the stopper reports through a
     * NoErrorCompletion.
     */
    private void handle(APIStopAllResourcesInIAM2ProjectMsg msg) {
        new ResourceStopper().stopResources(getSelfInventory(),
                new NoErrorCompletion(msg) {
                    @Override
                    public void done() {
                        bus.publish(new APIStopAllResourcesInIAM2ProjectEvent(msg.getId()));
                    }
                });
    }

    private void handle(APICreateIAM2ProjectTemplateFromProjectMsg msg) {
        APICreateIAM2ProjectTemplateFromProjectEvent evt = new APICreateIAM2ProjectTemplateFromProjectEvent(msg.getId());
        // the woven copy's steps: attributes (zones left out) and quotas kept as a Template that create-from-template reads
        APICreateIAM2ProjectTemplateEvent tevt = new APICreateIAM2ProjectTemplateEvent(msg.getId());
        // tevt is filled during execute, and only its inventory is copied into the published
        // event.
        new IAM2ProjectBase$37(this, msg, tevt).execute();
        evt.setInventory(tevt.getInventory());

        bus.publish(evt);
    }

    /**
     * The system-attribute remove action runs before the row is deleted, inside the same batch.
     * Deletion is by attribute uuid; a uuid with no row deletes nothing.
     */
    final void removeAttribute(IAM2ProjectAttributeInventory inv) {
        new SQLBatch() {
            @Override
            protected void scripts() {
                if (SystemAttributes.isSystemAttribute(inv.getName())) {
                    SystemAttributes.takeActionAtRemove(inv, IAM2ProjectVO.class);
                }
                sql(IAM2ProjectAttributeVO.class).eq(IAM2AttributeAO_.uuid, inv.getUuid()).delete();
            }
        }.execute();
    }

    /**
     * Each inventory goes through removeAttribute inside one outer batch; an empty list does
     * nothing.
     */
    private void removeAttributes(List<IAM2ProjectAttributeInventory> invs) {
        new SQLBatch() {
            @Override
            protected void scripts() {
                invs.forEach(it -> removeAttribute(it));
            }
        }.execute();
    }

    private void handle(APIRemoveAttributesFromIAM2ProjectMsg msg) {
        // Only attributes that belong to this project and whose uuid is listed are removed; listed
        // uuids of other projects are ignored.
        List<IAM2ProjectAttributeInventory> invs = self.getAttributes().stream().filter(
                it -> msg.getAttributeUuids().contains(it.getUuid())
        ).map(IAM2ProjectAttributeInventory::valueOf).collect(Collectors.toList());
        removeAttributes(invs);

        // the attributes are removed locally; ask the other management nodes to drop them as well
        Collection<String> allMnIds = destinationMaker.getManagementNodesInHashRing();
        // Every node in the hash ring except this one gets the same inventories. A failed send is
        // recorded but the other nodes are still tried, and the local removal is not undone; the
        // event then carries the first error, if any.
        new While<>(allMnIds).each((mnId, compl) -> {
            if (mnId.equals(Platform.getManagementServerId())) {
                compl.done();
                return;
            }

            RemoveAttributesFromIAM2ProjectMsg rmsg = new RemoveAttributesFromIAM2ProjectMsg();
            rmsg.setAttributes(invs);
            rmsg.setUuid(self.getUuid());
            bus.makeServiceIdByManagementNodeId(rmsg, "iam2", mnId);
            bus.send(rmsg, new CloudBusCallBack(compl) {
                @Override
                public void run(MessageReply reply) {
                    if (!reply.isSuccess()) {
                        compl.addError(reply.getError());
                    }

                    compl.done();
                }
            });
        }).run(new WhileDoneCompletion(msg) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                APIRemoveAttributesFromIAM2ProjectEvent evt = new APIRemoveAttributesFromIAM2ProjectEvent(msg.getId());
                if (!errorCodeList.getCauses().isEmpty()) {
                    evt.setError(errorCodeList.getCauses().get(0));
                }
                bus.publish(evt);
            }
        });
    }

    /**
     * Runs removeAttributes with the sender's inventories, so system-attribute remove actions also
     * run on this node; a row already deleted matches no row here.
     */
    private void handle(RemoveAttributesFromIAM2ProjectMsg msg) {
        removeAttributes(msg.getAttributes());
        bus.reply(msg, new RemoveAttributesFromIAM2ProjectReply());
    }

    private void handle(APIAddAttributesToIAM2ProjectMsg msg) {
        APIAddAttributesToIAM2ProjectEvent evt = new APIAddAttributesToIAM2ProjectEvent(msg.getId());

        addAttributeToIAM2Project(msg.getProjectUuid(), msg.getAttributes(), new Completion(msg) {
            @Override
            public void success() {
                bus.publish(evt);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                evt.setError(errorCode);
                bus.publish(evt);
            }
        });
    }

    /**
     * Routes an AddAttributeToIAM2ProjectMsg by project uuid to the iam2 service and maps the
     * reply onto completion: its error on failure, success otherwise.
     */
    private void addAttributeToIAM2Project(String projectUuid, List<Attribute> attributes, Completion completion) {
        AddAttributeToIAM2ProjectMsg amsg = new AddAttributeToIAM2ProjectMsg();
        amsg.setAttributes(attributes);
        amsg.setUuid(projectUuid);
        bus.makeTargetServiceIdByResourceUuid(amsg, "iam2", amsg.getUuid());
        bus.send(amsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    completion.fail(reply.getError());
                } else {
                    completion.success();
                }
            }
        });
    }

    /**
     * Forwards to the internal remove message, routed by project uuid so it runs in that project's
     * queue; the event carries the reply's error if any.
     */
    private void handle(APIRemoveIAM2VirtualIDsFromProjectMsg msg) {
        APIRemoveIAM2VirtualIDsFromProjectEvent event = new APIRemoveIAM2VirtualIDsFromProjectEvent(msg.getId());
        RemoveIAM2VirtualIDsFromProjectMsg projectMsg = new RemoveIAM2VirtualIDsFromProjectMsg();
        projectMsg.setProjectUuid(msg.getProjectUuid());
        projectMsg.setVirtualIDUuids(msg.getVirtualIDUuids());
        bus.makeTargetServiceIdByResourceUuid(projectMsg, "iam2", projectMsg.getProjectUuid());
        bus.send(projectMsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    event.setError(reply.getError());
                }

                bus.publish(event);
            }
        });
    }

    /**
     * Forwards with the roles, which may be null; doAddIAM2VirtualIDsToProject turns a null list
     * into an empty one.
     */
    private void handle(APIAddIAM2VirtualIDsToProjectMsg msg) {
        APIAddIAM2VirtualIDsToProjectEvent event = new APIAddIAM2VirtualIDsToProjectEvent(msg.getId());
        AddIAM2VirtualIDsToProjectMsg projectMsg = new AddIAM2VirtualIDsToProjectMsg();
        projectMsg.setProjectUuid(msg.getProjectUuid());
        projectMsg.setRoleUuids(msg.getRoleUuids());
        projectMsg.setVirtualIDUuids(msg.getVirtualIDUuids());
        bus.makeTargetServiceIdByResourceUuid(projectMsg, "iam2", projectMsg.getProjectUuid());
        bus.send(projectMsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    event.setError(reply.getError());
                }
                bus.publish(event);
            }
        });

    }

    private void handle(APIUpdateIAM2ProjectMsg msg) {

        // Captured before any change, so the rollback of update-project-base-info can restore the
        // old name and description.
        IAM2ProjectInventory origin = getSelfInventory();

        FlowChain chain = new SimpleFlowChain();
        chain.setName(String.format("update-iam2-project-%s", msg.getProjectUuid()));
        // Runs first, with the message and the original inventory.
        chain.then(new IAM2ProjectBase$46(this, msg, origin));
        chain.then(new Flow() {
            String __name__ = "update-project-base-info";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                // Null fields are left as they are, so a message carrying only a description keeps
                // the current name.
                if (msg.getName() != null) {
                    self.setName(msg.getName());
                }
                if (msg.getDescription() != null) {
                    self.setDescription(msg.getDescription());
                }
                self = dbf.updateAndRefresh(self);
                trigger.next();
            }

            @Override
            public void rollback(FlowRollback trigger, Map data) {
                // Restores both fields from origin even if only one was changed.
                self.setName(origin.getName());
                self.setDescription(origin.getDescription());
                self = dbf.updateAndRefresh(self);
                trigger.rollback();
            }
        }).then(new NoRollbackFlow() {
            String __name__ = "after-update-project";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                logger.debug(String.format("updated iam2 project[uuid:%s]", msg.getProjectUuid()));
                trigger.next();
            }
        }).done(new FlowDoneHandler(msg) {
                    @Override
                    public void handle(Map data) {
                        // The published inventory is built from self after the refresh, so it
                        // shows the stored name and description.
                        APIUpdateIAM2ProjectEvent evt = new APIUpdateIAM2ProjectEvent(msg.getId());
                        evt.setInventory(getSelfInventory());
                        bus.publish(evt);
                    }
                })
                .error(new FlowErrorHandler(msg) {
                    @Override
                    public void handle(ErrorCode errCode, Map data) {
                        APIUpdateIAM2ProjectEvent evt = new APIUpdateIAM2ProjectEvent(msg.getId());
                        evt.setError(errCode);
                        bus.publish(evt);
                    }
                }).start();
    }

    /**
     * A project already in Deleted succeeds at once, without stopping its resources again.
     */
    private void deleteProject(Completion completion) {
        if (self.getState() == ProjectState.Deleted) {
            completion.success();
            return;
        }

        new ResourceStopper().stopResources(self.toInventory(), new NoErrorCompletion(completion) {
            @Override
            public void done() {
                // The state becomes Deleted once the stopper is done; a stop failure does not keep
                // it from being deleted.
                self.setState(ProjectState.Deleted);
                self = dbf.updateAndRefresh(self);
                completion.success();
            }
        });
    }

    private void handle(APIDeleteIAM2ProjectMsg msg) {
        APIDeleteIAM2ProjectEvent evt = new APIDeleteIAM2ProjectEvent(msg.getId());
        deleteProject(new Completion(msg) {
            @Override
            public void success() {
                bus.publish(evt);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                evt.setError(errorCode);
                bus.publish(evt);
            }
        });
    }

    /**
     * StateEvent.enable sets Enabled, and every other state event sets Disabled; the refreshed
     * inventory goes back in the event.
     */
    private void handle(APIChangeIAM2ProjectStateMsg msg) {
        if (msg.getStateEvent() == StateEvent.enable) {
            self.setState(ProjectState.Enabled);
        } else {
            self.setState(ProjectState.Disabled);
        }

        self = dbf.updateAndRefresh(self);
        APIChangeIAM2ProjectStateEvent evt = new APIChangeIAM2ProjectStateEvent(msg.getId());
        evt.setInventory(getSelfInventory());
        bus.publish(evt);
    }

    /**
     * Persists a new ref for the organization and project and publishes the event; no existing ref
     * is looked up first.
     */
    private void handle(APIAttachIAM2ProjectToIAM2OrganizationMsg msg) {
        APIAttachIAM2ProjectToIAM2OrganizationEvent event = new APIAttachIAM2ProjectToIAM2OrganizationEvent(msg.getId());
        IAM2OrganizationProjectRefVO refVO = new IAM2OrganizationProjectRefVO();
        refVO.setOrganizationUuid(msg.getOrganizationUuid());
        refVO.setProjectUuid(msg.getProjectUuid());
        dbf.persist(refVO);
        bus.publish(event);
    }

    /**
     * When no ref is found, the event is published as a success with nothing removed.
     */
    private void handle(APIDetachIAM2ProjectFromIAM2OrganizationMsg msg) {
        APIDetachIAM2ProjectFromIAM2OrganizationEvent event = new APIDetachIAM2ProjectFromIAM2OrganizationEvent(msg.getId());
        IAM2OrganizationProjectRefVO refVO = Q.New(IAM2OrganizationProjectRefVO.class)
                .eq(IAM2OrganizationProjectRefVO_.projectUuid, msg.getProjectUuid())
                .find();

        if (refVO == null) {
            bus.publish(event);
            return;
        }

        dbf.remove(refVO);
        bus.publish(event);
    }


    /**
     * Used by setIAM2ProjectLoginExpired; each constant's name is also the word on which the
     * login-expired text is split.
     */
    public enum Policy {
        allow,
        rejection
    }

    /**
     * The steps of IAM2ProjectBase$10 (whose completions are not in the repository), for adding
     * and for removing virtual IDs: every project extension in turn; the first failure fails the
     * flow.
     */
    private NoRollbackFlow projectExtensionsFlow(String name, BiConsumer<IAM2ProjectExtensionPoint, Completion> call) {
        return new NoRollbackFlow() {
            String __name__ = name;

            @Override
            public void run(FlowTrigger trigger, Map data) {
                // Each extension gets a Completion bound to the trigger. Success moves on to the
                // next extension, while a failure records its error and calls allDone, so the
                // remaining extensions are not called.
                new While<>(pluginRgty.getExtensionList(IAM2ProjectExtensionPoint.class)).each((ext, wc) -> call.accept(ext, new Completion(trigger) {
                    @Override
                    public void success() {
                        wc.done();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        wc.addError(errorCode);
                        wc.allDone();
                    }
                })).run(new WhileDoneCompletion(trigger) {
                    @Override
                    public void done(ErrorCodeList errorCodeList) {
                        // With no extensions registered, the error list is empty and the flow
                        // moves on.
                        if (errorCodeList.getCauses().isEmpty()) {
                            trigger.next();
                        } else {
                            trigger.fail(errorCodeList.getCauses().get(0));
                        }
                    }
                });
            }
        };
    }
}
