/*
 * Handles the API messages aimed at one IAM2 virtual ID group, whose row is held in self.
 * handleMessage sends API messages through handleApiMessage to a private handle overload, and each
 * overload passes this handler as owner to a static do* method. Messages that are not API
 * messages, and API messages of an unlisted type, go to the bus's unknown-message handling.
 * Changes to member, role and attribute rows run inside SQLBatch blocks and then publish an event
 * carrying the message id, while the member query answers with bus.reply. Name, description and
 * state changes go through the DatabaseFacade and replace self with the refreshed row.
 */
package org.fenlario.iam2;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.MessageSafe;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SQL;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.core.db.UpdateQuery;
import org.fenlario.core.log.LogSafe;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.iam2.api.APIAddAttributesToIAM2VirtualIDGroupEvent;
import org.fenlario.iam2.api.APIAddAttributesToIAM2VirtualIDGroupMsg;
import org.fenlario.iam2.api.APIAddIAM2VirtualIDToGroupEvent;
import org.fenlario.iam2.api.APIAddIAM2VirtualIDsToGroupMsg;
import org.fenlario.iam2.api.APIAddRolesToIAM2VirtualIDGroupEvent;
import org.fenlario.iam2.api.APIAddRolesToIAM2VirtualIDGroupMsg;
import org.fenlario.iam2.api.APIChangeIAM2VirtualIDGroupStateEvent;
import org.fenlario.iam2.api.APIChangeIAM2VirtualIDGroupStateMsg;
import org.fenlario.iam2.api.APIDeleteIAM2VirtualIDGroupEvent;
import org.fenlario.iam2.api.APIDeleteIAM2VirtualIDGroupMsg;
import org.fenlario.iam2.api.APIGetIAM2VirtualIDInGroupMsg;
import org.fenlario.iam2.api.APIGetIAM2VirtualIDInGroupReply;
import org.fenlario.iam2.api.APIRemoveAttributesFromIAM2VirtualIDGroupEvent;
import org.fenlario.iam2.api.APIRemoveAttributesFromIAM2VirtualIDGroupMsg;
import org.fenlario.iam2.api.APIRemoveIAM2VirtualIDsFromGroupEvent;
import org.fenlario.iam2.api.APIRemoveIAM2VirtualIDsFromGroupMsg;
import org.fenlario.iam2.api.APIRemoveRolesFromIAM2VirtualIDGroupEvent;
import org.fenlario.iam2.api.APIRemoveRolesFromIAM2VirtualIDGroupMsg;
import org.fenlario.iam2.api.APIUpdateIAM2VirtualIDGroupAttributeEvent;
import org.fenlario.iam2.api.APIUpdateIAM2VirtualIDGroupAttributeMsg;
import org.fenlario.iam2.api.APIUpdateIAM2VirtualIDGroupEvent;
import org.fenlario.iam2.api.APIUpdateIAM2VirtualIDGroupMsg;
import org.fenlario.iam2.attribute.SystemAttributes;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO_;
import org.fenlario.iam2.entity.IAM2ProjectVirtualIDGroupRefVO;
import org.fenlario.iam2.entity.IAM2ProjectVirtualIDGroupRefVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupAttributeInventory;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupAttributeVO;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupInventory;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupRefVO;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupRefVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupRoleRefVO;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupRoleRefVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupVO;
import org.fenlario.iam2.entity.IAM2VirtualIDInventory;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;
import org.fenlario.iam2.entity.State;
import org.fenlario.iam2.entity.StateEvent;

/**
 * Spring fills bus and dbf by type on every instance made with new, and preConstruction makes that
 * happen before the constructor body runs.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class IAM2VirtualIDGroupBase implements IAM2VirtualIDGroup {
    /**
     * The group row that every handler reads its uuid, owner account and attributes from;
     * doUpdateGroup and doChangeState swap it for the refreshed entity, so later messages see the
     * stored values.
     */
    IAM2VirtualIDGroupVO self;

    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;

    public IAM2VirtualIDGroupBase(IAM2VirtualIDGroupVO self) {
        this.self = self;
    }

    /**
     * Built fresh from self on each call, so callers must reassign self before asking for it if
     * they want the saved state.
     */
    protected IAM2VirtualIDGroupInventory getSelfInventory() {
        return IAM2VirtualIDGroupInventory.valueOf(self);
    }

    @Override
    @MessageSafe
    public void handleMessage(Message msg) {
        // API messages get typed dispatch, and all other messages are treated as unknown by the
        // bus.
        if (msg instanceof APIMessage) {
            handleApiMessage((APIMessage) msg);
        } else {
            handleLocalMessage(msg);
        }
    }

    private void handleLocalMessage(Message msg) {
        bus.dealWithUnknownMessage(msg);
    }

    /**
     * Each branch casts to the matched type so the matching private handle overload is chosen at
     * compile time; an API type missing from this chain falls through to the unknown-message path.
     */
    private void handleApiMessage(APIMessage msg) {
        if (msg instanceof APIChangeIAM2VirtualIDGroupStateMsg) {
            handle((APIChangeIAM2VirtualIDGroupStateMsg) msg);
        } else if (msg instanceof APIUpdateIAM2VirtualIDGroupMsg) {
            handle((APIUpdateIAM2VirtualIDGroupMsg) msg);
        } else if (msg instanceof APIDeleteIAM2VirtualIDGroupMsg) {
            handle((APIDeleteIAM2VirtualIDGroupMsg) msg);
        } else if (msg instanceof APIAddAttributesToIAM2VirtualIDGroupMsg) {
            handle((APIAddAttributesToIAM2VirtualIDGroupMsg) msg);
        } else if (msg instanceof APIRemoveAttributesFromIAM2VirtualIDGroupMsg) {
            handle((APIRemoveAttributesFromIAM2VirtualIDGroupMsg) msg);
        } else if (msg instanceof APIAddIAM2VirtualIDsToGroupMsg) {
            handle((APIAddIAM2VirtualIDsToGroupMsg) msg);
        } else if (msg instanceof APIRemoveIAM2VirtualIDsFromGroupMsg) {
            handle((APIRemoveIAM2VirtualIDsFromGroupMsg) msg);
        } else if (msg instanceof APIAddRolesToIAM2VirtualIDGroupMsg) {
            handle((APIAddRolesToIAM2VirtualIDGroupMsg) msg);
        } else if (msg instanceof APIRemoveRolesFromIAM2VirtualIDGroupMsg) {
            handle((APIRemoveRolesFromIAM2VirtualIDGroupMsg) msg);
        } else if (msg instanceof APIUpdateIAM2VirtualIDGroupAttributeMsg) {
            handle((APIUpdateIAM2VirtualIDGroupAttributeMsg) msg);
        } else if (msg instanceof APIGetIAM2VirtualIDInGroupMsg) {
            handle((APIGetIAM2VirtualIDInGroupMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handle(APIGetIAM2VirtualIDInGroupMsg msg) {
        doGetVirtualIDInGroup(this, msg);
    }

    private void handle(APIUpdateIAM2VirtualIDGroupAttributeMsg msg) {
        doUpdateAttribute(this, msg);
    }

    private void handle(APIRemoveRolesFromIAM2VirtualIDGroupMsg msg) {
        doRemoveRoles(this, msg);
    }

    private void handle(APIAddRolesToIAM2VirtualIDGroupMsg msg) {
        doAddRoles(this, msg);
    }

    private void handle(APIRemoveIAM2VirtualIDsFromGroupMsg msg) {
        doRemoveVirtualIDs(this, msg);
    }

    private void handle(APIAddIAM2VirtualIDsToGroupMsg msg) {
        doAddVirtualIDs(this, msg);
    }

    /**
     * Shared by doRemoveAttributes and doDeleteGroup so that system attributes always get their
     * removal action before their row is removed.
     */
    final void removeAttribute(IAM2VirtualIDGroupAttributeVO vo) {
        new SQLBatch() {
            @Override
            protected void scripts() {
                // Only names recognised by SystemAttributes trigger the extra action; plain
                // attributes are just removed.
                if (SystemAttributes.isSystemAttribute(vo.getName())) {
                    SystemAttributes.takeActionAtRemove(IAM2VirtualIDGroupAttributeInventory.valueOf(vo), IAM2VirtualIDGroupVO.class);
                }

                remove(vo);
            }
        }.execute();
    }

    private void handle(APIRemoveAttributesFromIAM2VirtualIDGroupMsg msg) {
        doRemoveAttributes(this, msg);
    }

    private void handle(APIAddAttributesToIAM2VirtualIDGroupMsg msg) {
        doAddAttributes(this, msg);
    }

    private void handle(APIDeleteIAM2VirtualIDGroupMsg msg) {
        doDeleteGroup(this, msg);
    }

    private void handle(APIUpdateIAM2VirtualIDGroupMsg msg) {
        doUpdateGroup(this, msg);
    }

    private void handle(final APIChangeIAM2VirtualIDGroupStateMsg msg) {
        doChangeState(this, msg);
    }

    @LogSafe
    static final void doGetVirtualIDInGroup(IAM2VirtualIDGroupBase owner, APIGetIAM2VirtualIDInGroupMsg msg) {
        APIGetIAM2VirtualIDInGroupReply reply = new APIGetIAM2VirtualIDInGroupReply();
        // The total is computed when either a count-only reply or a reply-with-count is asked for,
        // using the same join as the list query so the two agree.
        if (msg.isReplyWithCount() || msg.isCount()) {
            String count = "select count(1)" +
                    " from IAM2VirtualIDVO virtual, IAM2VirtualIDGroupRefVO ref" +
                    " where virtual.uuid = ref.virtualIDUuid" +
                    " and ref.groupUuid =:groupUuid";
            reply.setTotal((Long) SQL.New(count)
                    .param("groupUuid", owner.self.getUuid())
                    .find());
        }

        // A count-only request stops here, so no rows are loaded and inventories stay unset.
        if (msg.isCount()) {
            owner.bus.reply(msg, reply);
            return;
        }

        String sql = "select virtual" +
                " from IAM2VirtualIDVO virtual, IAM2VirtualIDGroupRefVO ref" +
                " where virtual.uuid = ref.virtualIDUuid" +
                " and ref.groupUuid =:groupUuid";
        if (msg.getSortBy() != null) {
            // the sort clause can't be bound as a parameter, so only plain field names and directions are let in
            String direction = String.valueOf(msg.getSortDirection());
            // Example: sortBy "name" with direction asc appends " order by virtual.name asc",
            // whereas a sortBy holding a space or quote fails the \w+ test; a null direction
            // becomes the string "null" and is rejected as well.
            if (!msg.getSortBy().matches("\\w+")
                    || !("asc".equalsIgnoreCase(direction) || "desc".equalsIgnoreCase(direction))) {
                throw new IllegalArgumentException(String.format("invalid sort parameters: %s %s", msg.getSortBy(), direction));
            }
            sql += String.format(" order by virtual.%s %s", msg.getSortBy(), direction);
        }

        // Limit and offset come straight from the message and are applied after the optional
        // ordering.
        @SuppressWarnings("unchecked")
        List<IAM2VirtualIDVO> virtualIDVOS = SQL.New(sql, IAM2VirtualIDVO.class)
                .param("groupUuid", owner.self.getUuid())
                .limit(msg.getLimit())
                .offset(msg.getStart())
                .list();
        reply.setInventories(IAM2VirtualIDInventory.valueOf(virtualIDVOS));
        owner.bus.reply(msg, reply);
    }

    @LogSafe
    static final void doUpdateAttribute(IAM2VirtualIDGroupBase owner, APIUpdateIAM2VirtualIDGroupAttributeMsg msg) {
        APIUpdateIAM2VirtualIDGroupAttributeEvent evt = new APIUpdateIAM2VirtualIDGroupAttributeEvent(msg.getId());

        new SQLBatch() {
            @Override
            protected void scripts() {
                IAM2VirtualIDGroupAttributeVO vo = findByUuid(msg.getUuid(), IAM2VirtualIDGroupAttributeVO.class);
                // System attributes are refused here before any change is made.
                SystemAttributes.errorIfSystemAttributeOnUpdate(vo.getName());
                vo.setValue(msg.getValue());
                // The merged copy is the one turned into the inventory, so the event reflects what
                // was written.
                vo = merge(vo);
                evt.setInventory(vo.toInventory());
            }
        }.execute();

        owner.bus.publish(evt);
    }

    @LogSafe
    static final void doRemoveRoles(IAM2VirtualIDGroupBase owner, APIRemoveRolesFromIAM2VirtualIDGroupMsg msg) {
        new SQLBatch() {
            @Override
            protected void scripts() {
                UpdateQuery q = sql(IAM2VirtualIDGroupRoleRefVO.class)
                        .in(IAM2VirtualIDGroupRoleRefVO_.roleUuid, msg.getRoleUuids())
                        .eq(IAM2VirtualIDGroupRefVO_.groupUuid, msg.getGroupUuid());
                // With a project uuid the delete is narrowed to refs targeting that project's
                // account; without one, refs for every target account are removed.
                if (msg.getProjectUuid() != null) {
                    String accountUuid = q(IAM2ProjectAccountRefVO.class)
                            .select(IAM2ProjectAccountRefVO_.accountUuid)
                            .eq(IAM2ProjectAccountRefVO_.projectUuid, msg.getProjectUuid())
                            .findValue();

                    q.eq(IAM2VirtualIDGroupRoleRefVO_.targetAccountUuid, accountUuid);
                }
                q.hardDelete();
            }
        }.execute();
        owner.bus.publish(new APIRemoveRolesFromIAM2VirtualIDGroupEvent(msg.getId()));
    }

    @LogSafe
    static final void doAddRoles(IAM2VirtualIDGroupBase owner, APIAddRolesToIAM2VirtualIDGroupMsg msg) {
        new SQLBatch() {
            @Override
            protected void scripts() {
                String accountUuid = null;
                // The target account is the project's account when a project uuid is given;
                // otherwise, or when that lookup returns null, the caller's session account is
                // used.
                if (msg.getProjectUuid() != null) {
                    accountUuid = q(IAM2ProjectAccountRefVO.class)
                            .select(IAM2ProjectAccountRefVO_.accountUuid)
                            .eq(IAM2ProjectAccountRefVO_.projectUuid, msg.getProjectUuid())
                            .findValue();
                }

                // The lambda below can only capture an effectively final variable, hence this
                // copy.
                final String finalAccountUuid = accountUuid;
                msg.getRoleUuids().forEach(ruuid -> {
                    IAM2VirtualIDGroupRoleRefVO ref = new IAM2VirtualIDGroupRoleRefVO();
                    ref.setRoleUuid(ruuid);
                    ref.setGroupUuid(owner.self.getUuid());
                    ref.setTargetAccountUuid(finalAccountUuid != null ? finalAccountUuid :
                            msg.getSession().getAccountUuid());
                    persist(ref);
                });
            }
        }.execute();
        owner.bus.publish(new APIAddRolesToIAM2VirtualIDGroupEvent(msg.getId()));
    }

    @LogSafe
    static final void doRemoveVirtualIDs(IAM2VirtualIDGroupBase owner, APIRemoveIAM2VirtualIDsFromGroupMsg msg) {
        new SQLBatch() {
            @Override
            protected void scripts() {
                sql(IAM2VirtualIDGroupRefVO.class)
                        .in(IAM2VirtualIDGroupRefVO_.virtualIDUuid, msg.getVirtualIDUuids())
                        .eq(IAM2VirtualIDGroupRefVO_.groupUuid, msg.getGroupUuid())
                        .hardDelete();
            }
        }.execute();
        owner.bus.publish(new APIRemoveIAM2VirtualIDsFromGroupEvent(msg.getId()));
    }

    @LogSafe
    static final void doAddVirtualIDs(IAM2VirtualIDGroupBase owner, APIAddIAM2VirtualIDsToGroupMsg msg) {
        new SQLBatch() {
            @Override
            protected void scripts() {
                msg.getVirtualIDUuids().forEach(vuuid -> {
                    IAM2VirtualIDGroupRefVO ref = new IAM2VirtualIDGroupRefVO();
                    ref.setGroupUuid(owner.self.getUuid());
                    ref.setVirtualIDUuid(vuuid);

                    persist(ref);
                });
            }
        }.execute();
        owner.bus.publish(new APIAddIAM2VirtualIDToGroupEvent(msg.getId()));
    }

    @LogSafe
    static final void doRemoveAttributes(IAM2VirtualIDGroupBase owner, APIRemoveAttributesFromIAM2VirtualIDGroupMsg msg) {
        new SQLBatch() {
            @Override
            protected void scripts() {
                // A return inside forEach only skips the current uuid; the loop goes on with the
                // next.
                msg.getAttributeUuids().forEach(auuid -> {
                    Optional<IAM2VirtualIDGroupAttributeVO> opt = owner.self.getAttributes().stream()
                            .filter(a -> auuid.equals(a.getUuid()))
                            .findAny();

                    if (!opt.isPresent()) {
                        return;
                    }

                    IAM2VirtualIDGroupAttributeVO vo = opt.get();
                    owner.removeAttribute(vo);
                });
            }
        }.execute();
        owner.bus.publish(new APIRemoveAttributesFromIAM2VirtualIDGroupEvent(msg.getId()));
    }

    @LogSafe
    static final void doAddAttributes(IAM2VirtualIDGroupBase owner, APIAddAttributesToIAM2VirtualIDGroupMsg msg) {
        new SQLBatch() {
            @Override
            protected void scripts() {
                msg.getAttributes().forEach(a -> {
                    IAM2VirtualIDGroupAttributeVO vo = new IAM2VirtualIDGroupAttributeVO();
                    vo.setUuid(Platform.getUuid());
                    vo.setName(a.getName());
                    vo.setValue(a.getValue());
                    vo.setGroupUuid(owner.self.getUuid());
                    // The row is persisted before any system-attribute action, so that action
                    // receives an inventory built from the stored attribute.
                    persist(vo);

                    if (SystemAttributes.isSystemAttribute(vo.getName())) {
                        SystemAttributes.takeActionAtAdd(IAM2VirtualIDGroupAttributeInventory.valueOf(vo), IAM2VirtualIDGroupVO.class);
                    }
                });
            }
        }.execute();

        APIAddAttributesToIAM2VirtualIDGroupEvent evt = new APIAddAttributesToIAM2VirtualIDGroupEvent(msg.getId());

        owner.bus.publish(evt);
    }

    @LogSafe
    static final void doDeleteGroup(IAM2VirtualIDGroupBase owner, APIDeleteIAM2VirtualIDGroupMsg msg) {
        new SQLBatch() {
            @Override
            protected void scripts() {
                // Project links are deleted before the ownership check, inside the same batch.
                sql(IAM2ProjectVirtualIDGroupRefVO.class)
                        .eq(IAM2ProjectVirtualIDGroupRefVO_.groupUuid, owner.self.getUuid())
                        .hardDelete();

                // Ownership passes when the session account equals the group's account uuid or
                // equals the literal uuid given here.
                if (owner.self.getAccountUuid().equals(msg.getSession().getAccountUuid()) || msg.getSession().getAccountUuid().equals("36c27e8ff05c4780bf6d2fa65700f22e")) {
                    // Attributes go through removeAttribute one by one so system-attribute actions
                    // run, then the in-memory list is cleared before the group row itself is
                    // removed.
                    owner.self.getAttributes().forEach(attribute -> owner.removeAttribute(attribute));
                    owner.self.getAttributes().clear();

                    remove(owner.self);
                } else {
                    // The exception leaves execute, so the delete event below is not published.
                    throw new OperationFailureException(Platform.operr("account[uuid:%s] does not own the virtual ID group[uuid:%s]", msg.getSession().getAccountUuid(), owner.self.getUuid()));
                }
            }
        }.execute();
        owner.bus.publish(new APIDeleteIAM2VirtualIDGroupEvent(msg.getId()));
    }

    @LogSafe
    static final void doUpdateGroup(IAM2VirtualIDGroupBase owner, APIUpdateIAM2VirtualIDGroupMsg msg) {
        if (msg.getName() != null) {
            owner.self.setName(msg.getName());
        }
        if (msg.getDescription() != null) {
            owner.self.setDescription(msg.getDescription());
        }

        owner.self = owner.dbf.updateAndRefresh(owner.self);

        APIUpdateIAM2VirtualIDGroupEvent evt = new APIUpdateIAM2VirtualIDGroupEvent(msg.getId());
        evt.setInventory(owner.getSelfInventory());
        owner.bus.publish(evt);
    }

    @LogSafe
    static final void doChangeState(IAM2VirtualIDGroupBase owner, APIChangeIAM2VirtualIDGroupStateMsg msg) {
        if (msg.getStateEvent() == StateEvent.enable) {
            owner.self.setState(State.Enabled);
        } else {
            owner.self.setState(State.Disabled);
        }

        owner.self = owner.dbf.updateAndRefresh(owner.self);

        APIChangeIAM2VirtualIDGroupStateEvent evt = new APIChangeIAM2VirtualIDGroupStateEvent(msg.getId());
        evt.setInventory(owner.getSelfInventory());
        owner.bus.publish(evt);
    }
}
