// Stand-in for the host: the identity service: the admin account, accounts, roles, quota definitions and RBAC declarations.
package org.fenlario.identity;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.AbstractService;
import org.fenlario.header.identity.AccountConstant;
import org.fenlario.header.identity.AccountResourceRefVO;
import org.fenlario.header.identity.AccountResourceRefVO_;
import org.fenlario.header.identity.APIGetCurrentUsernameMsg;
import org.fenlario.header.identity.APIGetCurrentUsernameReply;
import org.fenlario.header.identity.APIUpdateQuotaEvent;
import org.fenlario.header.identity.APIUpdateQuotaMsg;
import org.fenlario.header.identity.AccountType;
import org.fenlario.header.identity.AccountVO;
import org.fenlario.header.identity.DeleteAccountMsg;
import org.fenlario.header.identity.GetCurrentUsernameMsg;
import org.fenlario.header.identity.GetCurrentUsernameReply;
import org.fenlario.header.identity.PolicyStatement;
import org.fenlario.header.identity.Quota;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.identity.QuotaInventory;
import org.fenlario.header.identity.QuotaVO;
import org.fenlario.header.identity.QuotaVO_;
import org.fenlario.header.identity.ReportQuotaExtensionPoint;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.identity.SharedResourceVO;
import org.fenlario.header.identity.SharedResourceVO_;
import org.fenlario.header.identity.quota.QuotaDefinition;
import org.fenlario.header.identity.quota.QuotaMessageHandler;
import org.fenlario.header.identity.rbac.RBACDescription;
import org.fenlario.header.identity.role.RoleInventory;
import org.fenlario.header.identity.role.RolePolicyStatementVO;
import org.fenlario.header.identity.role.RoleState;
import org.fenlario.header.identity.role.RoleType;
import org.fenlario.header.identity.role.RoleVO;
import org.fenlario.header.identity.role.api.APICreateRoleEvent;
import org.fenlario.header.identity.role.api.APICreateRoleMsg;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.identity.rbac.RoleIdentityFactory;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.springframework.beans.factory.annotation.Autowired;

import static org.fenlario.core.Platform.operr;

public class AccountManager extends AbstractService {
    public static final String SERVICE_ID = "identity";
    private static AccountManager instance;

    @Autowired
    private CloudBus bus;
    @Autowired
    private PluginRegistry pluginRgty;
    @Autowired
    private DatabaseFacade dbf;

    private final Map<String, QuotaDefinition> quotaDefinitions = new HashMap<>();
    private final List<QuotaMessageHandler<?>> quotaMessageHandlers = new ArrayList<>();
    private Map<String, String> userTypeOwners = new HashMap<>();

    public AccountManager() {
        instance = this;
    }

    public void setUserTypeOwners(Map<String, String> userTypeOwners) {
        this.userTypeOwners = userTypeOwners;
    }

    public static AccountManager get() {
        return instance;
    }

    @Override
    public String getId() {
        return SERVICE_ID;
    }

    @Override
    public boolean start() {
        if (dbf.findByUuid(AccountConstant.INITIAL_SYSTEM_ADMIN_UUID, AccountVO.class) == null) {
            AccountVO admin = new AccountVO();
            admin.setUuid(AccountConstant.INITIAL_SYSTEM_ADMIN_UUID);
            admin.setName(AccountConstant.INITIAL_SYSTEM_ADMIN_NAME);
            admin.setPassword(System.getProperty("host.admin.password", "password"));
            admin.setType(AccountType.SystemAdmin);
            admin.setCreateDate(new Timestamp(System.currentTimeMillis()));
            dbf.persist(admin);
        }
        for (ReportQuotaExtensionPoint ext : pluginRgty.getExtensionList(ReportQuotaExtensionPoint.class)) {
            for (Quota q : ext.reportQuota()) {
                q.getQuotaDefinitions().forEach(d -> quotaDefinitions.put(d.getName(), d));
                quotaMessageHandlers.addAll(q.getMessageHandlers());
            }
        }
        for (RBACDescription d : pluginRgty.getExtensionList(RBACDescription.class)) {
            d.permissions();
        }
        for (RBACDescription d : pluginRgty.getExtensionList(RBACDescription.class)) {
            d.roles();
            d.contributeToRoles();
            d.globalReadableResources();
        }
        pluginRgty.getExtensionList(IdentityResourceGenerateExtensionPoint.class).forEach(IdentityResourceGenerateExtensionPoint::prepareResources);
        return true;
    }

    public Map<String, QuotaDefinition> getQuotasDefinitions() {
        return quotaDefinitions;
    }

    public List<QuotaMessageHandler<?>> getQuotaMessageHandlers() {
        return quotaMessageHandlers;
    }

    public String getOwnerAccountUuidOfResource(String resourceUuid) {
        return Account.getAccountUuidOfResource(resourceUuid);
    }

    public boolean isAdmin(SessionInventory session) {
        return AccountConstant.isAdminPermission(session);
    }

    public long getQuotaUsage(String quotaName, String accountUuid) {
        QuotaDefinition d = quotaDefinitions.get(quotaName);
        Long used = d == null ? null : d.getQuotaUsage(accountUuid);
        return used == null ? 0 : used;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof DeleteAccountMsg) {
            handle((DeleteAccountMsg) msg);
        } else if (msg instanceof APICreateRoleMsg) {
            handle((APICreateRoleMsg) msg);
        } else if (msg instanceof APIUpdateQuotaMsg) {
            handle((APIUpdateQuotaMsg) msg);
        } else if (msg instanceof APIGetCurrentUsernameMsg) {
            handle((APIGetCurrentUsernameMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    // asks the owner of the session's user type for the name of the session's user
    private void handle(APIGetCurrentUsernameMsg msg) {
        APIGetCurrentUsernameReply reply = new APIGetCurrentUsernameReply();
        SessionInventory session = msg.getSession();
        String owner = userTypeOwners.get(session.getUserType());
        if (owner == null) {
            reply.setError(operr("no owner of user type[%s]", session.getUserType()));
            bus.reply(msg, reply);
            return;
        }
        GetCurrentUsernameMsg gmsg = new GetCurrentUsernameMsg();
        gmsg.setUserUuid(session.getUserUuid());
        bus.makeLocalServiceId(gmsg, owner);
        MessageReply r = bus.call(gmsg);
        if (r.isSuccess()) {
            reply.setUsername(((GetCurrentUsernameReply) r).getUsername());
        } else {
            reply.setError(r.getError());
        }
        bus.reply(msg, reply);
    }

    // removes the account with its quotas, ownership and share rows, and logs its sessions out
    private void handle(DeleteAccountMsg msg) {
        String uuid = msg.getUuid();
        dbf.inTx(() -> {
            SQL.New(QuotaVO.class).eq(QuotaVO_.identityUuid, uuid).delete();
            SQL.New(AccountResourceRefVO.class).eq(AccountResourceRefVO_.accountUuid, uuid).delete();
            SQL.New(SharedResourceVO.class).eq(SharedResourceVO_.receiverAccountUuid, uuid).delete();
            dbf.removeByPrimaryKey(uuid, AccountVO.class);
            return null;
        });
        Session.logoutAccount(uuid);
        bus.reply(msg, new MessageReply());
    }

    // the quota update checkers of the identity's type may refuse the value; quota extensions are told before the change
    private void handle(APIUpdateQuotaMsg msg) {
        APIUpdateQuotaEvent evt = new APIUpdateQuotaEvent(msg.getId());
        QuotaVO quota = Q.New(QuotaVO.class).eq(QuotaVO_.identityUuid, msg.getIdentityUuid()).eq(QuotaVO_.name, msg.getName()).find();
        ErrorCode err = quota == null ? operr("no quota[name:%s] of identity[uuid:%s]", msg.getName(), msg.getIdentityUuid()) : null;
        for (QuotaUpdateChecker c : pluginRgty.getExtensionList(QuotaUpdateChecker.class)) {
            if (err == null && c.type().contains(quota.getIdentityType())) {
                err = c.check(quota, msg.getValue());
            }
        }
        if (err != null) {
            evt.setError(err);
            bus.publish(evt);
            return;
        }
        pluginRgty.getExtensionList(QuotaExtensionPoint.class).forEach(ext -> ext.beforeUpdateQuota(msg.getName(), msg.getValue(), msg.getIdentityUuid()));
        quota.setValue(msg.getValue());
        evt.setInventory(QuotaInventory.valueOf(dbf.updateAndRefresh(quota)));
        bus.publish(evt);
    }

    // the role is made by the factory of its identity when there is one; its statements are stored as JSON rows
    private void handle(APICreateRoleMsg msg) {
        APICreateRoleEvent evt = new APICreateRoleEvent(msg.getId());
        RoleVO role = dbf.inTx(() -> {
            RoleVO vo = new RoleVO();
            vo.setUuid(msg.getResourceUuid() != null ? msg.getResourceUuid() : Platform.getUuid());
            vo.setName(msg.getName());
            vo.setDescription(msg.getDescription());
            vo.setType(RoleType.Customized);
            vo.setState(RoleState.Enabled);
            vo.setIdentity(msg.getIdentity());
            vo.setAccountUuid(msg.getSession().getAccountUuid());
            RoleIdentityFactory factory = pluginRgty.getExtensionList(RoleIdentityFactory.class).stream()
                    .filter(f -> f.getIdentity().toString().equals(msg.getIdentity())).findFirst().orElse(null);
            if (factory != null) {
                vo = factory.createRole(vo, msg.getSession());
                dbf.persist(AccountResourceRefVO.owned(msg.getSession().getAccountUuid(), vo.getUuid(), RoleVO.class));
            } else {
                dbf.persist(vo);
            }
            if (msg.getStatements() != null) {
                for (PolicyStatement s : msg.getStatements()) {
                    RolePolicyStatementVO svo = new RolePolicyStatementVO();
                    svo.setUuid(Platform.getUuid());
                    svo.setRoleUuid(vo.getUuid());
                    svo.setStatement(JSONObjectUtil.toJsonString(s));
                    dbf.persist(svo);
                }
            }
            return vo;
        });
        evt.setInventory(RoleInventory.valueOf(dbf.reload(role)));
        bus.publish(evt);
    }
}
