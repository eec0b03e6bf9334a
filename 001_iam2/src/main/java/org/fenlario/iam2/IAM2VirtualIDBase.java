/*
 * Processes every request aimed at one virtual ID and keeps its persisted record in self, which is
 * replaced with the refreshed copy after each write. handleMessage sends API messages and internal
 * messages to two separate dispatchers. API calls that add or remove attributes or roles become
 * internal messages. These are routed over the bus by the virtual ID's uuid, and the API event is
 * published when the reply returns. The internal handlers do the database work inside SQL batches
 * and call plugin extension points before or after it. Adding roles is queued on a per-virtual-ID
 * sync signature, while removing roles runs as a three-step flow chain.
 */
package org.fenlario.iam2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.persistence.TypedQuery;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.cloudbus.MessageSafe;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.core.db.SQLBatchWithReturn;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.SimpleFlowChain;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.identity.AccountConstant;
import org.fenlario.header.identity.SharedResourceVO;
import org.fenlario.header.identity.SharedResourceVO_;
import org.fenlario.header.identity.rbac.RBAC;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.iam2.api.APIAddAttributesToIAM2VirtualIDEvent;
import org.fenlario.iam2.api.APIAddAttributesToIAM2VirtualIDMsg;
import org.fenlario.iam2.api.APIAddRolesToIAM2VirtualIDEvent;
import org.fenlario.iam2.api.APIAddRolesToIAM2VirtualIDMsg;
import org.fenlario.iam2.api.APIChangeIAM2VirtualIDStateEvent;
import org.fenlario.iam2.api.APIChangeIAM2VirtualIDStateMsg;
import org.fenlario.iam2.api.APIChangeIAM2VirtualIDTypeEvent;
import org.fenlario.iam2.api.APIChangeIAM2VirtualIDTypeMsg;
import org.fenlario.iam2.api.APIDeleteIAM2VirtualIDEvent;
import org.fenlario.iam2.api.APIDeleteIAM2VirtualIDMsg;
import org.fenlario.iam2.api.APIGetIAM2ProjectsOfVirtualIDMsg;
import org.fenlario.iam2.api.APIGetIAM2ProjectsOfVirtualIDReply;
import org.fenlario.iam2.api.APIGetIAM2VirtualIDAPIPermissionMsg;
import org.fenlario.iam2.api.APIGetIAM2VirtualIDAPIPermissionReply;
import org.fenlario.iam2.api.APIRemoveAttributesFromIAM2VirtualIDEvent;
import org.fenlario.iam2.api.APIRemoveAttributesFromIAM2VirtualIDMsg;
import org.fenlario.iam2.api.APIRemoveRolesFromIAM2VirtualIDEvent;
import org.fenlario.iam2.api.APIRemoveRolesFromIAM2VirtualIDMsg;
import org.fenlario.iam2.api.APIUpdateIAM2VirtualIDAttributeEvent;
import org.fenlario.iam2.api.APIUpdateIAM2VirtualIDAttributeMsg;
import org.fenlario.iam2.api.APIUpdateIAM2VirtualIDEvent;
import org.fenlario.iam2.api.APIUpdateIAM2VirtualIDMsg;
import org.fenlario.iam2.api.Attribute;
import org.fenlario.iam2.attribute.SystemAttributes;
import org.fenlario.iam2.entity.AttributeType;
import org.fenlario.iam2.entity.IAM2AttributeAO_;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO_;
import org.fenlario.iam2.entity.IAM2ProjectInventory;
import org.fenlario.iam2.entity.IAM2ProjectVO;
import org.fenlario.iam2.entity.IAM2VirtualIDRoleRefVO;
import org.fenlario.iam2.entity.IAM2VirtualIDRoleRefVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeInventory;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDInventory;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;
import org.fenlario.iam2.entity.State;
import org.fenlario.iam2.entity.StateEvent;
import org.fenlario.iam2.message.AddAttributesToIAM2VirtualIDMsg;
import org.fenlario.iam2.message.AddAttributesToIAM2VirtualIDReply;
import org.fenlario.iam2.message.AddRolesToIAM2VirtualIDMsg;
import org.fenlario.iam2.message.AddRolesToIAM2VirtualIDReply;
import org.fenlario.iam2.message.DeleteIAM2VirtualIDMsg;
import org.fenlario.iam2.message.DeleteIAM2VirtualIDReply;
import org.fenlario.iam2.message.RemoveAttributesFromIAM2VirtualIDMsg;
import org.fenlario.iam2.message.RemoveAttributesFromIAM2VirtualIDReply;
import org.fenlario.iam2.message.RemoveRolesFromIAM2VirtualIDMsg;
import org.fenlario.iam2.message.RemoveRolesFromIAM2VirtualIDReply;
import org.fenlario.iam2.message.UpdateIAM2VirtualIDMsg;
import org.fenlario.iam2.message.UpdateIAM2VirtualIDReply;
import org.fenlario.iam2.rbac.IAM2RBACAPIRequestChecker;
import org.fenlario.identity.PasswordUpdateExtensionPoint;
import org.fenlario.tag.TagManager;
import org.fenlario.utils.Utils;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.utils.logging.CLogger;

/**
 * With preConstruction the fields below are autowired by type before the constructor body runs, so
 * instances created with new already have their collaborators.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class IAM2VirtualIDBase implements IAM2VirtualID {
    private static final CLogger logger = Utils.getLogger(IAM2VirtualIDBase.class);

    /**
     * Shared by all handlers; handlers that write reassign it to the result of updateAndRefresh or
     * reload so later reads and getSelfInventory see the stored values.
     */
    IAM2VirtualIDVO self;

    @Autowired
    CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private EventFacade evtf;
    @Autowired
    PluginRegistry pluginRgty;
    @Autowired
    private TagManager tagMgr;
    @Autowired
    private ThreadFacade thdf;

    /**
     * Chain tasks with the same signature run one after another; a virtual ID with uuid "abc" gets
     * "virtual-id-abc". Only the add-roles handler queues on it.
     */
    String syncThreadName;

    public IAM2VirtualIDBase(IAM2VirtualIDVO self) {
        this.self = self;
        syncThreadName = String.format("virtual-id-%s", self.getUuid());
    }

    /**
     * Built from the current self, so handlers call it only after refreshing self.
     */
    protected IAM2VirtualIDInventory getSelfInventory() {
        return IAM2VirtualIDInventory.valueOf(self);
    }

    @Override
    @MessageSafe
    public void handleMessage(Message msg) {
        if (msg instanceof APIMessage) {
            handleApiMessage((APIMessage) msg);
        } else {
            handleLocalMessage(msg);
        }
    }

    /**
     * Internal messages come from the API handlers below or from other services; anything not
     * matched is handed to the bus as unknown.
     */
    private void handleLocalMessage(Message msg) {
        if (msg instanceof DeleteIAM2VirtualIDMsg) {
            handle((DeleteIAM2VirtualIDMsg) msg);
        } else if (msg instanceof UpdateIAM2VirtualIDMsg) {
            handle((UpdateIAM2VirtualIDMsg) msg);
        } else if (msg instanceof AddAttributesToIAM2VirtualIDMsg) {
            handle((AddAttributesToIAM2VirtualIDMsg) msg);
        } else if (msg instanceof RemoveAttributesFromIAM2VirtualIDMsg) {
            handle((RemoveAttributesFromIAM2VirtualIDMsg) msg);
        } else if (msg instanceof AddRolesToIAM2VirtualIDMsg) {
            handle((AddRolesToIAM2VirtualIDMsg) msg);
        } else if (msg instanceof RemoveRolesFromIAM2VirtualIDMsg) {
            handle((RemoveRolesFromIAM2VirtualIDMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Runs the before-extensions, the row deletion and the after-extensions as three ordered
     * steps. Every extension gets a NoErrorCompletion and each loop calls trigger.next whatever
     * its ErrorCodeList holds, so the chain never calls trigger.fail itself. This handler is not
     * queued on syncThreadName, unlike the add-roles handler.
     */
    private void handle(RemoveRolesFromIAM2VirtualIDMsg msg) {
        RemoveRolesFromIAM2VirtualIDReply reply = new RemoveRolesFromIAM2VirtualIDReply();

        FlowChain chain = new SimpleFlowChain();
        chain.setName(String.format("remove-roles-from-iam2-virtual-id-of-account-%s", msg.getTargetAccountUuid()));
        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                // While visits the extensions in turn; the loop moves on only when an extension's
                // completion calls wc.done, and the debug line is logged after each call returns.
                new While<>(pluginRgty.getExtensionList(RemoveRolesFromVirtualIDExtensionPoint.class)).each((extp, wc) -> {
                    extp.beforeRemoveRolesFromVirtualID(msg.getRoleUuids(), msg.getVirtualIDUuid(), msg.getTargetAccountUuid(), msg.getOrganizationUuid(), new NoErrorCompletion(wc) {
                        @Override
                        public void done() {
                            wc.done();
                        }
                    });
                    logger.debug(String.format("beforeRemoveRolesFromIAM2VirtualID to RemoveRolesFromVirtualIDExtensionPoint list to %s for account[uuid:%s, projectUuid:%s]",
                            extp.getClass(), msg.getTargetAccountUuid(), msg.getProjectUuid()));
                }).run(new WhileDoneCompletion(trigger) {
                    @Override
                    public void done(ErrorCodeList errorCodeList) {
                        trigger.next();
                    }
                });
            }
        }).then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                // Target account and role list come from the message;
                // handle(APIRemoveRolesFromIAM2VirtualIDMsg) sets the account from the project or
                // the session.
                List<String> roleUuids = msg.getRoleUuids();
                logger.debug(String.format("removing roleUuids:[%s] from virtual ID[uuid:%s] of account[uuid:%s]",
                        roleUuids == null ? "" : String.join(",", roleUuids), msg.getVirtualIDUuid(),
                        msg.getTargetAccountUuid()));

                // A null or empty list skips the delete, but the flow still runs both extension
                // steps and replies with success.
                if (roleUuids != null && !roleUuids.isEmpty()) {
                    // The match needs virtual ID, target account and role uuid together. The same
                    // roles held by this virtual ID for another account are left in place.
                    // Example: roles [r1] for account A delete only the (r1, A) ref.
                    SQL.New(IAM2VirtualIDRoleRefVO.class)
                            .eq(IAM2VirtualIDRoleRefVO_.virtualIDUuid, msg.getVirtualIDUuid())
                            .eq(IAM2VirtualIDRoleRefVO_.targetAccountUuid, msg.getTargetAccountUuid())
                            .in(IAM2VirtualIDRoleRefVO_.roleUuid, roleUuids)
                            .delete();
                }

                data.put("roleUuids", roleUuids);
                trigger.next();
            }
        }).then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                // The after-hook receives only the virtual ID uuid, so an extension that needs the
                // removed roles or account must capture them in its before-hook.
                new While<>(pluginRgty.getExtensionList(RemoveRolesFromVirtualIDExtensionPoint.class)).each((extp, wc) -> {
                    extp.afterRemoveRolesFromVirtualID(msg.getVirtualIDUuid(), new NoErrorCompletion(wc) {
                        @Override
                        public void done() {
                            wc.done();
                        }
                    });

                    logger.debug(String.format("afterRemoveRolesFromVirtualID to RemoveRolesFromVirtualIDExtensionPoint list to %s for account[uuid:%s, projectUuid:%s]",
                            extp.getClass(), msg.getTargetAccountUuid(), msg.getProjectUuid()));
                }).run(new WhileDoneCompletion(trigger) {
                    @Override
                    public void done(ErrorCodeList errorCodeList) {
                        trigger.next();
                    }
                });
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                reply.setError(errCode);
                bus.reply(msg, reply);
            }
        }).done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                bus.reply(msg, reply);
            }
        }).start();
    }

    /**
     * Queued on syncThreadName so concurrent role additions for this virtual ID are serialized.
     * Both branches reply and then call chain.next. Leaving out chain.next would stall every later
     * task with the same signature.
     */
    private void handle(AddRolesToIAM2VirtualIDMsg msg) {
        AddRolesToIAM2VirtualIDReply reply = new AddRolesToIAM2VirtualIDReply();
        thdf.chainSubmit(new ChainTask(msg) {
            @Override
            public String getSyncSignature() {
                return syncThreadName;
            }

            @Override
            public void run(SyncTaskChain chain) {
                addRolesToIAM2VirtualID(msg, new Completion(chain) {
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
                return String.format("add-roles-to-iam2-virtual-id-%s", self.getUuid());
            }
        });
    }

    /**
     * Attributes are replaced only when the list is non-null. Every Customized attribute is
     * removed and the given list is added, while System-typed ones stay. A null list leaves
     * attributes untouched, and an empty list removes all Customized ones and adds none.
     */
    private void handle(UpdateIAM2VirtualIDMsg msg) {
        if (msg.getAttributes() != null) {
            List<String> attrUuids = Q.New(IAM2VirtualIDAttributeVO.class).select(IAM2AttributeAO_.uuid)
                    .eq(IAM2VirtualIDAttributeVO_.virtualIDUuid, msg.getUuid())
                    .eq(IAM2AttributeAO_.type, AttributeType.Customized)
                    .listValues();
            // removeAttributes looks uuids up in the cached self collection, which has not been
            // reloaded yet at this point.
            removeAttributes(attrUuids);
            addAttributes(msg.getAttributes());
        }

        // Reloaded before setting name and description, so the write applies to the current row
        // and not to the copy cached when this object was built.
        self = dbf.reload(self);
        if (msg.getName() != null) {
            self.setName(msg.getName());
        }
        if (msg.getDescription() != null) {
            self.setDescription(msg.getDescription());
        }
        self = dbf.updateAndRefresh(self);

        UpdateIAM2VirtualIDReply reply = new UpdateIAM2VirtualIDReply();
        bus.reply(msg, reply);
    }

    /**
     * Deletion runs first and the empty reply follows; an exception from the batch propagates
     * instead of producing a reply.
     */
    private void handle(DeleteIAM2VirtualIDMsg msg) {
        doDeleteIAM2VirtualID();
        DeleteIAM2VirtualIDReply reply = new DeleteIAM2VirtualIDReply();
        bus.reply(msg, reply);
    }

    /**
     * Only Staled blocks; Disabled and Enabled both pass. The check throws instead of replying, so
     * the caller's message handling carries the failure.
     */
    private void checkState() {
        if (self.getState().equals(State.Staled))
            throw new OperationFailureException(Platform.operr("Can not do operations, because Current virtualID[uuid:%s] is staled, please enable it", self.getUuid()));
    }

    /**
     * The reply is sent after execute returns; a failure inside the batch propagates as an
     * exception and no reply is sent here.
     */
    private void handle(RemoveAttributesFromIAM2VirtualIDMsg msg) {
        new SQLBatch() {
            @Override
            protected void scripts() {
                removeAttributes(msg.getAttributeUuids());
            }
        }.execute();

        bus.reply(msg, new RemoveAttributesFromIAM2VirtualIDReply());
    }

    /**
     * Same pattern as removal: one batch around addAttributes, then an empty success reply.
     */
    private void handle(AddAttributesToIAM2VirtualIDMsg msg) {
        new SQLBatch() {
            @Override
            protected void scripts() {
                addAttributes(msg.getAttributes());
            }
        }.execute();

        bus.reply(msg, new AddAttributesToIAM2VirtualIDReply());
    }

    /**
     * Updating, attribute and role messages run checkState first. State change, type change,
     * delete and the two queries skip it, so a Staled virtual ID can still be enabled or deleted.
     */
    private void handleApiMessage(APIMessage msg) {
        if (msg instanceof APIChangeIAM2VirtualIDStateMsg) {
            handle((APIChangeIAM2VirtualIDStateMsg) msg);
        } else if (msg instanceof APIChangeIAM2VirtualIDTypeMsg) {
            handle((APIChangeIAM2VirtualIDTypeMsg) msg);
        } else if (msg instanceof APIUpdateIAM2VirtualIDMsg) {
            checkState();
            handle((APIUpdateIAM2VirtualIDMsg) msg);
        } else if (msg instanceof APIDeleteIAM2VirtualIDMsg) {
            handle((APIDeleteIAM2VirtualIDMsg) msg);
        } else if (msg instanceof APIAddAttributesToIAM2VirtualIDMsg) {
            checkState();
            handle((APIAddAttributesToIAM2VirtualIDMsg) msg);
        } else if (msg instanceof APIRemoveAttributesFromIAM2VirtualIDMsg) {
            checkState();
            handle((APIRemoveAttributesFromIAM2VirtualIDMsg) msg);
        } else if (msg instanceof APIAddRolesToIAM2VirtualIDMsg) {
            checkState();
            handle((APIAddRolesToIAM2VirtualIDMsg) msg);
        } else if (msg instanceof APIRemoveRolesFromIAM2VirtualIDMsg) {
            checkState();
            handle((APIRemoveRolesFromIAM2VirtualIDMsg) msg);
        } else if (msg instanceof APIGetIAM2VirtualIDAPIPermissionMsg) {
            handle((APIGetIAM2VirtualIDAPIPermissionMsg) msg);
        } else if (msg instanceof APIGetIAM2ProjectsOfVirtualIDMsg) {
            handle((APIGetIAM2ProjectsOfVirtualIDMsg) msg);
        } else if (msg instanceof APIUpdateIAM2VirtualIDAttributeMsg) {
            checkState();
            handle((APIUpdateIAM2VirtualIDAttributeMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handle(APIUpdateIAM2VirtualIDAttributeMsg msg) {
       // Built from the API message id so the published event is matched to the request.
       APIUpdateIAM2VirtualIDAttributeEvent evt = new APIUpdateIAM2VirtualIDAttributeEvent(msg.getId());
       new IAM2VirtualIDBase$9(this, msg, evt).execute();
        bus.publish(evt);
    }

    /**
     * Collects projects joined directly through IAM2ProjectVirtualIDRefVO, then projects reached
     * through the virtual ID's groups. The second query excludes those already found. Example:
     * direct P1, group projects P1 and P2 gives [P1, P2].
     */
    private void handle(APIGetIAM2ProjectsOfVirtualIDMsg msg) {
        APIGetIAM2ProjectsOfVirtualIDReply reply = new APIGetIAM2ProjectsOfVirtualIDReply();

        List<IAM2ProjectVO> vos = SQL.New("select proj from IAM2ProjectVO proj, IAM2ProjectVirtualIDRefVO ref where proj.uuid = ref.projectUuid and ref.virtualIDUuid = :uuid", IAM2ProjectVO.class)
                .param("uuid", self.getUuid())
                .list();
        List<String> projectUuids = vos.stream().map(IAM2ProjectVO::getUuid).collect(Collectors.toList());

        String sql = "select proj from IAM2VirtualIDGroupRefVO  groupRef, IAM2ProjectVirtualIDGroupRefVO projectRef, IAM2ProjectVO proj where" +
                " groupRef.groupUuid = projectRef.groupUuid" +
                " and proj.uuid = projectRef.projectUuid" +
                " and groupRef.virtualIDUuid = :uuid";

        // The not-in clause and its parameter are added only when there are direct projects,
        // because an empty IN list is not valid in a JPQL query.
        if (!projectUuids.isEmpty()) {
            sql += " and proj.uuid not in (:projectUuids)";
        }

        TypedQuery<IAM2ProjectVO> q = dbf.getEntityManager().createQuery(sql, IAM2ProjectVO.class);
        q.setParameter("uuid", self.getUuid());

        if (!projectUuids.isEmpty()) {
            q.setParameter("projectUuids", projectUuids);
        }
        vos.addAll(q.getResultList());

        reply.setInventories(IAM2ProjectInventory.valueOf(vos));
        bus.reply(msg, reply);
    }

    /**
     * The checker returns a map from API class name to allowed. noPermission starts true and turns
     * false only if some permission in the result allows access, so an empty result means no
     * permission.
     */
    private void handle(APIGetIAM2VirtualIDAPIPermissionMsg msg) {
        Map<String, Boolean> ret = new IAM2RBACAPIRequestChecker().evalVirtualIDAPIPermission(msg.getSession(), self.getUuid());
        APIGetIAM2VirtualIDAPIPermissionReply reply = new APIGetIAM2VirtualIDAPIPermissionReply();
        reply.setNoPermission(true);
        Map<String, APIGetIAM2VirtualIDAPIPermissionReply.Permission> permissions = new HashMap<>();
        // Unless only the listed APIs are wanted, every entry from the checker is copied in first.
        // Later checks on the listed APIs then start from that value.
        if (!msg.isOnlyCheckParams()) {
            ret.forEach((String apiName, Boolean allow) -> {
                APIGetIAM2VirtualIDAPIPermissionReply.Permission permission = new APIGetIAM2VirtualIDAPIPermissionReply.Permission();
                permission.allow = allow;
                permissions.put(apiName, permission);
            });
        }

        // Each listed API is re-checked against its concrete body. Entries with no name, or names
        // the checker did not report, are skipped.
        if (msg.getApisToCheckList() != null) {
            msg.getApisToCheckList().forEach(struct -> {
                try {
                    if (struct.apiName == null || !ret.containsKey(struct.apiName)) {
                        return;
                    }

                    // The class is loaded without initialization and must be an APIMessage
                    // subclass. Any exception in this block is wrapped in CloudRuntimeException,
                    // which stops the remaining checks.
                    Class apiClass = Class.forName(struct.apiName, false, IAM2VirtualIDBase.class.getClassLoader());
                    if (!APIMessage.class.isAssignableFrom(apiClass)) {
                        throw new CloudRuntimeException(String.format("%s is not an API message", struct.apiName));
                    }

                    // The JSON body becomes a real message carrying the caller's session, so RBAC
                    // can judge the specific parameters and not just the API type.
                    APIMessage api = (APIMessage) JSONObjectUtil.rehashObject(struct.body, apiClass);
                    api.setSession(msg.getSession());
                    if (!ret.containsKey(api.getClass().getName())) {
                        return;
                    }

                    // A seeded entry is refined from its earlier value; otherwise the checker's
                    // value for the class is the starting point. Example: checker says true and
                    // RBAC rejects the body, so the entry becomes false.
                    APIGetIAM2VirtualIDAPIPermissionReply.Permission permission = permissions.get(struct.apiName);
                    if (permission != null) {
                        permission.allow = RBAC.checkAPIPermission(api, permission.allow);
                    } else {
                        permission = new APIGetIAM2VirtualIDAPIPermissionReply.Permission();
                        permission.allow = RBAC.checkAPIPermission(api, ret.get(api.getClass().getName()));
                    }
                    permissions.put(struct.apiName, permission);
                } catch (Exception e) {
                    throw new CloudRuntimeException(e);
                }
            });
        }

        // Any single allowed API clears noPermission.
        for (APIGetIAM2VirtualIDAPIPermissionReply.Permission p : permissions.values()) {
            if (p.allow) {
                reply.setNoPermission(false);
                break;
            }
        }
        reply.setPermissions(permissions);

        bus.reply(msg, reply);
    }

    /**
     * Resolves the account that holds the role refs. Without a project it is the caller's session
     * account; with one it is the account linked to that project. The delete matches on that
     * account.
     */
    private void handle(APIRemoveRolesFromIAM2VirtualIDMsg msg) {
        APIRemoveRolesFromIAM2VirtualIDEvent evt = new APIRemoveRolesFromIAM2VirtualIDEvent(msg.getId());

        String targetAccountUuid;
        if (msg.getProjectUuid() == null) {
            targetAccountUuid = msg.getSession().getAccountUuid();
        } else {
            targetAccountUuid = Q.New(IAM2ProjectAccountRefVO.class)
                    .select(IAM2ProjectAccountRefVO_.accountUuid)
                    .eq(IAM2ProjectAccountRefVO_.projectUuid, msg.getProjectUuid())
                    .findValue();
        }

        RemoveRolesFromIAM2VirtualIDMsg removeMsg = new RemoveRolesFromIAM2VirtualIDMsg();
        removeMsg.setTargetAccountUuid(targetAccountUuid);
        removeMsg.setVirtualIDUuid(msg.getVirtualIDUuid());
        removeMsg.setProjectUuid(msg.getProjectUuid());
        removeMsg.setRoleUuids(msg.getRoleUuids());
        // Routes by the virtual ID uuid so the instance owning this virtual ID handles the
        // removal.
        bus.makeTargetServiceIdByResourceUuid(removeMsg, "iam2", removeMsg.getVirtualIDUuid());
        // The event's success and error mirror the internal reply, and the event is published once
        // in either case.
        bus.send(removeMsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    evt.setSuccess(false);
                    evt.setError(reply.getError());
                } else {
                    evt.setSuccess(true);
                }

                bus.publish(evt);
            }
        });
    }

    /**
     * The account is resolved the same way as for removal, but here inside the internal handler. A
     * project overrides the account copied from the session.
     */
    private void addRolesToIAM2VirtualID(AddRolesToIAM2VirtualIDMsg msg, Completion completion) {
        // persists the role references and returns the account they belong to
        String targetAccountUuid = new SQLBatchWithReturn<String>() {
            @Override
            protected String scripts() {
                String accountUuid;
                if (msg.getProjectUuid() == null) {
                    accountUuid = msg.getAccountUuid();
                } else {
                    accountUuid = Q.New(IAM2ProjectAccountRefVO.class)
                            .select(IAM2ProjectAccountRefVO_.accountUuid)
                            .eq(IAM2ProjectAccountRefVO_.projectUuid, msg.getProjectUuid())
                            .findValue();
                }

                // One ref row per uuid, all persisted in this single batch; the returned account
                // is passed to the extensions below.
                for (String roleOrGroupUuid : msg.getRoleUuids()) {
                    IAM2VirtualIDRoleRefVO ref = new IAM2VirtualIDRoleRefVO();
                    ref.setTargetAccountUuid(accountUuid);
                    ref.setRoleUuid(roleOrGroupUuid);
                    ref.setVirtualIDUuid(msg.getVirtualIDUuid());
                    persist(ref);
                }

                return accountUuid;
            }
        }.execute();

        // Extensions run after the refs are committed. Only the first cause in the ErrorCodeList
        // fails the completion; otherwise it succeeds.
        new While<>(pluginRgty.getExtensionList(AddRolesToVirtualIDExtensionPoint.class)).each((ext, whileCompletion) -> {
            ext.afterAddRolesToVirtualID(msg.getRoleUuids(), msg.getVirtualIDUuid(), targetAccountUuid, msg.getOrganizationUuid(), new NoErrorCompletion(whileCompletion) {
                @Override
                public void done() {
                    whileCompletion.done();
                }
            });
        }).run(new WhileDoneCompletion(completion) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                if (!errorCodeList.getCauses().isEmpty()) {
                    completion.fail(errorCodeList.getCauses().get(0));
                } else {
                    completion.success();
                }
            }
        });
    }

    /**
     * The caller's session account is copied into the internal message; addRolesToIAM2VirtualID
     * replaces it when a project uuid is present.
     */
    private void handle(APIAddRolesToIAM2VirtualIDMsg msg) {
        APIAddRolesToIAM2VirtualIDEvent evt = new APIAddRolesToIAM2VirtualIDEvent(msg.getId());
        AddRolesToIAM2VirtualIDMsg addMsg = new AddRolesToIAM2VirtualIDMsg();
        addMsg.setAccountUuid(msg.getSession().getAccountUuid());
        addMsg.setProjectUuid(msg.getProjectUuid());
        addMsg.setRoleUuids(msg.getRoleUuids());
        addMsg.setVirtualIDUuid(msg.getVirtualIDUuid());
        bus.makeTargetServiceIdByResourceUuid(addMsg, "iam2", addMsg.getVirtualIDUuid());
        bus.send(addMsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    evt.setSuccess(false);
                    evt.setError(reply.getError());
                } else {
                    evt.setSuccess(true);
                }

                bus.publish(evt);
            }
        });
    }

    /**
     * For attributes whose name is a system attribute, the before-remove extensions and
     * SystemAttributes.takeActionAtRemove run first. The row is removed after them, inside the
     * same batch.
     */
    private void removeAttribute(IAM2VirtualIDAttributeVO vo) {
        new SQLBatch() {
            @Override
            protected void scripts() {
                if (SystemAttributes.isSystemAttribute(vo.getName())) {
                    IAM2VirtualIDAttributeInventory ivinv = IAM2VirtualIDAttributeInventory.valueOf(vo);
                    for (RemoveSystemVirtualIDAttributeExtension ext : pluginRgty.getExtensionList(RemoveSystemVirtualIDAttributeExtension.class)) {
                        ext.beforeRemoveAttribute(ivinv);
                    }

                    SystemAttributes.takeActionAtRemove(ivinv, IAM2VirtualIDVO.class);
                }

                remove(vo);
            }
        }.execute();
    }

    /**
     * Uuids are looked up only among self's cached attributes. A uuid that belongs to another
     * virtual ID, or is missing from the cached collection, is skipped without error. Null or
     * empty input returns before any batch.
     */
    final void removeAttributes(List<String> attrUuids) {
        if (attrUuids == null || attrUuids.isEmpty()) {
            return;
        }

        new SQLBatch() {
            @Override
            protected void scripts() {
                attrUuids.forEach(auuid -> {
                    Optional<IAM2VirtualIDAttributeVO> opt = self.getAttributes().stream().filter(attr -> auuid.equals(attr.getUuid())).findAny();
                    if (opt.isPresent()) {
                        IAM2VirtualIDAttributeVO vo = opt.get();
                        removeAttribute(vo);
                    }
                });
            }
        }.execute();
    }

    private void handle(APIRemoveAttributesFromIAM2VirtualIDMsg msg) {
        APIRemoveAttributesFromIAM2VirtualIDEvent evt = new APIRemoveAttributesFromIAM2VirtualIDEvent(msg.getId());
        RemoveAttributesFromIAM2VirtualIDMsg rmsg = new RemoveAttributesFromIAM2VirtualIDMsg();
        rmsg.setUuid(msg.getUuid());
        rmsg.setAttributeUuids(msg.getAttributeUuids());
        bus.makeTargetServiceIdByResourceUuid(rmsg, "iam2", rmsg.getUuid());
        bus.send(rmsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    evt.setSuccess(false);
                    evt.setError(reply.getError());
                } else {
                    evt.setSuccess(true);
                }

                bus.publish(evt);
            }
        });
    }

    /**
     * Each attribute gets a fresh uuid and this virtual ID as owner. It is persisted before the
     * system-attribute check, so takeActionAtAdd receives an inventory built from a stored row
     * marked System.
     */
    final void addAttributes(List<Attribute> attributes) {
        if (attributes == null || attributes.isEmpty()) {
            return;
        }

        new SQLBatch() {
            @Override
            protected void scripts() {
                attributes.forEach(attribute -> {
                    IAM2VirtualIDAttributeVO vo = new IAM2VirtualIDAttributeVO();
                    vo.setUuid(Platform.getUuid());
                    vo.setVirtualIDUuid(self.getUuid());
                    vo.setName(attribute.getName());
                    vo.setValue(attribute.getValue());
                    persist(vo);

                    // Only names recognized as system attributes get the System type here.
                    if (SystemAttributes.isSystemAttribute(vo.getName())) {
                        vo.setType(AttributeType.System);
                        SystemAttributes.takeActionAtAdd(IAM2VirtualIDAttributeInventory.valueOf(vo), IAM2VirtualIDVO.class);
                    }
                });
            }
        }.execute();
    }

    private void handle(APIAddAttributesToIAM2VirtualIDMsg msg) {
        APIAddAttributesToIAM2VirtualIDEvent evt = new APIAddAttributesToIAM2VirtualIDEvent(msg.getId());
        AddAttributesToIAM2VirtualIDMsg amsg = new AddAttributesToIAM2VirtualIDMsg();
        amsg.setUuid(msg.getUuid());
        amsg.setAttributes(msg.getAttributes());
        bus.makeTargetServiceIdByResourceUuid(amsg, "iam2", amsg.getUuid());
        bus.send(amsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    evt.setSuccess(false);
                    evt.setError(reply.getError());
                } else {
                    evt.setSuccess(true);
                }

                bus.publish(evt);
            }
        });
    }

    /**
     * Removes dependents before the virtual ID itself: read role, organization attribute,
     * shared-resource rows of this virtual ID, then each attribute. Attributes go through
     * removeAttribute so system-attribute hooks still run. The collection is cleared before self
     * is removed.
     */
    private void doDeleteIAM2VirtualID() {
        new SQLBatch(){
            @Override
            protected void scripts() {
                IAM2VirtualID.deleteReadRole(self.getUuid());
                IAM2VirtualID.deleteIAM2OrganizationAttribute(self.getUuid());
                sql(SharedResourceVO.class).eq(SharedResourceVO_.resourceUuid, self.getUuid())
                        .eq(SharedResourceVO_.resourceType, IAM2VirtualIDVO.class.getSimpleName())
                        .hardDelete();
                self.getAttributes().forEach(vo -> removeAttribute(vo));
                self.getAttributes().clear();
                remove(self);
            }
        }.execute();

        // Fired after the batch returns, using the uuid still held in the in-memory self.
        IAM2CanonicalEvents.IAM2VirtualIDDeletedData data = new IAM2CanonicalEvents.IAM2VirtualIDDeletedData();
        data.setVirtualID(self.getUuid());
        evtf.fire("/iam2/virtualID/delete", data);
    }

    /**
     * The API event is published once deletion completes; a thrown exception skips publishing
     * here.
     */
    private void handle(APIDeleteIAM2VirtualIDMsg msg) {
        doDeleteIAM2VirtualID();
        bus.publish(new APIDeleteIAM2VirtualIDEvent(msg.getId()));
    }

    /**
     * The type is written first and the extensions are called afterwards with the uuid. The event
     * carries the refreshed inventory. No state check is made.
     */
    private void handle(APIChangeIAM2VirtualIDTypeMsg msg) {
        self.setType(msg.getType());
        self = dbf.updateAndRefresh(self);

        for (ChangeIAM2VirtualIDTypeExtensionPoint ext : pluginRgty.getExtensionList(ChangeIAM2VirtualIDTypeExtensionPoint.class)) {
            ext.afterChangeIAM2VirtualIDTypeExtension(self.getUuid());
        }

        APIChangeIAM2VirtualIDTypeEvent evt = new APIChangeIAM2VirtualIDTypeEvent(msg.getId());
        evt.setInventory(getSelfInventory());
        bus.publish(evt);
    }

    private void handle(APIUpdateIAM2VirtualIDMsg msg) {
        // Allowed only for an admin session, or a session whose user uuid equals this virtual ID's
        // uuid.
        if (!AccountConstant.isAdminPermission(msg.getSession()) && !self.getUuid().equals(msg.getSession().getUserUuid())) {
            throw new OperationFailureException(Platform.operr("only admin and the virtual ID itself can do the update"));
        }

        // The old password is compared against the stored value only when the request carries one.
        if (msg.getOldPassword() != null && !msg.getOldPassword().equals(self.getPassword())) {
            throw new OperationFailureException(
                    Platform.operr("old password is not equal to the original password, cannot update the password of virtual ID[uuid:%s]",
                    msg.getVirtualIDUuid()
            ));
        }

        // Pre-update hooks see the current and the new password before anything is written, so a
        // hook that throws stops the whole update.
        if (msg.getPassword() != null) {
            for (PasswordUpdateExtensionPoint ext : pluginRgty.getExtensionList(PasswordUpdateExtensionPoint.class)) {
                ext.preUpdatePassword(msg.getVirtualIDUuid(), self.getPassword(), msg.getPassword());
            }
        }

        if (msg.getName() != null) {
            self.setName(msg.getName());
        }
        if (msg.getDescription() != null) {
            self.setDescription(msg.getDescription());
        }
        // Name, description and password are written in one updateAndRefresh; fields left null
        // keep their stored values.
        boolean passwordUpdated = false;
        if (msg.getPassword() != null) {
            self.setPassword(msg.getPassword());
            passwordUpdated = true;
        }
        self = dbf.updateAndRefresh(self);

        // After-hooks and removal of the password-not-changed system tag run only when a new
        // password was actually written.
        if (passwordUpdated) {
            for (PasswordUpdateExtensionPoint ext : pluginRgty.getExtensionList(PasswordUpdateExtensionPoint.class)) {
                ext.afterUpdatePassword(msg.getVirtualIDUuid(), self.getPassword());
            }

            tagMgr.deleteSystemTag(IAM2SystemTags.IAM2_VIRTUAL_ID_PASSWORD_NOT_CHANGED.getTagFormat(),
                    self.getUuid(), IAM2VirtualIDVO.class.getSimpleName(), true);
        }

        APIUpdateIAM2VirtualIDEvent evt = new APIUpdateIAM2VirtualIDEvent(msg.getId());
        evt.setInventory(getSelfInventory());
        bus.publish(evt);
    }

    /**
     * Any event other than enable sets Disabled. Enabling a Staled virtual ID moves it to Enabled.
     */
    private void handle(APIChangeIAM2VirtualIDStateMsg msg) {
        State origin = self.getState();
        if (msg.getStateEvent() == StateEvent.enable) {
            self.setState(State.Enabled);
        } else {
            self.setState(State.Disabled);
        }

        self = dbf.updateAndRefresh(self);

        // Fired even when the state did not change. For example, enable on an Enabled ID reports
        // Enabled to Enabled, with the single uuid in the list.
        IAM2CanonicalEvents.IAM2VirtualIDStateChangedData data = new IAM2CanonicalEvents.IAM2VirtualIDStateChangedData();
        data.setTo(self.getState());
        data.setFrom(origin);
        data.setVirtualIDUuids(Collections.singletonList(self.getUuid()));
        evtf.fire("/iam2/virtualIDs/state/changed", data);

        APIChangeIAM2VirtualIDStateEvent evt = new APIChangeIAM2VirtualIDStateEvent(msg.getId());
        evt.setInventory(getSelfInventory());
        bus.publish(evt);
    }
}
