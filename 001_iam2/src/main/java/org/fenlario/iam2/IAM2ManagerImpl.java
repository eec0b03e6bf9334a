/*
 * Serves the iam2 service's messages through a chain of instanceof checks that sends each known
 * request to its own handle method. Anything else is resolved by uuid to a virtual ID, project,
 * organization or group Base object, with the bus's unknown-message handling as the last resort.
 * Most handlers build a JoinPoint from a static part prepared at class load and run their body, a
 * static *_aroundBody method taking self, through AsyncSafeAspect's around advice. Creation and
 * login replies are produced by the numbered anonymous completions and jobs, and project creation
 * runs one four-step flow chain shared by the plain request and the template request. start()
 * fills the resource-factory map used by getIAM2ProjectResourceFactory and schedules a periodic
 * task that expunges projects left in Deleted state.
 */
package org.fenlario.iam2;

import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.cloudbus.MessageSafe;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.thread.PeriodicTask;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.AbstractService;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.identity.APILogInReply;
import org.fenlario.header.identity.GetCurrentUsernameMsg;
import org.fenlario.header.identity.GetCurrentUsernameReply;
import org.fenlario.header.identity.login.LogInMsg;
import org.fenlario.header.identity.role.RoleVO;
import org.fenlario.header.message.Message;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.iam2.api.*;
import org.fenlario.iam2.entity.*;
import org.fenlario.iam2.message.CreateIAM2OrganizationMsg;
import org.fenlario.iam2.message.CreateIAM2OrganizationReply;
import org.fenlario.iam2.message.CreateIAM2VirtualIDMsg;
import org.fenlario.iam2.message.CreateIAM2VirtualIDReply;
import org.fenlario.iam2.message.ExpungeIAM2ProjectMsg;
import org.fenlario.iam2.attribute.SystemAttributes;
import org.fenlario.iam2.project.template.Template;
import org.fenlario.tag.TagManager;
import org.fenlario.utils.Utils;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.utils.logging.CLogger;

/**
 * The "iam2" service. Creates organizations, virtual IDs, groups, projects and templates, logs in,
 * and hands every message of one project, virtual ID, organization or group to its Base object.
 * Its anonymous classes are the woven IAM2ManagerImpl$N files; handlers marked by a closure run
 * through AsyncSafeAspect as the login backends do.
 */
public class IAM2ManagerImpl extends AbstractService implements IAM2Manager {
    /**
     * Shared by the instance code and the static ExpungeDone class.
     */
    static final CLogger logger = Utils.getLogger(IAM2ManagerImpl.class);

    @Autowired
    CloudBus bus;
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    EventFacade evtf;
    @Autowired
    TagManager tagMgr;
    @Autowired
    PluginRegistry pluginRgty;
    @Autowired
    ThreadFacade thdf;

    /**
     * Keyed by each factory's getIAM2ResourceType(); start() fills it and allows only one factory
     * per type.
     */
    private final Map<String, IAM2ProjectResourceFactory> resourceFactories = new HashMap<>();

    /**
     * Join-point static parts, each built once by ajc$preClinit; every wrapped handler passes its
     * own part to Factory.makeJP.
     */
    private static JoinPoint.StaticPart ajc$tjp_0, ajc$tjp_1, ajc$tjp_5, ajc$tjp_6, ajc$tjp_7, ajc$tjp_8,
            ajc$tjp_9, ajc$tjp_10, ajc$tjp_11, ajc$tjp_12, ajc$tjp_13, ajc$tjp_14, ajc$tjp_15, ajc$tjp_16,
            ajc$tjp_17, ajc$tjp_18;

    static {
        // Runs at class load so every ajc$tjp field is set before the first handler builds a
        // JoinPoint from it.
        ajc$preClinit();
    }

    @Override
    public String getId() {
        return bus.makeLocalServiceId(SERVICE_ID);
    }

    @Override
    public boolean start() {
        for (IAM2ProjectResourceFactory f : pluginRgty.getExtensionList(IAM2ProjectResourceFactory.class)) {
            // put returns the previous factory for that type, which is how a duplicate is
            // detected.
            IAM2ProjectResourceFactory old = resourceFactories.put(f.getIAM2ResourceType(), f);
            // A second factory for the same type stops start() with a RuntimeException naming both
            // classes, rather than one silently replacing the other.
            if (old != null) {
                throw new RuntimeException(String.format("duplicate IAM2ProjectResourceFactory[%s, %s] for type[%s]",
                        old.getClass(), f.getClass(), f.getIAM2ResourceType()));
            }
        }
        // Scheduled only after the factory map is complete.
        thdf.submitPeriodicTask(new ExpungeTask());
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    @Override
    public IAM2ProjectResourceFactory getIAM2ProjectResourceFactory(String prType) {
        IAM2ProjectResourceFactory f = resourceFactories.get(prType);
        // A type no factory registered gives an argument error rather than a null return.
        if (f == null) {
            throw new OperationFailureException(Platform.argerr("no IAM2ProjectResourceFactory for resource type[%s]", prType));
        }
        return f;
    }

    @Override
    @MessageSafe
    public void handleMessage(Message msg) {
        // Exact request types are tested first; a message matching none of them falls to
        // passThrough, which routes by the resource interface it implements.
        if (msg instanceof GetCurrentUsernameMsg) {
            handle((GetCurrentUsernameMsg) msg);
        } else if (msg instanceof CreateIAM2OrganizationMsg) {
            handle((CreateIAM2OrganizationMsg) msg);
        } else if (msg instanceof CreateIAM2VirtualIDMsg) {
            handle((CreateIAM2VirtualIDMsg) msg);
        } else if (msg instanceof APILoginIAM2PlatformMsg) {
            handle((APILoginIAM2PlatformMsg) msg);
        } else if (msg instanceof APIBatchCreateIAM2VirtualIDFromConfigFileMsg) {
            handle((APIBatchCreateIAM2VirtualIDFromConfigFileMsg) msg);
        } else if (msg instanceof APICheckIAM2VirtualIDConfigFileMsg) {
            handle((APICheckIAM2VirtualIDConfigFileMsg) msg);
        } else if (msg instanceof APICreateIAM2VirtualIDGroupMsg) {
            handle((APICreateIAM2VirtualIDGroupMsg) msg);
        } else if (msg instanceof APIRemoveIAM2VirtualIDsFromProjectsMsg) {
            handle((APIRemoveIAM2VirtualIDsFromProjectsMsg) msg);
        } else if (msg instanceof APIRemoveIAM2VirtualIDGroupFromProjectsMsg) {
            handle((APIRemoveIAM2VirtualIDGroupFromProjectsMsg) msg);
        } else if (msg instanceof APIAddIAM2VirtualIDsToProjectsMsg) {
            handle((APIAddIAM2VirtualIDsToProjectsMsg) msg);
        } else if (msg instanceof APIAddIAM2VirtualIDGroupToProjectsMsg) {
            handle((APIAddIAM2VirtualIDGroupToProjectsMsg) msg);
        } else if (msg instanceof APICheckIAM2OrganizationAvailabilityMsg) {
            handle((APICheckIAM2OrganizationAvailabilityMsg) msg);
        } else if (msg instanceof APICreateIAM2ProjectTemplateMsg) {
            handle((APICreateIAM2ProjectTemplateMsg) msg);
        } else if (msg instanceof APIUpdateIAM2ProjectTemplateMsg) {
            handle((APIUpdateIAM2ProjectTemplateMsg) msg);
        } else if (msg instanceof APIDeleteIAM2ProjectTemplateMsg) {
            handle((APIDeleteIAM2ProjectTemplateMsg) msg);
        } else if (msg instanceof APICreateIAM2ProjectFromTemplateMsg) {
            handle((APICreateIAM2ProjectFromTemplateMsg) msg);
        } else if (msg instanceof APILoginIAM2VirtualIDMsg) {
            handle((APILoginIAM2VirtualIDMsg) msg);
        } else if (msg instanceof APIGetIAM2SystemAttributesMsg) {
            handle((APIGetIAM2SystemAttributesMsg) msg);
        } else if (msg instanceof APILoginIAM2ProjectMsg) {
            handle((APILoginIAM2ProjectMsg) msg);
        } else if (msg instanceof APICreateIAM2OrganizationMsg) {
            handle((APICreateIAM2OrganizationMsg) msg);
        } else if (msg instanceof APICreateIAM2ProjectMsg) {
            handle((APICreateIAM2ProjectMsg) msg);
        } else if (msg instanceof APICreateIAM2VirtualIDMsg) {
            handle((APICreateIAM2VirtualIDMsg) msg);
        } else {
            passThrough(msg);
        }
    }

    // Same order as IAM2ApiInterceptor.setServiceId: virtual ID, project, organization, then group.
    private void passThrough(Message msg) {
        // A message implementing several of these interfaces is routed by the first match in this
        // chain.
        if (msg instanceof VirtualIDMessage) {
            String uuid = ((VirtualIDMessage) msg).getVirtualIDUuid();
            // A new Base object is built for each message from the row read now; no Base instance
            // is kept between messages.
            IAM2VirtualIDVO vo = dbf.findByUuid(uuid, IAM2VirtualIDVO.class);
            // A missing row is answered with an operation error instead of being dispatched.
            if (vo == null) {
                notFound(msg, "virtual ID", uuid);
            } else {
                new IAM2VirtualIDBase(vo).handleMessage(msg);
            }
        } else if (msg instanceof ProjectMessage) {
            String uuid = ((ProjectMessage) msg).getProjectUuid();
            IAM2ProjectVO vo = dbf.findByUuid(uuid, IAM2ProjectVO.class);
            if (vo == null) {
                notFound(msg, "project", uuid);
            } else {
                new IAM2ProjectBase(vo).handleMessage(msg);
            }
        } else if (msg instanceof OrganizationMessage) {
            String uuid = ((OrganizationMessage) msg).getOrganizationUuid();
            IAM2OrganizationVO vo = dbf.findByUuid(uuid, IAM2OrganizationVO.class);
            if (vo == null) {
                notFound(msg, "organization", uuid);
            } else {
                new IAM2OrganizationBase(vo).handleMessage(msg);
            }
        } else if (msg instanceof GroupMessage) {
            String uuid = ((GroupMessage) msg).getGroupUuid();
            IAM2VirtualIDGroupVO vo = dbf.findByUuid(uuid, IAM2VirtualIDGroupVO.class);
            if (vo == null) {
                notFound(msg, "virtual ID group", uuid);
            } else {
                new IAM2VirtualIDGroupBase(vo).handleMessage(msg);
            }
        } else {
            // Messages tied to none of the four resource kinds get the bus's standard
            // unknown-message handling.
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void notFound(Message msg, String what, String uuid) {
        // The error names the resource kind and uuid, e.g. "unable to find the IAM2
        // project[uuid:X], it may have been deleted".
        bus.replyErrorByMessageType(msg, Platform.operr("unable to find the IAM2 %s[uuid:%s], it may have been deleted", what, uuid));
    }

    /**
     * Calls AsyncSafeAspect's around advice directly on the aspect singleton, with the closure and
     * the JoinPoint built by the calling handler.
     */
    private void safe(AroundClosure closure, JoinPoint point) {
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(closure, point);
    }

    private void handle(GetCurrentUsernameMsg msg) {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, msg);
        // The argument array holds this, msg and the join point, in the parameter order of
        // handle_aroundBody0.
        safe(new IAM2ManagerImpl$AjcClosure1(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody0(IAM2ManagerImpl self, GetCurrentUsernameMsg msg, JoinPoint point) {
        GetCurrentUsernameReply reply = new GetCurrentUsernameReply();
        // The message's user uuid is looked up as a virtual ID.
        IAM2VirtualIDVO vid = self.dbf.findByUuid(msg.getUserUuid(), IAM2VirtualIDVO.class);
        // An unknown uuid gives a reply with a null username, not an error.
        reply.setUsername(vid == null ? null : vid.getName());
        self.bus.reply(msg, reply);
    }

    private void handle(CreateIAM2OrganizationMsg msg) {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, msg);
        safe(new IAM2ManagerImpl$AjcClosure3(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody2(IAM2ManagerImpl self, CreateIAM2OrganizationMsg msg, JoinPoint point) {
        CreateIAM2OrganizationReply reply = new CreateIAM2OrganizationReply();
        // Completion $1 holds the reply for this message, so success and fail both answer through
        // it.
        ReturnValueCompletion<IAM2OrganizationInventory> completion = new IAM2ManagerImpl$1(self, msg, new AsyncBackup[0], reply, msg);
        IAM2OrganizationInventory inv;
        try {
            // $2 creates the organization synchronously; only OperationFailureException is caught
            // here, and other runtime exceptions propagate to the advice.
            inv = new IAM2ManagerImpl$2(self, msg).execute();
        } catch (OperationFailureException e) {
            completion.fail(e.getErrorCode());
            // Returning keeps success from also being called after fail.
            return;
        }
        completion.success(inv);
    }

    private void handle(CreateIAM2VirtualIDMsg msg) {
        // No join point is built here: the advice is applied inside doCreateIAM2VirtualID, and $3
        // carries the reply for this message.
        doCreateIAM2VirtualID(msg, new IAM2ManagerImpl$3(this, msg, new AsyncBackup[0], new CreateIAM2VirtualIDReply(), msg));
    }

    private void handle(APILoginIAM2PlatformMsg msg) {
        LogInMsg lmsg = new LogInMsg();
        // Platform login sends only the operator's session, with no username or password; $4
        // handles the login reply.
        lmsg.setLoginType("IAM2_PLATFORM");
        lmsg.setOperatorSession(msg.getSession());
        // Targets the login service on this node.
        bus.makeLocalServiceId(lmsg, LogInMsg.SERVICE_ID);
        bus.send(lmsg, new IAM2ManagerImpl$4(this, msg, new AsyncBackup[0], msg));
    }

    private void handle(APIBatchCreateIAM2VirtualIDFromConfigFileMsg msg) {
        // Completion $21 receives the checked list and this request's event; parse and check
        // failures both fail it before any virtual ID is created.
        ReturnValueCompletion<List<CreateIAM2VirtualIDInfo>> completion = new IAM2ManagerImpl$21(this, msg, new AsyncBackup[0], msg,
                new APIBatchCreateIAM2VirtualIDFromConfigFileEvent(msg.getId()));
        List<CreateIAM2VirtualIDInfo> infos;
        try {
            infos = parseConfigFile(msg.getVirtualIDInfos());
        } catch (OperationFailureException e) {
            completion.fail(e.getErrorCode());
            return;
        }
        List<ErrorResult> errors = checkInfos(infos);
        if (!errors.isEmpty()) {
            completion.fail(Platform.argerr("invalid virtual ID config file: %s", JSONObjectUtil.toJsonString(errors)));
            return;
        }
        completion.success(infos);
    }

    /**
     * Same parsing and checks as the batch create, but it only reports: the reply carries the
     * per-entry results, empty when all entries pass, or the parse error, and nothing is created.
     */
    private void handle(APICheckIAM2VirtualIDConfigFileMsg msg) {
        APICheckIAM2VirtualIDConfigFileReply reply = new APICheckIAM2VirtualIDConfigFileReply();
        try {
            reply.setResults(checkInfos(parseConfigFile(msg.getVirtualIDInfos())));
        } catch (OperationFailureException e) {
            reply.setError(e.getErrorCode());
        }
        bus.reply(msg, reply);
    }

    // The file is base64 of a JSON array of {name, password, description, attributes}.
    private List<CreateIAM2VirtualIDInfo> parseConfigFile(String content) {
        List<CreateIAM2VirtualIDInfo> infos;
        try {
            // A null content throws NullPointerException at trim() and bad base64 throws
            // IllegalArgumentException; both are RuntimeExceptions, so the catch below turns them
            // into an argument error.
            String json = new String(Base64.getDecoder().decode(content.trim()), StandardCharsets.UTF_8);
            // Arrays.asList returns a fixed-size list backed by the parsed array.
            infos = Arrays.asList(JSONObjectUtil.toObject(json, CreateIAM2VirtualIDInfo[].class));
        } catch (RuntimeException e) {
            throw new OperationFailureException(Platform.argerr("cannot parse the virtual ID config file: %s", e.getMessage()));
        }
        // Checked outside the try so this error is not rewrapped as a parse error; a file with
        // exactly max entries passes.
        long max = IAM2GlobalConfig.PROJECT_MAXIMUM_NUMBER_OF_IMPORTED_USERS.value(Long.class);
        if (infos.size() > max) {
            throw new OperationFailureException(Platform.argerr("the config file has %s virtual IDs, more than the maximum %s", infos.size(), max));
        }
        return infos;
    }

    /**
     * Returns one ErrorResult per bad entry, with a 1-based line number. Each entry gets at most
     * one reason, tried in order: missing or empty name or password, the reserved name admin in
     * any case, then a name repeated earlier in the file or already stored.
     */
    private List<ErrorResult> checkInfos(List<CreateIAM2VirtualIDInfo> infos) {
        List<ErrorResult> errors = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < infos.size(); i++) {
            CreateIAM2VirtualIDInfo info = infos.get(i);
            String reason = null;
            if (info.getName() == null || info.getName().isEmpty() || info.getPassword() == null || info.getPassword().isEmpty()) {
                reason = "name and password are required";
            } else if ("admin".equalsIgnoreCase(info.getName())) {
                reason = "admin is a reserved name";
            } else if (names.contains(info.getName()) || Q.New(IAM2VirtualIDVO.class).eq(IAM2VirtualIDVO_.name, info.getName()).isExists()) {
                reason = String.format("duplicate virtualID name[%s]", info.getName());
            }
            names.add(info.getName());
            if (reason != null) {
                ErrorResult r = new ErrorResult();
                r.setLine(i + 1);
                r.setName(info.getName());
                r.setError(reason);
                errors.add(r);
            }
        }
        return errors;
    }

    /**
     * Creates each entry in order through the synchronous doCreateIAM2VirtualID. An exception ends
     * the loop, and entries created before it stay created.
     */
    void batchCreateIAM2VirtualIDFromConfigFile(List<CreateIAM2VirtualIDInfo> infos, String accountUuid) {
        for (CreateIAM2VirtualIDInfo info : infos) {
            CreateIAM2VirtualIDMsg cmsg = new CreateIAM2VirtualIDMsg();
            cmsg.setName(info.getName());
            cmsg.setPassword(info.getPassword());
            cmsg.setDescription(info.getDescription());
            cmsg.setAttributes(info.getAttributes());
            cmsg.setAccountUuid(accountUuid);
            // No resource uuid is set, so each virtual ID gets a new uuid from Platform.getUuid.
            doCreateIAM2VirtualID(cmsg);
        }
    }

    private void handle(APICreateIAM2VirtualIDGroupMsg msg) {
        JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this, msg);
        safe(new IAM2ManagerImpl$AjcClosure11(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody10(IAM2ManagerImpl self, APICreateIAM2VirtualIDGroupMsg msg, JoinPoint point) {
        APICreateIAM2VirtualIDGroupEvent evt = new APICreateIAM2VirtualIDGroupEvent(msg.getId());
        // $5 fills the event synchronously; an exception skips the publish below and propagates to
        // the advice.
        new IAM2ManagerImpl$5(self, msg, evt).execute();
        self.bus.publish(evt);
    }

    private void handle(APIRemoveIAM2VirtualIDsFromProjectsMsg msg) {
        JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this, msg);
        safe(new IAM2ManagerImpl$AjcClosure13(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody12(IAM2ManagerImpl self, APIRemoveIAM2VirtualIDsFromProjectsMsg msg, JoinPoint point) {
        // Hands task $6 to thdf.syncSubmit; no event is published in this method.
        self.thdf.syncSubmit(new IAM2ManagerImpl$6(self, msg));
    }

    private void handle(APIRemoveIAM2VirtualIDGroupFromProjectsMsg msg) {
        JoinPoint point = Factory.makeJP(ajc$tjp_7, this, this, msg);
        safe(new IAM2ManagerImpl$AjcClosure15(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody14(IAM2ManagerImpl self, APIRemoveIAM2VirtualIDGroupFromProjectsMsg msg, JoinPoint point) {
        // The event is published only after $7 returns normally.
        new IAM2ManagerImpl$7(self, msg).execute();
        self.bus.publish(new APIRemoveIAM2VirtualIDGroupFromProjectsEvent(msg.getId()));
    }

    private void handle(APIAddIAM2VirtualIDsToProjectsMsg msg) {
        JoinPoint point = Factory.makeJP(ajc$tjp_8, this, this, msg);
        safe(new IAM2ManagerImpl$AjcClosure17(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody16(IAM2ManagerImpl self, APIAddIAM2VirtualIDsToProjectsMsg msg, JoinPoint point) {
        self.thdf.syncSubmit(new IAM2ManagerImpl$8(self, msg));
    }

    private void handle(APIAddIAM2VirtualIDGroupToProjectsMsg msg) {
        JoinPoint point = Factory.makeJP(ajc$tjp_9, this, this, msg);
        safe(new IAM2ManagerImpl$AjcClosure19(new Object[]{this, msg, point}), point);
    }

    // Links each group to each project; roles are given to the group inside the project's account.
    static final void handle_aroundBody18(IAM2ManagerImpl self, APIAddIAM2VirtualIDGroupToProjectsMsg msg, JoinPoint point) {
        for (APIAddIAM2VirtualIDGroupToProjectsMsg.IAM2ProjectRoleRefStruct s : msg.getStructs()) {
            // Looked up once per struct and used as the target account of every role ref made for
            // that project.
            String accountUuid = Q.New(IAM2ProjectAccountRefVO.class).select(IAM2ProjectAccountRefVO_.accountUuid)
                    .eq(IAM2ProjectAccountRefVO_.projectUuid, s.getProjectUuid()).findValue();
            for (String groupUuid : s.getGroupUuids()) {
                // The project-group link is created only when absent, so repeating the request
                // adds no second link.
                if (!Q.New(IAM2ProjectVirtualIDGroupRefVO.class).eq(IAM2ProjectVirtualIDGroupRefVO_.projectUuid, s.getProjectUuid())
                        .eq(IAM2ProjectVirtualIDGroupRefVO_.groupUuid, groupUuid).isExists()) {
                    IAM2ProjectVirtualIDGroupRefVO ref = new IAM2ProjectVirtualIDGroupRefVO();
                    ref.setProjectUuid(s.getProjectUuid());
                    ref.setGroupUuid(groupUuid);
                    self.dbf.persist(ref);
                }
                // With no role list the group is only linked to the project.
                if (s.getRoleUuids() == null) {
                    continue;
                }
                for (String roleUuid : s.getRoleUuids()) {
                    // A role ref is keyed by group, role and target account together, so the same
                    // group and role hold separate refs per project account; e.g. group G with
                    // role R in projects whose accounts are A1 and A2 gets two refs.
                    if (Q.New(IAM2VirtualIDGroupRoleRefVO.class).eq(IAM2VirtualIDGroupRoleRefVO_.groupUuid, groupUuid)
                            .eq(IAM2VirtualIDGroupRoleRefVO_.roleUuid, roleUuid)
                            .eq(IAM2VirtualIDGroupRoleRefVO_.targetAccountUuid, accountUuid).isExists()) {
                        continue;
                    }
                    IAM2VirtualIDGroupRoleRefVO rref = new IAM2VirtualIDGroupRoleRefVO();
                    rref.setGroupUuid(groupUuid);
                    rref.setRoleUuid(roleUuid);
                    rref.setTargetAccountUuid(accountUuid);
                    self.dbf.persist(rref);
                }
            }
        }
        // Published only after every struct has been processed.
        self.bus.publish(new APIAddIAM2VirtualIDGroupToProjectsEvent(msg.getId()));
    }

    private void handle(APICheckIAM2OrganizationAvailabilityMsg msg) {
        JoinPoint point = Factory.makeJP(ajc$tjp_10, this, this, msg);
        safe(new IAM2ManagerImpl$AjcClosure21(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody20(IAM2ManagerImpl self, APICheckIAM2OrganizationAvailabilityMsg msg, JoinPoint point) {
        APICheckIAM2OrganizationAvailabilityReply reply = new APICheckIAM2OrganizationAvailabilityReply();
        // Available means at least one organization is in Enabled state; with no organizations at
        // all the answer is false.
        reply.setAvailable(Q.New(IAM2OrganizationVO.class).eq(IAM2OrganizationVO_.state, State.Enabled).isExists());
        self.bus.reply(msg, reply);
    }

    private void handle(APICreateIAM2ProjectTemplateMsg msg) {
        JoinPoint point = Factory.makeJP(ajc$tjp_11, this, this, msg);
        safe(new IAM2ManagerImpl$AjcClosure23(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody22(IAM2ManagerImpl self, APICreateIAM2ProjectTemplateMsg msg, JoinPoint point) {
        APICreateIAM2ProjectTemplateEvent evt = new APICreateIAM2ProjectTemplateEvent(msg.getId());
        // The event is published only if $9 returns normally.
        new IAM2ManagerImpl$9(self, msg, evt).execute();
        self.bus.publish(evt);
    }

    private void handle(APIUpdateIAM2ProjectTemplateMsg msg) {
        APIUpdateIAM2ProjectTemplateEvent evt = new APIUpdateIAM2ProjectTemplateEvent(msg.getId());
        // An unknown template uuid is reported on the event rather than thrown.
        IAM2ProjectTemplateVO vo = dbf.findByUuid(msg.getUuid(), IAM2ProjectTemplateVO.class);
        if (vo == null) {
            evt.setError(Platform.operr("unable to find the IAM2 project template[uuid:%s]", msg.getUuid()));
            bus.publish(evt);
            return;
        }
        // Name and description change only when given; a null keeps the stored value.
        if (msg.getName() != null) {
            vo.setName(msg.getName());
        }
        if (msg.getDescription() != null) {
            vo.setDescription(msg.getDescription());
        }
        // The stored template JSON is decoded, attributes and quota are each replaced whole when
        // given, and the result is re-encoded even when neither changed.
        Template t = Template.fromJSON(vo.getTemplate());
        if (msg.getAttributes() != null) {
            t.setAttributes(msg.getAttributes());
        }
        if (msg.getQuota() != null) {
            t.setQuota(msg.getQuota());
        }
        vo.setTemplate(t.toJSON());
        // The event carries the row as refreshed after the update.
        evt.setInventory(IAM2ProjectTemplateInventory.valueOf(dbf.updateAndRefresh(vo)));
        bus.publish(evt);
    }

    private void handle(APIDeleteIAM2ProjectTemplateMsg msg) {
        // Hard delete by uuid with no existence check, so an unknown uuid still gets a success
        // event.
        SQL.New(IAM2ProjectTemplateVO.class).eq(ResourceVO_.uuid, msg.getUuid()).hardDelete();
        bus.publish(new APIDeleteIAM2ProjectTemplateEvent(msg.getId()));
    }

    // Runs the create-project job with the template's attributes and quotas; the event carries the msg id.
    private void handle(APICreateIAM2ProjectFromTemplateMsg msg) {
        IAM2ProjectTemplateVO vo = dbf.findByUuid(msg.getTemplateUuid(), IAM2ProjectTemplateVO.class);
        if (vo == null) {
            APICreateIAM2ProjectFromTemplateEvent evt = new APICreateIAM2ProjectFromTemplateEvent(msg.getId());
            evt.setError(Platform.operr("unable to find the IAM2 project template[uuid:%s]", msg.getTemplateUuid()));
            bus.publish(evt);
            return;
        }
        // The template supplies only attributes and quota; name, description, organization and
        // resource uuid come from the request.
        Template t = Template.fromJSON(vo.getTemplate());
        APICreateIAM2ProjectMsg cmsg = new APICreateIAM2ProjectMsg();
        cmsg.setSession(msg.getSession());
        cmsg.setResourceUuid(msg.getResourceUuid());
        cmsg.setName(msg.getName());
        cmsg.setDescription(msg.getDescription());
        cmsg.setOrganizationUuid(msg.getOrganizationUuid());
        // An empty attribute list in the template is passed as null, the same as having no
        // attributes.
        cmsg.setAttributes(t.getAttributes() == null || t.getAttributes().isEmpty() ? null : t.getAttributes());
        cmsg.setQuota(t.getQuota());
        // The project row is made by the same $13 job the plain create uses, before the flow chain
        // starts.
        IAM2ProjectVO pvo = new IAM2ManagerImpl$13(this, cmsg).execute();
        APICreateIAM2ProjectFromTemplateEvent evt = new APICreateIAM2ProjectFromTemplateEvent(msg.getId());
        // the create-project job, answered with this message's own event
        createProject(cmsg, pvo, new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                // The project is read again so the inventory includes changes made by the chain
                // steps.
                evt.setInventory(IAM2ProjectInventory.valueOf(dbf.findByUuid(pvo.getUuid(), IAM2ProjectVO.class)));
                bus.publish(evt);
            }
        }, new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                // The partly created project is expunged by a message routed by its uuid, sent
                // without a callback; the error event is published without waiting for that
                // expunge.
                ExpungeIAM2ProjectMsg emsg = new ExpungeIAM2ProjectMsg();
                emsg.setUuid(pvo.getUuid());
                bus.makeTargetServiceIdByResourceUuid(emsg, "iam2", emsg.getUuid());
                bus.send(emsg);
                evt.setError(errCode);
                bus.publish(evt);
            }
        });
    }

    private void handle(APILoginIAM2VirtualIDMsg msg) {
        JoinPoint point = Factory.makeJP(ajc$tjp_12, this, this, msg);
        safe(new IAM2ManagerImpl$AjcClosure25(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody24(IAM2ManagerImpl self, APILoginIAM2VirtualIDMsg msg, JoinPoint point) {
        LogInMsg lmsg = new LogInMsg();
        // Login type IAM2 with the name and password from the request; $10 holds an APILogInReply
        // for the answer.
        lmsg.setLoginType("IAM2");
        lmsg.setUsername(msg.getName());
        lmsg.setPassword(msg.getPassword());
        self.bus.makeLocalServiceId(lmsg, LogInMsg.SERVICE_ID);
        self.bus.send(lmsg, new IAM2ManagerImpl$10(self, msg, new AsyncBackup[0], new APILogInReply(), msg));
    }

    private void handle(APIGetIAM2SystemAttributesMsg msg) {
        JoinPoint point = Factory.makeJP(ajc$tjp_13, this, this, msg);
        safe(new IAM2ManagerImpl$AjcClosure27(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody26(IAM2ManagerImpl self, APIGetIAM2SystemAttributesMsg msg, JoinPoint point) {
        APIGetIAM2SystemAttributesReply reply = new APIGetIAM2SystemAttributesReply();
        // Replies with the static SystemAttributes.attributes list; nothing is read from the
        // database.
        reply.setInventories(SystemAttributes.attributes);
        self.bus.reply(msg, reply);
    }

    private void handle(APILoginIAM2ProjectMsg msg) {
        JoinPoint point = Factory.makeJP(ajc$tjp_14, this, this, msg);
        safe(new IAM2ManagerImpl$AjcClosure29(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody28(IAM2ManagerImpl self, APILoginIAM2ProjectMsg msg, JoinPoint point) {
        LogInMsg lmsg = new LogInMsg();
        // Project login passes the project name as the username and the caller's session as the
        // operator session; no password is sent.
        lmsg.setLoginType("IAM2_PROJECT");
        lmsg.setUsername(msg.getProjectName());
        lmsg.setOperatorSession(msg.getSession());
        self.bus.makeLocalServiceId(lmsg, LogInMsg.SERVICE_ID);
        self.bus.send(lmsg, new IAM2ManagerImpl$11(self, msg, new AsyncBackup[0], msg));
    }

    private void handle(APICreateIAM2OrganizationMsg msg) {
        JoinPoint point = Factory.makeJP(ajc$tjp_15, this, this, msg);
        safe(new IAM2ManagerImpl$AjcClosure31(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody30(IAM2ManagerImpl self, APICreateIAM2OrganizationMsg msg, JoinPoint point) {
        // Converts the API call into an internal request sent to this same service, so it is
        // served by the CreateIAM2OrganizationMsg handler above; $12 turns that reply into this
        // request's event.
        CreateIAM2OrganizationMsg cmsg = new CreateIAM2OrganizationMsg();
        cmsg.setResourceUuid(msg.getResourceUuid());
        cmsg.setName(msg.getName());
        cmsg.setDescription(msg.getDescription());
        cmsg.setParentUuid(msg.getParentUuid());
        cmsg.setType(msg.getType());
        cmsg.setAttributes(msg.getAttributes());
        cmsg.setQuota(msg.getQuota());
        // The caller's account uuid is taken from the session.
        cmsg.setAccountUuid(msg.getSession().getAccountUuid());
        self.bus.makeLocalServiceId(cmsg, SERVICE_ID);
        self.bus.send(cmsg, new IAM2ManagerImpl$12(self, msg, new AsyncBackup[0], new APICreateIAM2OrganizationEvent(msg.getId())));
    }

    private void handle(APICreateIAM2ProjectMsg msg) {
        JoinPoint point = Factory.makeJP(ajc$tjp_16, this, this, msg);
        safe(new IAM2ManagerImpl$AjcClosure33(new Object[]{this, msg, point}), point);
    }

    // Project, account and refs in one batch, then resources, tags, extensions and attributes;
    // on failure the half-made project is expunged.
    static final void handle_aroundBody32(IAM2ManagerImpl self, APICreateIAM2ProjectMsg msg, JoinPoint point) {
        // $13 persists the project synchronously; if it throws, no flow starts and the exception
        // reaches the advice.
        IAM2ProjectVO vo = new IAM2ManagerImpl$13(self, msg).execute();
        APICreateIAM2ProjectEvent evt = new APICreateIAM2ProjectEvent(msg.getId());
        // $18 and $19 both receive the persisted project and this request's event.
        self.createProject(msg, vo, new IAM2ManagerImpl$18(self, msg, new AsyncBackup[0], vo, msg, evt),
                new IAM2ManagerImpl$19(self, msg, new AsyncBackup[0], vo, evt));
    }

    /**
     * Starts a simple flow chain named after the project uuid, with four steps run in order, $14
     * to $17, then done or error at the end. vo must already be persisted, since its uuid names
     * the chain and every step is given it.
     */
    private void createProject(APICreateIAM2ProjectMsg msg, IAM2ProjectVO vo, FlowDoneHandler done, FlowErrorHandler error) {
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("create-iam2-project-%s", vo.getUuid()));
        chain.then(new IAM2ManagerImpl$14(this, vo, msg))
                .then(new IAM2ManagerImpl$15(this, msg, vo))
                .then(new IAM2ManagerImpl$16(this, vo))
                .then(new IAM2ManagerImpl$17(this, vo, msg))
                .done(done)
                .error(error)
                .start();
    }

    @Override
    public IAM2VirtualIDInventory doCreateIAM2VirtualID(CreateIAM2VirtualIDMsg msg) {
        IAM2VirtualIDVO vo = new IAM2VirtualIDVO();
        vo.setUuid(msg.getResourceUuid() == null ? Platform.getUuid() : msg.getResourceUuid());
        vo.setName(msg.getName());
        vo.setPassword(msg.getPassword());
        vo.setDescription(msg.getDescription());
        vo.setState(State.Enabled);
        // vo is replaced by the refreshed row, so the attribute step and the extensions work on
        // the stored state.
        vo = dbf.persistAndRefresh(vo);
        new IAM2VirtualIDBase(vo).addAttributes(msg.getAttributes());
        for (CreateIAM2VirtualIDExtensionPoint ext : pluginRgty.getExtensionList(CreateIAM2VirtualIDExtensionPoint.class)) {
            ext.afterCreateIAM2VirtualID(vo);
        }
        return IAM2VirtualIDInventory.valueOf(dbf.reload(vo));
    }

    void doCreateIAM2VirtualID(CreateIAM2VirtualIDMsg msg, ReturnValueCompletion<IAM2VirtualIDInventory> completion) {
        // This join point carries both msg and completion, matching the two-parameter signature of
        // its static part.
        JoinPoint point = Factory.makeJP(ajc$tjp_17, this, this, msg, completion);
        safe(new IAM2ManagerImpl$AjcClosure35(new Object[]{this, msg, completion, point}), point);
    }

    static final void doCreateIAM2VirtualID_aroundBody34(IAM2ManagerImpl self, CreateIAM2VirtualIDMsg msg, ReturnValueCompletion completion, JoinPoint point) {
        // AsyncSafeAspect fails the completion if this throws.
        completion.success(self.doCreateIAM2VirtualID(msg));
    }

    private void handle(APICreateIAM2VirtualIDMsg msg) {
        JoinPoint point = Factory.makeJP(ajc$tjp_18, this, this, msg);
        safe(new IAM2ManagerImpl$AjcClosure37(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody36(IAM2ManagerImpl self, APICreateIAM2VirtualIDMsg msg, JoinPoint point) {
        // Copies the request fields and the session's account into the internal create message;
        // $20 turns the inventory or the error into this request's event.
        CreateIAM2VirtualIDMsg cmsg = new CreateIAM2VirtualIDMsg();
        cmsg.setResourceUuid(msg.getResourceUuid());
        cmsg.setName(msg.getName());
        cmsg.setPassword(msg.getPassword());
        cmsg.setDescription(msg.getDescription());
        cmsg.setAttributes(msg.getAttributes());
        cmsg.setAccountUuid(msg.getSession().getAccountUuid());
        self.doCreateIAM2VirtualID(cmsg, new IAM2ManagerImpl$20(self, msg, new AsyncBackup[0], new APICreateIAM2VirtualIDEvent(msg.getId())));
    }

    // Gives a role to the linked account of every project.
    void cloneRoleToProjectAccounts(RoleVO role) {
        // The work is done by the synchronous job $29 built with the role.
        new IAM2ManagerImpl$29(this, role).execute();
    }

    // Expunges projects that stayed Deleted longer than iam2.expungePeriod seconds.
    class ExpungeTask implements PeriodicTask {
        @Override
        public TimeUnit getTimeUnit() {
            return TimeUnit.SECONDS;
        }

        @Override
        public long getInterval() {
            // Seconds, per getTimeUnit, from PROJECT_EXPUNGE_INTERVAL.
            return IAM2GlobalConfig.PROJECT_EXPUNGE_INTERVAL.value(Long.class);
        }

        @Override
        public String getName() {
            return "expunge-deleted-iam2-projects";
        }

        @Override
        public void run() {
            long period = IAM2GlobalConfig.PROJECT_EXPUNGE_PERIOD.value(Long.class);
            // Cutoff is now minus PROJECT_EXPUNGE_PERIOD seconds; with a period of 3600, a project
            // last changed 1800 s ago is kept and one changed 4000 s ago is expunged.
            Timestamp before = new Timestamp(System.currentTimeMillis() - TimeUnit.SECONDS.toMillis(period));
            // Copied into an ArrayList because removeIf needs a mutable list.
            List<IAM2ProjectVO> projects = new ArrayList<>(Q.New(IAM2ProjectVO.class).eq(IAM2ProjectVO_.state, ProjectState.Deleted).list());
            // Projects with a null lastOpDate stay in the list, so they are expunged on this run
            // whatever their age.
            projects.removeIf(p -> p.getLastOpDate() != null && p.getLastOpDate().after(before));
            new While<>(projects).each((project, completion) -> {
                ExpungeIAM2ProjectMsg emsg = new ExpungeIAM2ProjectMsg();
                emsg.setUuid(project.getUuid());
                // Routed by the project's uuid, and $25 receives the per-item completion of the
                // While.
                bus.makeTargetServiceIdByResourceUuid(emsg, SERVICE_ID, emsg.getUuid());
                bus.send(emsg, new IAM2ManagerImpl$25(IAM2ManagerImpl.this, completion, new AsyncBackup[0], project, completion));
            }).run(new ExpungeDone());
        }
    }

    /**
     * Runs when the While finishes; it only logs at debug level and does not read the collected
     * errors.
     */
    static class ExpungeDone extends WhileDoneCompletion {
        @Override
        public void done(ErrorCodeList errorCodeList) {
            logger.debug("checked deleted IAM2 projects for expunging");
        }
    }

    /**
     * Builds a method-execution static part for a one-parameter void method of this class; the
     * two-parameter doCreateIAM2VirtualID signature is built inline below.
     */
    private static JoinPoint.StaticPart sjp(Factory f, String method, String types, String names, int line) {
        return f.makeSJP("method-execution", f.makeMethodSig("2", method, "org.fenlario.iam2.IAM2ManagerImpl", types, names, "", "void"), line);
    }

    /**
     * Sets every ajc$tjp field declared above, each holding one handler's signature and parameter
     * name.
     */
    private static void ajc$preClinit() {
        Factory f = new Factory("IAM2ManagerImpl.java", IAM2ManagerImpl.class);
        ajc$tjp_0 = sjp(f, "handle", "org.fenlario.header.identity.GetCurrentUsernameMsg", "msg", 213);
        ajc$tjp_1 = sjp(f, "handle", "org.fenlario.iam2.message.CreateIAM2OrganizationMsg", "msg", 223);
        ajc$tjp_5 = sjp(f, "handle", "org.fenlario.iam2.api.APICreateIAM2VirtualIDGroupMsg", "msg", 342);
        ajc$tjp_6 = sjp(f, "handle", "org.fenlario.iam2.api.APIRemoveIAM2VirtualIDsFromProjectsMsg", "msg", 353);
        ajc$tjp_7 = sjp(f, "handle", "org.fenlario.iam2.api.APIRemoveIAM2VirtualIDGroupFromProjectsMsg", "msg", 362);
        ajc$tjp_8 = sjp(f, "handle", "org.fenlario.iam2.api.APIAddIAM2VirtualIDsToProjectsMsg", "msg", 372);
        ajc$tjp_9 = sjp(f, "handle", "org.fenlario.iam2.api.APIAddIAM2VirtualIDGroupToProjectsMsg", "msg", 381);
        ajc$tjp_10 = sjp(f, "handle", "org.fenlario.iam2.api.APICheckIAM2OrganizationAvailabilityMsg", "msg", 417);
        ajc$tjp_11 = sjp(f, "handle", "org.fenlario.iam2.api.APICreateIAM2ProjectTemplateMsg", "msg", 428);
        ajc$tjp_12 = sjp(f, "handle", "org.fenlario.iam2.api.APILoginIAM2VirtualIDMsg", "msg", 490);
        ajc$tjp_13 = sjp(f, "handle", "org.fenlario.iam2.api.APIGetIAM2SystemAttributesMsg", "msg", 504);
        ajc$tjp_14 = sjp(f, "handle", "org.fenlario.iam2.api.APILoginIAM2ProjectMsg", "msg", 515);
        ajc$tjp_15 = sjp(f, "handle", "org.fenlario.iam2.api.APICreateIAM2OrganizationMsg", "msg", 529);
        ajc$tjp_16 = sjp(f, "handle", "org.fenlario.iam2.api.APICreateIAM2ProjectMsg", "msg", 549);
        // Built inline because this signature takes two parameters and uses a different modifiers
        // string from the one in sjp.
        ajc$tjp_17 = f.makeSJP("method-execution", f.makeMethodSig("0", "doCreateIAM2VirtualID", "org.fenlario.iam2.IAM2ManagerImpl",
                "org.fenlario.iam2.message.CreateIAM2VirtualIDMsg:org.fenlario.header.core.ReturnValueCompletion", "msg:completion", "", "void"), 585);
        ajc$tjp_18 = sjp(f, "handle", "org.fenlario.iam2.api.APICreateIAM2VirtualIDMsg", "msg", 605);
    }
}
