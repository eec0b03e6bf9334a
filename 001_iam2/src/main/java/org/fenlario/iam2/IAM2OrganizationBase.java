/*
 * Handles bus messages for one organization row held in `self`, routing API messages and internal
 * messages to per-type handlers. These handlers read and write organization, attribute, virtual-ID
 * membership and quota rows, then reply or publish an event. Before their handler runs, API
 * messages other than state change and delete go through checkState, which rejects them while the
 * organization is Staled. Most writes run inside an SQLBatch, and the answer is sent only after
 * execute returns; the quota-usage and virtual-ID-count handlers answer from completion callbacks
 * instead. `self` is replaced by the refreshed entity after each update and set to null by the
 * internal delete handler.
 */
package org.fenlario.iam2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.transaction.annotation.Transactional;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.cloudbus.MessageSafe;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.core.thread.SingleFlightTask;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.LogSafe;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.identity.Quota;
import org.fenlario.header.identity.Quota.QuotaUsage;
import org.fenlario.header.identity.QuotaInventory;
import org.fenlario.header.identity.QuotaVO;
import org.fenlario.header.identity.QuotaVO_;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.iam2.api.APIAddAttributesToIAM2OrganizationEvent;
import org.fenlario.iam2.api.APIAddAttributesToIAM2OrganizationMsg;
import org.fenlario.iam2.api.APIAddIAM2VirtualIDsToOrganizationEvent;
import org.fenlario.iam2.api.APIAddIAM2VirtualIDsToOrganizationMsg;
import org.fenlario.iam2.api.APIChangeIAM2OrganizationParentEvent;
import org.fenlario.iam2.api.APIChangeIAM2OrganizationParentMsg;
import org.fenlario.iam2.api.APIChangeIAM2OrganizationStateEvent;
import org.fenlario.iam2.api.APIChangeIAM2OrganizationStateMsg;
import org.fenlario.iam2.api.APIDeleteIAM2OrganizationEvent;
import org.fenlario.iam2.api.APIDeleteIAM2OrganizationMsg;
import org.fenlario.iam2.api.APIGetIAM2OrganizationVirtualIDNumberMsg;
import org.fenlario.iam2.api.APIGetIAM2OrganizationVirtualIDNumberReply;
import org.fenlario.iam2.api.APIGetOrganizationQuotaUsageMsg;
import org.fenlario.iam2.api.APIGetOrganizationQuotaUsageReply;
import org.fenlario.iam2.api.APIRemoveAttributesFromIAM2OrganizationEvent;
import org.fenlario.iam2.api.APIRemoveAttributesFromIAM2OrganizationMsg;
import org.fenlario.iam2.api.APIRemoveIAM2VirtualIDsFromOrganizationEvent;
import org.fenlario.iam2.api.APIRemoveIAM2VirtualIDsFromOrganizationMsg;
import org.fenlario.iam2.api.APISetOrganizationOperationEvent;
import org.fenlario.iam2.api.APISetOrganizationOperationMsg;
import org.fenlario.iam2.api.APISetOrganizationSupervisorEvent;
import org.fenlario.iam2.api.APISetOrganizationSupervisorMsg;
import org.fenlario.iam2.api.APIUpdateIAM2OrganizationAttributeEvent;
import org.fenlario.iam2.api.APIUpdateIAM2OrganizationAttributeMsg;
import org.fenlario.iam2.api.APIUpdateIAM2OrganizationEvent;
import org.fenlario.iam2.api.APIUpdateIAM2OrganizationMsg;
import org.fenlario.iam2.api.APIUpdateOrganizationQuotaEvent;
import org.fenlario.iam2.api.APIUpdateOrganizationQuotaMsg;
import org.fenlario.iam2.api.IAM2OrganizationQuotaUtil;
import org.fenlario.iam2.attribute.SystemAttributes;
import org.fenlario.iam2.attribute.organization.OrganizationSupervisor;
import org.fenlario.iam2.entity.IAM2AttributeAO_;
import org.fenlario.iam2.entity.IAM2OrganizationAttributeInventory;
import org.fenlario.iam2.entity.IAM2OrganizationAttributeVO;
import org.fenlario.iam2.entity.IAM2OrganizationAttributeVO_;
import org.fenlario.iam2.entity.IAM2OrganizationInventory;
import org.fenlario.iam2.entity.IAM2OrganizationProjectRefVO;
import org.fenlario.iam2.entity.IAM2OrganizationProjectRefVO_;
import org.fenlario.iam2.entity.IAM2OrganizationVO;
import org.fenlario.iam2.entity.IAM2OrganizationVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDOrganizationRefVO;
import org.fenlario.iam2.entity.IAM2VirtualIDOrganizationRefVO_;
import org.fenlario.iam2.entity.State;
import org.fenlario.iam2.entity.StateEvent;
import org.fenlario.iam2.message.AddAttributesToIAM2OrganizationMsg;
import org.fenlario.iam2.message.AddAttributesToIAM2OrganizationReply;
import org.fenlario.iam2.message.DeleteIAM2OrganizationMsg;
import org.fenlario.iam2.message.DeleteIAM2VirtualIDReply;
import org.fenlario.iam2.message.RemoveAttributesFromIAM2OrganizationMsg;
import org.fenlario.iam2.message.RemoveAttributesFromIAM2OrganizationReply;
import org.fenlario.utils.CollectionUtils;

import static org.fenlario.core.Platform.operr;

/**
 * With preConstruction set, Spring injects the autowired bus, dbf, thdf and pluginRgty fields
 * before the constructor body runs, even though instances are created with new rather than fetched
 * from the container.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class IAM2OrganizationBase implements IAM2Organization {

    /**
     * The organization row this instance acts on; handlers read its uuid, state and account from
     * it, and update handlers reassign it to the refreshed copy returned by dbf so later reads see
     * stored values.
     */
    IAM2OrganizationVO self;

    @Autowired
    CloudBus bus;

    @Autowired
    private DatabaseFacade dbf;

    @Autowired
    protected ThreadFacade thdf;

    @Autowired
    private PluginRegistry pluginRgty;

    protected IAM2OrganizationInventory inventory;


    public IAM2OrganizationBase(IAM2OrganizationVO self) {
        this.self = self;
    }

    /**
     * Builds a new inventory from whatever `self` holds at call time, so callers must reassign
     * `self` to the refreshed entity first for the event to carry the saved values.
     */
    protected IAM2OrganizationInventory getSelfInventory() {
        return IAM2OrganizationInventory.valueOf(self);
    }

    @Override
    @MessageSafe
    public void handleMessage(Message msg) {
        // Anything that is an APIMessage goes to the API dispatcher; every other message, such as
        // the internal removal message built by the API attribute-removal handler, goes to the
        // local dispatcher.
        if (msg instanceof APIMessage) {
            handleApiMessage((APIMessage) msg);
        } else {
            handleLocalMessage(msg);
        }
    }

    private void handleLocalMessage(Message msg) {
        // Internal messages skip checkState entirely, so they are processed even when the
        // organization is Staled; types not listed here are handed to dealWithUnknownMessage.
        if (msg instanceof DeleteIAM2OrganizationMsg) {
            handle((DeleteIAM2OrganizationMsg) msg);
        } else if (msg instanceof RemoveAttributesFromIAM2OrganizationMsg) {
            handle((RemoveAttributesFromIAM2OrganizationMsg) msg);
        } else if (msg instanceof AddAttributesToIAM2OrganizationMsg) {
            handle((AddAttributesToIAM2OrganizationMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    @LogSafe
    private void handle(AddAttributesToIAM2OrganizationMsg msg) {
        // The work of IAM2OrganizationBase$1 runs synchronously with this instance and the
        // message, and the empty reply is sent only after execute returns.
        new IAM2OrganizationBase$1(this, msg).execute();

        bus.reply(msg, new AddAttributesToIAM2OrganizationReply());
    }

    @LogSafe
    private void handle(RemoveAttributesFromIAM2OrganizationMsg msg) {
        RemoveAttributesFromIAM2OrganizationReply reply = new RemoveAttributesFromIAM2OrganizationReply();
        // Deletes only attributes that belong to this organization and whose uuid is in the list;
        // uuids of other organizations' attributes match no row and are ignored. The reply carries
        // no error, so the sender sees success even when nothing was removed.
        new SQLBatch() {
            @Override
            protected void scripts() {
                sql(IAM2OrganizationAttributeVO.class).eq(IAM2OrganizationAttributeVO_.organizationUuid, self.getUuid()).in(IAM2AttributeAO_.uuid, msg.getAttributeUuids()).hardDelete();
            }
        }.execute();

        bus.reply(msg, new RemoveAttributesFromIAM2OrganizationReply());
    }

    @LogSafe
    private void handle(DeleteIAM2OrganizationMsg msg) {
        // Attribute rows and virtual-ID membership rows are hard-deleted before the organization
        // row itself, all within one batch, so no rows pointing at the removed organization are
        // left behind by this path.
        new SQLBatch() {
            @Override
            protected void scripts() {
                sql(IAM2OrganizationAttributeVO.class).eq(IAM2OrganizationAttributeVO_.organizationUuid, self.getUuid()).hardDelete();

                sql(IAM2VirtualIDOrganizationRefVO.class).eq(IAM2VirtualIDOrganizationRefVO_.organizationUuid, self.getUuid()).hardDelete();

                remove(self);
                // From here on `self` is null, so any later message on this instance that reads
                // the organization row cannot be served.
                self = null;
            }
        }.execute();

        DeleteIAM2VirtualIDReply reply = new DeleteIAM2VirtualIDReply();
        bus.reply(msg, reply);
    }

    private void checkState() {
        // Only the Staled state blocks operations; Enabled and Disabled organizations pass, and
        // the failure is raised as an OperationFailureException carrying an operr error.
        if (self.getState().equals(State.Staled)) {
            throw new OperationFailureException(operr(
                    "Can not do operations, because current organization[uuid:%s] is staled, please enable it", self.getUuid()));
        }
    }

    private void handleApiMessage(APIMessage msg){
        // State change and delete are dispatched without checkState, so a Staled organization can
        // still be enabled or deleted; each other known API message is checked first and rejected
        // while Staled.
        if (msg instanceof APIChangeIAM2OrganizationStateMsg) {
            handle((APIChangeIAM2OrganizationStateMsg) msg);
        } else if(msg instanceof APIUpdateIAM2OrganizationMsg){
            checkState();
            handle((APIUpdateIAM2OrganizationMsg) msg);
        } else if (msg instanceof APIDeleteIAM2OrganizationMsg) {
            handle((APIDeleteIAM2OrganizationMsg) msg);
        } else if(msg instanceof APIAddAttributesToIAM2OrganizationMsg){
            checkState();
            handle((APIAddAttributesToIAM2OrganizationMsg) msg);
        } else if(msg instanceof APIRemoveAttributesFromIAM2OrganizationMsg){
            checkState();
            handle((APIRemoveAttributesFromIAM2OrganizationMsg) msg);
        } else if(msg instanceof APIAddIAM2VirtualIDsToOrganizationMsg) {
            checkState();
            handle((APIAddIAM2VirtualIDsToOrganizationMsg) msg);
        } else if(msg instanceof APIRemoveIAM2VirtualIDsFromOrganizationMsg){
            checkState();
            handle((APIRemoveIAM2VirtualIDsFromOrganizationMsg) msg);
        } else if(msg instanceof APIChangeIAM2OrganizationParentMsg){
            checkState();
            handle((APIChangeIAM2OrganizationParentMsg) msg);
        } else if (msg instanceof APIUpdateIAM2OrganizationAttributeMsg) {
            checkState();
            handle((APIUpdateIAM2OrganizationAttributeMsg) msg);
        } else if (msg instanceof APISetOrganizationSupervisorMsg) {
            checkState();
            handle((APISetOrganizationSupervisorMsg) msg);
        } else if (msg instanceof APIGetIAM2OrganizationVirtualIDNumberMsg) {
            checkState();
            handle((APIGetIAM2OrganizationVirtualIDNumberMsg) msg);
        } else if (msg instanceof APISetOrganizationOperationMsg) {
            checkState();
            handle((APISetOrganizationOperationMsg) msg);
        } else if (msg instanceof APIGetOrganizationQuotaUsageMsg) {
            checkState();
            handle((APIGetOrganizationQuotaUsageMsg) msg);
        } else if (msg instanceof APIUpdateOrganizationQuotaMsg) {
            checkState();
            handle((APIUpdateOrganizationQuotaMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    @LogSafe
    private void handle(APIUpdateOrganizationQuotaMsg msg) {
        APIUpdateOrganizationQuotaEvent evt = new APIUpdateOrganizationQuotaEvent(msg.getId());
        // The lookup key is identity uuid, identity type (the simple class name of
        // IAM2OrganizationVO) and quota name; the handler creates a row only when the lookup finds
        // none, and otherwise overwrites the value of the row it found.
        QuotaVO quotaVO = Q.New(QuotaVO.class).eq(QuotaVO_.identityUuid, self.getUuid()).eq(QuotaVO_.identityType,
                IAM2OrganizationVO.class.getSimpleName()).eq(QuotaVO_.name, msg.getName()).find();
        if (quotaVO == null) {
            quotaVO = new QuotaVO();
            quotaVO.setUuid(Platform.getUuid());
            // The new quota is recorded under the organization's own account uuid, with the
            // organization as identity.
            quotaVO.setAccountUuid(self.getAccountUuid());
            quotaVO.setIdentityType(IAM2OrganizationVO.class.getSimpleName());
            quotaVO.setIdentityUuid(self.getUuid());
            quotaVO.setName(msg.getName());
            quotaVO.setValue(msg.getValue());
            // persistAndRefresh returns the stored copy, which is what the event inventory is
            // built from.
            quotaVO = dbf.persistAndRefresh(quotaVO);
        } else {
            quotaVO.setValue(msg.getValue());
            quotaVO = dbf.updateAndRefresh(quotaVO);
        }

        evt.setInventory(QuotaInventory.valueOf(quotaVO));
        bus.publish(evt);
    }

    @LogSafe
    private void handle(APIGetOrganizationQuotaUsageMsg msg) {
        APIGetOrganizationQuotaUsageReply reply = new APIGetOrganizationQuotaUsageReply();
        // All quotas configured for this organization, regardless of name.
        List<QuotaVO> quotaVOS = Q.New(QuotaVO.class).eq(QuotaVO_.identityUuid, self.getUuid()).eq(QuotaVO_.identityType, IAM2OrganizationVO.class.getSimpleName()).list();

        // Counts joined project-account reference rows over every project linked to this
        // organization; rows are counted, not distinct accounts, so one account in two linked
        // projects adds two.
        long count = SQL.New("select count(account.accountUuid) from IAM2OrganizationProjectRefVO organ, IAM2ProjectAccountRefVO account where organ.projectUuid = account.projectUuid and organ.organizationUuid =:organizationUuid", Long.class).
                param("organizationUuid", self.getUuid()).find();

        List<Quota.QuotaUsage> ret = new ArrayList<>();
        Map<String, Long> vmap = new HashMap<>();

        // Three cases: no accounts and no quotas gives an empty list; no accounts but some quotas
        // reports each quota with used 0; otherwise usage is calculated. For example, quota vm.num
        // with value 10 and count 0 yields name vm.num, total 10, used 0.
        if (count == 0 && quotaVOS.isEmpty()) {
            reply.setUsages(ret);
            bus.reply(msg, reply);
            return;
        }
        else if (count == 0) {
            for (QuotaVO vo : quotaVOS) {
                QuotaUsage usage = new QuotaUsage();
                usage.setTotal(vo.getValue());
                usage.setName(vo.getName());
                usage.setUsed(0L);
                ret.add(usage);
            }
            reply.setUsages(ret);
            bus.reply(msg, reply);
            return;
        }

        // The callback joins calculated usage back onto the configured totals by quota name; vmap
        // and ret are created outside so the callback can fill them.
        calculationQuota(quotaVOS, count, new ReturnValueCompletion<List<QuotaUsage>>(msg) {
            @Override
            public void success(List<QuotaUsage> returnValue) {
                // join the calculated usage with the configured total of each quota
                for (QuotaUsage usage : returnValue) {
                    vmap.put(usage.getName(), usage.getUsed());
                }
                // The output follows the order of quotaVOS. For example, quota vm.num with value
                // 20 and calculated used 7 becomes name vm.num, total 20, used 7.
                for (QuotaVO vo : quotaVOS) {
                    QuotaUsage usage = new QuotaUsage();
                    usage.setName(vo.getName());
                    usage.setTotal(vo.getValue());
                    usage.setUsed(vmap.get(vo.getName()));
                    ret.add(usage);
                }
                reply.setUsages(ret);
                bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                reply.setError(errorCode);
                bus.reply(msg, reply);
            }
        });
    }

    @AsyncSafe
    private void calculationQuota(List<QuotaVO> quotaVOS, long count, ReturnValueCompletion<List<QuotaUsage>> completion) {
        List<QuotaUsage> usages = new ArrayList<>();
        for (QuotaVO quotaVO  : quotaVOS) {
            QuotaUsage usage = new QuotaUsage();
            usage.setName(quotaVO.getName());
            usage.setUsed(IAM2OrganizationQuotaUtil.sumOfProjectQuotasInOrganization(quotaVO.getName(),  self.getUuid()));
            usages.add(usage);
        }
        completion.success(usages);
    }

    @LogSafe
    private void handle(APISetOrganizationOperationMsg msg) {
        APISetOrganizationOperationEvent event = new APISetOrganizationOperationEvent(msg.getId());

        // A share flow chain named set-organization-operation with a single flow,
        // IAM2OrganizationBase$5, which is given the message and the event; this method publishes
        // nothing itself.
        FlowChain chain = FlowChainBuilder.newShareFlowChain();
        chain.setName("set-organization-operation");
        chain.then(new IAM2OrganizationBase$5(this, msg, event)).start();
    }

    @LogSafe
    private void handle(APIGetIAM2OrganizationVirtualIDNumberMsg msg) {
        APIGetIAM2OrganizationVirtualIDNumberReply reply = new APIGetIAM2OrganizationVirtualIDNumberReply();

        // The direct count uses the organization uuid carried by the message, not `self`, and
        // counts only membership rows naming that organization.
        long virtualDirectNumber = Q.New(IAM2VirtualIDOrganizationRefVO.class).eq(IAM2VirtualIDOrganizationRefVO_.organizationUuid, msg.getOrganizationUuid()).count();
        // For the default initial organization, total and direct counts are the same number and no
        // subtree walk is started.
        if (IAM2Constant.INITIAL_ORGANIZATION_DEFAULT_UUID.equals(msg.getOrganizationUuid())) {
            reply.setVirtualTotalNumber(Math.toIntExact(virtualDirectNumber));
            reply.setVirtualDirectNumber(Math.toIntExact(virtualDirectNumber));
            bus.reply(msg, reply);
            return;
        }

        // The direct number is set before the task is submitted, so it is present in the reply
        // whether the total succeeds or fails.
        reply.setVirtualDirectNumber(Math.toIntExact(virtualDirectNumber));

        // The task is submitted with a sync signature built from the organization uuid, and
        // computes the total with getIAM2OrganizationVirtualIDTotalNumber.
        thdf.singleFlightSubmit(new SingleFlightTask(msg).setSyncSignature(String.format("get-IAM2OrganizationVirtualID-%s-number", msg.getOrganizationUuid())).run((completion) -> {
            int value = getIAM2OrganizationVirtualIDTotalNumber(msg.getOrganizationUuid());
            completion.success(value);
        }).done((taskResult) -> {
            // On success the result is cast back to int and used as the total; on failure the
            // task's error code is set instead, and the reply is sent in both cases.
            if (taskResult.isSuccess()) {
                int returnValue = (int) taskResult.getResult();
                reply.setVirtualTotalNumber(returnValue);
            } else {
                reply.setError(taskResult.getErrorCode());
            }
            bus.reply(msg, reply);
        }));
    }

    @Transactional(readOnly = true)
    protected int getIAM2OrganizationVirtualIDTotalNumber(String organizationUuid) {
        List<String> organizationUuids = new ArrayList<>();
        organizationUuids.add(organizationUuid);
        List<String> uuids = Q.New(IAM2OrganizationVO.class).eq(IAM2OrganizationVO_.parentUuid, organizationUuid).
                select(ResourceVO_.uuid).listValues();
        while (uuids != null && !CollectionUtils.isEmpty(uuids)) {
            organizationUuids.addAll(uuids);
            uuids = Q.New(IAM2OrganizationVO.class).in(IAM2OrganizationVO_.parentUuid, uuids).
                    select(ResourceVO_.uuid).listValues();
        }
        List<String> virtualIDUuids = new ArrayList<>();
        if (!organizationUuids.isEmpty()) {
            virtualIDUuids = SQL.New("select distinct ref.virtualIDUuid from IAM2VirtualIDOrganizationRefVO ref where ref.organizationUuid in (:organizationUuids)").param("organizationUuids", organizationUuids).list();
        }

        return virtualIDUuids.size();
    }

    /**
     * Adds a membership row only if this virtual ID is not already in the organization; when it
     * adds one, it first deletes the virtual ID's row in the default initial organization, so
     * joining moves it out of that default. If the row already exists, nothing changes, including
     * any default membership.
     */
    final void addIAM2VirtualIDOrganizationRef(String virtualIDUuid) {
        new SQLBatch() {
            @Override
            protected void scripts() {
                if (!q(IAM2VirtualIDOrganizationRefVO.class).eq(IAM2VirtualIDOrganizationRefVO_.organizationUuid, self.getUuid()).eq(IAM2VirtualIDOrganizationRefVO_.virtualIDUuid, virtualIDUuid).isExists()) {
                    // 用于删除自带的 Default 默认值
                    sql(IAM2VirtualIDOrganizationRefVO.class).eq(IAM2VirtualIDOrganizationRefVO_.organizationUuid, IAM2Constant.INITIAL_ORGANIZATION_DEFAULT_UUID).eq(IAM2VirtualIDOrganizationRefVO_.virtualIDUuid, virtualIDUuid).hardDelete();
                    IAM2VirtualIDOrganizationRefVO ref = new IAM2VirtualIDOrganizationRefVO();
                    ref.setOrganizationUuid(self.getUuid());
                    ref.setVirtualIDUuid(virtualIDUuid);
                    persist(ref);
                }
            }
        }.execute();
    }

    /**
     * Upserts an attribute by name for this organization, with the virtual ID uuid as its value. A
     * new row is persisted and, for system attributes, the add action runs; an existing row has
     * only its value overwritten through merge and the add action is not run again.
     */
    private void addOrUpdateIAM2OrganizationAttribute(String virtualIDUuid, String attributeName) {
        new SQLBatch() {
            @Override
            protected void scripts() {
                if (!q(IAM2OrganizationAttributeVO.class).eq(IAM2OrganizationAttributeVO_.organizationUuid, self.getUuid()).
                        eq(IAM2AttributeAO_.name, attributeName).isExists()) {
                    IAM2OrganizationAttributeVO vo = new IAM2OrganizationAttributeVO();
                    vo.setUuid(Platform.getUuid());
                    vo.setName(attributeName);
                    vo.setValue(virtualIDUuid);
                    vo.setOrganizationUuid(self.getUuid());
                    persist(vo);
                    if (SystemAttributes.isSystemAttribute(vo.getName())) {
                        SystemAttributes.takeActionAtAdd(IAM2OrganizationAttributeInventory.valueOf(vo), IAM2OrganizationVO.class);
                    }
                } else {
                    IAM2OrganizationAttributeVO vo = q(IAM2OrganizationAttributeVO.class).
                            eq(IAM2AttributeAO_.name, attributeName).eq(IAM2OrganizationAttributeVO_.organizationUuid, self.getUuid()).find();
                    vo.setValue(virtualIDUuid);
                    merge(vo);
                }
            }
        }.execute();
    }


    @LogSafe
    private void handle(APISetOrganizationSupervisorMsg msg) {
        APISetOrganizationSupervisorEvent evt =new APISetOrganizationSupervisorEvent(msg.getId());
        // Membership is added first and the supervisor attribute set second, each in its own
        // batch; if the second batch throws, the membership from the first has already been
        // written.
        addIAM2VirtualIDOrganizationRef(msg.getVirtualIDUuid());

        // add or update attribute
        addOrUpdateIAM2OrganizationAttribute(msg.getVirtualIDUuid(), OrganizationSupervisor.ORGANIZATION_SUPERVISOR.getName());

        bus.publish(evt);
    }

    @LogSafe
    private void handle(APIUpdateIAM2OrganizationAttributeMsg msg) {
        APIUpdateIAM2OrganizationAttributeEvent evt = new APIUpdateIAM2OrganizationAttributeEvent(msg.getId());

        new SQLBatch() {
            @Override
            protected void scripts() {
                // The attribute is matched on both its uuid and the organization uuid from the
                // message, so an attribute belonging to another organization is reported as not
                // found.
                IAM2OrganizationAttributeVO vo = q(IAM2OrganizationAttributeVO.class).
                        eq(IAM2OrganizationAttributeVO_.uuid, msg.getAttributeUuid()).
                        eq(IAM2OrganizationAttributeVO_.organizationUuid, msg.getOrganizationUuid()).
                        find();

                if(vo != null) {
                    // Null name or value in the message means leave that field unchanged.
                    if(msg.getName() != null) {
                        vo.setName(msg.getName());
                    }
                    if(msg.getValue() != null) {
                        vo.setValue(msg.getValue());
                    }

                    // merge returns the managed copy, and the inventory is built from that copy.
                    vo = merge(vo);
                    evt.setInventory(IAM2OrganizationAttributeInventory.valueOf(vo));
                } else {
                    // A missing attribute is reported as an error on the event, which is still
                    // published below.
                    evt.setError(operr("cannot find attribute[uuid:%s]", msg.getAttributeUuid()));
                }
            }
        }.execute();

        bus.publish(evt);
    }

    @LogSafe
    private void handle(APIChangeIAM2OrganizationParentMsg msg) {
        // The work of IAM2OrganizationBase$9 runs synchronously, and the event is published with
        // no error set once execute returns.
        new IAM2OrganizationBase$9(this, msg).execute();

        bus.publish(new APIChangeIAM2OrganizationParentEvent(msg.getId()));
    }

    @LogSafe
    private void handle(APIRemoveIAM2VirtualIDsFromOrganizationMsg msg) {
        // Same pattern as the parent change: IAM2OrganizationBase$10 runs synchronously, then the
        // event is published without an error set.
        new IAM2OrganizationBase$10(this, msg).execute();

        bus.publish(new APIRemoveIAM2VirtualIDsFromOrganizationEvent(msg.getId()));
    }

    @LogSafe
    private void handle(APIAddIAM2VirtualIDsToOrganizationMsg msg) {
        new SQLBatch() {
            @Override
            protected void scripts() {
                // Existing memberships for the requested virtual IDs are loaded in one query, and
                // rows are persisted only for the uuids not already present. Unlike
                // addIAM2VirtualIDOrganizationRef, this path leaves any membership in the default
                // initial organization in place.
                List<IAM2VirtualIDOrganizationRefVO> virtualIDOrganizationRefs = q(IAM2VirtualIDOrganizationRefVO.class).
                        in(IAM2VirtualIDOrganizationRefVO_.virtualIDUuid, msg.getVirtualIDUuids()).
                        eq(IAM2VirtualIDOrganizationRefVO_.organizationUuid, self.getUuid()).list();
                Set<String> existsVirtualIDSet = new HashSet<>();
                for (IAM2VirtualIDOrganizationRefVO vo : virtualIDOrganizationRefs) {
                    existsVirtualIDSet.add(vo.getVirtualIDUuid());
                }

                for (String virtualIDUuid : msg.getVirtualIDUuids()) {
                    if (existsVirtualIDSet.contains(virtualIDUuid)) {
                        continue;
                    }
                    IAM2VirtualIDOrganizationRefVO ref = new IAM2VirtualIDOrganizationRefVO();
                    ref.setOrganizationUuid(self.getUuid());
                    ref.setVirtualIDUuid(virtualIDUuid);
                    persist(ref);
                }
            }
        }.execute();

        bus.publish(new APIAddIAM2VirtualIDsToOrganizationEvent(msg.getId()));
    }

    /**
     * For system attributes the remove action runs before the row is removed, inside the same
     * batch.
     */
    final void removeAttribute(IAM2OrganizationAttributeVO vo) {
        new SQLBatch() {
            @Override
            protected void scripts() {
                if (SystemAttributes.isSystemAttribute(vo.getName())) {
                    SystemAttributes.takeActionAtRemove(IAM2OrganizationAttributeInventory.valueOf(vo), IAM2OrganizationVO.class);
                }

                remove(vo);
            }
        }.execute();
    }

    @LogSafe
    private void handle(APIRemoveAttributesFromIAM2OrganizationMsg msg) {
        // The API request is turned into the internal removal message and routed to the iam2
        // service chosen by the organization uuid; the event is published from the reply callback,
        // with the reply's error copied onto it on failure.
        RemoveAttributesFromIAM2OrganizationMsg removeMsg = new RemoveAttributesFromIAM2OrganizationMsg();
        removeMsg.setAttributeUuids(msg.getAttributeUuids());
        removeMsg.setUuid(msg.getUuid());
        bus.makeTargetServiceIdByResourceUuid(removeMsg, "iam2", removeMsg.getUuid());
        bus.send(removeMsg, new CloudBusCallBack(msg) {
            @Override
            public void run(MessageReply reply) {
                APIRemoveAttributesFromIAM2OrganizationEvent event = new APIRemoveAttributesFromIAM2OrganizationEvent(msg.getId());
                if (!reply.isSuccess()) {
                    event.setError(reply.getError());
                }
                bus.publish(event);
            }
        });
    }

    @LogSafe
    private void handle(APIAddAttributesToIAM2OrganizationMsg msg) {
        new SQLBatch() {
            @Override
            protected void scripts() {
                // For each attribute: a name not yet present is created, and the system add action
                // runs if it applies; a present name is overwritten only when getUpdate is true
                // and is otherwise left as is. For example, sending color=red with update false
                // while color=blue exists keeps blue, and no error is reported.
                for (org.fenlario.iam2.api.Attribute attribute : msg.getAttributes()) {
                    if (!q(IAM2OrganizationAttributeVO.class).eq(IAM2OrganizationAttributeVO_.organizationUuid, self.getUuid()).eq(IAM2AttributeAO_.name, attribute.getName()).isExists()) {
                        IAM2OrganizationAttributeVO vo = new IAM2OrganizationAttributeVO();
                        vo.setUuid(Platform.getUuid());
                        vo.setName(attribute.getName());
                        vo.setValue(attribute.getValue());
                        vo.setOrganizationUuid(self.getUuid());
                        persist(vo);

                        if (SystemAttributes.isSystemAttribute(vo.getName())) {
                            SystemAttributes.takeActionAtAdd(IAM2OrganizationAttributeInventory.valueOf(vo), IAM2OrganizationVO.class);
                        }
                    } else if (attribute.getUpdate()) {
                        // add update
                        IAM2OrganizationAttributeVO vo = q(IAM2OrganizationAttributeVO.class).eq(IAM2AttributeAO_.name, attribute.getName()).eq(IAM2OrganizationAttributeVO_.organizationUuid, self.getUuid()).find();
                        vo.setValue(attribute.getValue());
                        merge(vo);
                    }
                }
            }
        }.execute();

        bus.publish(new APIAddAttributesToIAM2OrganizationEvent(msg.getId()));
    }

    @LogSafe
    private void handle(APIDeleteIAM2OrganizationMsg msg) {
        // The delete work of IAM2OrganizationBase$15 runs synchronously before any extension is
        // called.
        new IAM2OrganizationBase$15(this).execute();

        // Extensions run after the batch has committed and receive the uuid from the message.
        for (DeleteIAM2OrganizationExtensionPoint ext : pluginRgty.getExtensionList(DeleteIAM2OrganizationExtensionPoint.class)) {
            ext.afterDeleteOrganization(msg.getUuid());
        }

        bus.publish(new APIDeleteIAM2OrganizationEvent(msg.getId()));
    }

    @LogSafe
    private void handle(APIUpdateIAM2OrganizationMsg msg) {
        // Each field is changed only when the message supplies a non-null value; other fields keep
        // their stored values.
        if(msg.getName() != null) {
            self.setName(msg.getName());
        }

        if(msg.getDescription() != null) {
            self.setDescription(msg.getDescription());
        }

        // Setting a parent copies the parent row's rootOrganizationUuid onto this organization, so
        // it joins the parent's tree. Only this row changes here; descendants keep their own root
        // values.
        if(msg.getParentUuid() != null) {
            self.setParentUuid(msg.getParentUuid());
            if(msg.getParentUuid() == null) {
                self.setRootOrganizationUuid(self.getUuid());
            } else {
                self.setRootOrganizationUuid(Q.New(IAM2OrganizationVO.class).select(IAM2OrganizationVO_.rootOrganizationUuid).
                        eq(IAM2OrganizationVO_.uuid, msg.getParentUuid()).
                        findValue());
            }
        }

        if(msg.getType() != null) {
            self.setType(msg.getType());
        }

        // updateAndRefresh writes and reloads the row, and `self` is reassigned so the inventory
        // built below reflects stored values.
        self = dbf.updateAndRefresh(self);

        APIUpdateIAM2OrganizationEvent evt = new APIUpdateIAM2OrganizationEvent(msg.getId());
        evt.setInventory(getSelfInventory());
        bus.publish(evt);
    }

    @LogSafe
    private void handle(APIChangeIAM2OrganizationStateMsg msg) {
        // Any state event other than enable sets Disabled. Because checkState does not guard this
        // message, enabling also moves a Staled organization back to Enabled.
        if(msg.getStateEvent() == StateEvent.enable) {
            self.setState(State.Enabled);
        } else {
            self.setState(State.Disabled);
        }

        self = dbf.updateAndRefresh(self);

        APIChangeIAM2OrganizationStateEvent evt = new APIChangeIAM2OrganizationStateEvent(msg.getId());
        evt.setInventory(getSelfInventory());
        bus.publish(evt);
    }
}
