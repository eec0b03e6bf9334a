/*
 * Keeps a virtual ID's predefined IAM2 attributes in step with its roles. When roles are added to
 * or removed from a virtual ID, it adds or removes project-admin, project-operator,
 * organization-operation and platform-zone attributes by sending attribute messages over the cloud
 * bus to the "iam2" service for that virtual ID. The add and remove hooks each run a
 * SimpleFlowChain whose steps call the two inner operator classes; a failed message is only
 * logged, so every step still advances and the caller's completion is called once. Platform
 * attribute recalculation runs one at a time per virtual ID through a chain task keyed on its
 * uuid, and drops the ALL_ZONES zone attribute once the virtual ID has no roles left. A static
 * method deletes project admin/operator system tags and the matching role refs when projects are
 * dropped from virtual IDs.
 */
package org.fenlario.iam2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.db.UpdateQuery;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.ShareFlowChain;
import org.fenlario.core.workflow.SimpleFlowChain;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.NopeWhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.core.workflow.ShareFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.tag.SystemTagVO;
import org.fenlario.header.tag.TagAO_;
import org.fenlario.iam2.api.Attribute;
import org.fenlario.iam2.attribute.virtualid.IAM2OrganizationOperator;
import org.fenlario.iam2.attribute.virtualid.IAM2PlatformUserZoneRelation;
import org.fenlario.iam2.attribute.virtualid.IAM2ProjectAdmin;
import org.fenlario.iam2.attribute.virtualid.IAM2ProjectOperator;
import org.fenlario.iam2.entity.IAM2AttributeAO_;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDRoleRefVO;
import org.fenlario.iam2.entity.IAM2VirtualIDRoleRefVO_;
import org.fenlario.iam2.message.AddAttributesToIAM2VirtualIDMsg;
import org.fenlario.iam2.message.RemoveAttributesFromIAM2VirtualIDMsg;
import org.fenlario.identity.rbac.DeleteRoleExtensionPoint;
import org.fenlario.tag.TagManager;
import org.fenlario.utils.CollectionDSL;
import org.fenlario.utils.CollectionUtils;
import org.fenlario.utils.DebugUtils;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.iam2.rbac.IAM2RolePolicyStatementHelper;

/**
 * Hooked in as the extension point for roles added to or removed from a virtual ID and for role
 * deletion; the hooks take a NoErrorCompletion, so attribute problems are logged and never
 * reported back to the role operation.
 */
public class IAM2AttributeHelper implements AddRolesToVirtualIDExtensionPoint, RemoveRolesFromVirtualIDExtensionPoint, DeleteRoleExtensionPoint {
    static final CLogger logger = Utils.getLogger(IAM2AttributeHelper.class);

    /**
     * Used to send every attribute add/remove message, each routed by the virtual ID uuid to the
     * "iam2" service.
     */
    @Autowired
    CloudBus bus;
    @Autowired
    private TagManager tagManager;
    /**
     * Runs platform attribute recalculation as chain tasks so that work for the same virtual ID is
     * queued.
     */
    @Autowired
    private ThreadFacade thdf;
    @Autowired
    PluginRegistry pluginRgty;


    /**
     * Grants or revokes the organization-level pair of attributes: an organization-operation
     * attribute whose value is the organization uuid, plus a platform zone attribute with value
     * "ALL_ZONES". Callers set virtualIDUuid, and organizationUuid for add, before calling add or
     * remove.
     */
    class SystemPredefinedOrganizationAttributeOperator {
        String virtualIDUuid;
        String organizationUuid;

        void add(NoErrorCompletion completion) {
            DebugUtils.Assert(virtualIDUuid != null, "virtualIDUuid can not be null");
            DebugUtils.Assert(organizationUuid != null, "virtualIDUuid can not be null");

            // When isOrganizationOperation already reports true for this virtual ID, nothing is
            // sent, so repeated role adds do not stack a second attribute pair.
            if (IAM2OrganizationOperator.isOrganizationOperation(virtualIDUuid)) {
                // already predefined
                completion.done();
                return;
            }

            // Both attributes go in one message, so they are added together or, on failure,
            // neither is reported as added here.
            List<Attribute> attributes = new ArrayList<>();

            attributes.add(new Attribute(IAM2OrganizationOperator.IAM2_ORGANIZATION_OPERATION.getName(), organizationUuid));
            attributes.add(new Attribute(IAM2PlatformUserZoneRelation.PLATFORM_USER_ZONES.getName(), "ALL_ZONES"));

            AddAttributesToIAM2VirtualIDMsg msg = new AddAttributesToIAM2VirtualIDMsg();

            msg.setUuid(virtualIDUuid);
            msg.setAttributes(attributes);
            // Chooses the iam2 service target from the virtual ID uuid, so the message is handled
            // where that virtual ID's attributes are managed.
            bus.makeTargetServiceIdByResourceUuid(msg, "iam2", msg.getUuid());

            bus.send(msg, new CloudBusCallBack(completion){
                @Override
                public void run(MessageReply reply) {
                    // A failed reply is only logged; the completion is still called so the
                    // surrounding flow chain moves on.
                    if (!reply.isSuccess()) {
                        logger.warn(String.format("failed to add organization attributes to virtual id[uuid:%s], %s",
                                virtualIDUuid, reply.getError()));
                    }

                    completion.done();
                }
            });
        }

        void remove(NoErrorCompletion completion) {
            DebugUtils.Assert(virtualIDUuid != null, "virtualIDUuid can not be null");

            // Without an organization uuid there is nothing to revoke, so the completion is called
            // at once.
            if (organizationUuid == null) {
                completion.done();
                return;
            }

            List<String> allAttributsToRemove = new ArrayList<>();

            // findValue yields one uuid or null; StringUtils.isEmpty below covers the null case,
            // so a virtual ID without the ALL_ZONES attribute adds nothing to the list.
            String zoneArrtibute = Q.New(IAM2VirtualIDAttributeVO.class)
                    .eq(IAM2VirtualIDAttributeVO_.virtualIDUuid, virtualIDUuid)
                    .eq(IAM2AttributeAO_.value, "ALL_ZONES")
                    .eq(IAM2AttributeAO_.name, IAM2PlatformUserZoneRelation.PLATFORM_USER_ZONES.getName())
                    .select(IAM2AttributeAO_.uuid)
                    .findValue();

            if (!StringUtils.isEmpty(zoneArrtibute)) {
                allAttributsToRemove.add(zoneArrtibute);
            }

            // No value filter is applied, so every organization-operation attribute of the virtual
            // ID is collected, whichever organization it names; e.g. attributes for organizations
            // A and B are both removed when called for A.
            List<String> operationAttributes = Q.New(IAM2VirtualIDAttributeVO.class)
                    .eq(IAM2VirtualIDAttributeVO_.virtualIDUuid, virtualIDUuid)
                    .eq(IAM2AttributeAO_.name, IAM2OrganizationOperator.IAM2_ORGANIZATION_OPERATION.getName())
                    .select(IAM2AttributeAO_.uuid)
                    .listValues();

            if (!operationAttributes.isEmpty()) {
                allAttributsToRemove.addAll(operationAttributes);
            }

            // Avoids sending a remove message with no attribute uuids.
            if (allAttributsToRemove.isEmpty()) {
                completion.done();
                return;
            }

            RemoveAttributesFromIAM2VirtualIDMsg msg = new RemoveAttributesFromIAM2VirtualIDMsg();

            msg.setUuid(virtualIDUuid);
            msg.setAttributeUuids(allAttributsToRemove);
            bus.makeTargetServiceIdByResourceUuid(msg, "iam2", virtualIDUuid);

            bus.send(msg, new CloudBusCallBack(completion) {
                @Override
                public void run(MessageReply reply) {
                    // Failure is logged with the attribute uuids that were meant to go; the
                    // completion is called either way.
                    if (!reply.isSuccess()) {
                        logger.warn(String.format("failed to remove attributes %s from virtual id[uuid:%s], %s",
                                allAttributsToRemove, virtualIDUuid, reply.getError()));
                    }

                    completion.done();
                }
            });
        }
    }

    /**
     * Maps a project role held on a project's linked account to a virtual ID attribute whose value
     * is that project's uuid. add uses predefinedProjectRoleUuid and attrName; remove matches on
     * attributeNames; both need virtualIDUuid and targetAccountUuid.
     */
    class SystemPredefinedProjectRoleOperator {
        /**
         * The predefined project role (admin or operator) whose ref must exist before add writes
         * an attribute.
         */
        String predefinedProjectRoleUuid;

        String virtualIDUuid;
        List<String> targetRoleUuids;
        /**
         * Account linked to a project through IAM2ProjectAccountRefVO; it decides which project
         * uuid becomes the attribute value.
         */
        String targetAccountUuid;

        /**
         * Attribute names that remove deletes when their value equals the account's project uuid.
         */
        List<String> attributeNames;

        /**
         * Attribute name written by add.
         */
        String attrName;

        void add(NoErrorCompletion completion) {
            DebugUtils.Assert(targetAccountUuid != null, "targetAccountUuid can not be null");
            DebugUtils.Assert(attrName != null, "attrName can not be null");
            DebugUtils.Assert(targetRoleUuids != null, "targetRoleUuids can not be null");
            DebugUtils.Assert(virtualIDUuid != null, "virtualIDUuid can not be null");
            DebugUtils.Assert(predefinedProjectRoleUuid != null, "virtualIDUuid can not be null");

            // Requests for this one fixed account uuid end at once without any attribute change;
            // remove applies the same check.
            if (targetAccountUuid.equals("36c27e8ff05c4780bf6d2fa65700f22e")) {
                completion.done();
                return;
            }

            List<Attribute> attributes = new ArrayList<>();

            // Writes the attribute only when a role ref binding this virtual ID to the predefined
            // role for this exact account exists; otherwise completes with no change.
            if (!Q.New(IAM2VirtualIDRoleRefVO.class)
                .eq(IAM2VirtualIDRoleRefVO_.virtualIDUuid, virtualIDUuid)
                .eq(IAM2VirtualIDRoleRefVO_.roleUuid, predefinedProjectRoleUuid)
                .eq(IAM2VirtualIDRoleRefVO_.targetAccountUuid, targetAccountUuid)
                .isExists()) {
                completion.done();
                return;
            }

            // The attribute value is the project linked to the target account, e.g. the admin role
            // on account X of project P yields the attribute (project admin name, P).
            String projectUuid = Q.New(IAM2ProjectAccountRefVO.class)
                .select(IAM2ProjectAccountRefVO_.projectUuid)
                .eq(IAM2ProjectAccountRefVO_.accountUuid, targetAccountUuid)
                .findValue();

            Attribute attribute = new Attribute();
            attribute.setName(attrName);
            attribute.setValue(projectUuid);

            attributes.add(attribute);

            AddAttributesToIAM2VirtualIDMsg msg = new AddAttributesToIAM2VirtualIDMsg();

            msg.setUuid(virtualIDUuid);
            msg.setAttributes(attributes);
            bus.makeTargetServiceIdByResourceUuid(msg, "iam2", msg.getUuid());

            bus.send(msg, new CloudBusCallBack(completion) {
                @Override
                public void run(MessageReply reply) {
                    // Failure is logged with the attribute name; the completion is still called so
                    // the add chain continues.
                    if (!reply.isSuccess()) {
                        logger.warn(String.format("failed to add attribute[%s] to virtual id[uuid:%s], %s",
                                attrName, virtualIDUuid, reply.getError()));
                    }

                    completion.done();
                }
            });
        }

        void remove(NoErrorCompletion completion) {
            // A null account or the fixed account uuid leaves attributes untouched.
            if (targetAccountUuid == null || targetAccountUuid.equals("36c27e8ff05c4780bf6d2fa65700f22e")) {
                completion.done();
                return;
            }

            String projectUuid = Q.New(IAM2ProjectAccountRefVO.class)
                .select(IAM2ProjectAccountRefVO_.projectUuid)
                .eq(IAM2ProjectAccountRefVO_.accountUuid, targetAccountUuid)
                .findValue();

            // An account linked to no project has no attribute value to match, so nothing is
            // removed.
            if (projectUuid == null) {
                completion.done();
                return;
            }

            // Matches by name and by the project uuid as value, so only this project's attribute
            // goes; e.g. a virtual ID that is admin of P1 and P2 loses only (admin, P1) when the
            // role on P1's account is removed.
            List<String> attrUuids = Q.New(IAM2VirtualIDAttributeVO.class)
                .select(IAM2AttributeAO_.uuid)
                .eq(IAM2VirtualIDAttributeVO_.virtualIDUuid, virtualIDUuid)
                .in(IAM2AttributeAO_.name, attributeNames)
                .eq(IAM2AttributeAO_.value, projectUuid)
                .listValues();

            if (attrUuids.isEmpty()) {
                completion.done();
                return;
            }

            List<String> allAttributsToRemove = new ArrayList<>(attrUuids);

            RemoveAttributesFromIAM2VirtualIDMsg msg = new RemoveAttributesFromIAM2VirtualIDMsg();

            msg.setUuid(virtualIDUuid);
            msg.setAttributeUuids(allAttributsToRemove);
            bus.makeTargetServiceIdByResourceUuid(msg, "iam2", virtualIDUuid);

            bus.send(msg, new CloudBusCallBack(completion) {
                @Override
                public void run(MessageReply reply) {
                    // Failure is only logged, and the completion is called so the remove chain
                    // proceeds.
                    if (!reply.isSuccess()) {
                        logger.warn(String.format("failed to remove attributes %s from virtual id[uuid:%s], %s",
                                allAttributsToRemove, virtualIDUuid, reply.getError()));
                    }

                    completion.done();
                }
            });
        }
    }

    /**
     * Clears project admin/operator system tags for the given projects and then, for the given
     * virtual IDs, hard-deletes project admin/operator role refs that target these projects'
     * accounts once no matching tag remains. An empty project list does nothing.
     */
    public static void deleteVirtualIDProjectSystemTags(List<String> virtualIDUuids, List<String> projectUuids) {
        if (projectUuids.isEmpty()) {
            return;
        }

        // An empty virtual ID list widens the tag deletes to every resource carrying those tags
        // and skips the role-ref cleanup below.
        boolean virtualIDUuidsIsEmpty = CollectionUtils.isEmpty(virtualIDUuids);

        // Builds one concrete tag string per project by filling the project token with its uuid,
        // for admin and then operator tags.
        List<String> projectAdminTags = projectUuids.stream().map(resourceUuid -> IAM2VirtualIDSystemTags.PROJECT_ADMIN_OF_PROJECT
            .instantiateTag(CollectionDSL.map(CollectionDSL.e(IAM2VirtualIDSystemTags.PROJECT_ADMIN_OF_PROJECT_TOKEN, resourceUuid)))).collect(Collectors.toList());
        List<String> projectOperatorTags = projectUuids.stream().map(resourceUuid -> IAM2VirtualIDSystemTags.PROJECT_OPERATOR_OF_PROJECT
            .instantiateTag(CollectionDSL.map(CollectionDSL.e(IAM2VirtualIDSystemTags.PROJECT_OPERATOR_OF_PROJECT_TOKEN, resourceUuid)))).collect(Collectors.toList());


        // project admin
        UpdateQuery adminTagsSql = SQL.New(SystemTagVO.class).in(TagAO_.tag, projectAdminTags);

        // With virtual IDs given, the delete is limited to tags on those resources.
        if (!virtualIDUuidsIsEmpty) {
            adminTagsSql.in(TagAO_.resourceUuid, virtualIDUuids);
        }

        adminTagsSql.delete();

        // project operator
        UpdateQuery operatorTagSql = SQL.New(SystemTagVO.class).in(TagAO_.tag, projectOperatorTags);

        if (!virtualIDUuidsIsEmpty) {
            operatorTagSql.in(TagAO_.resourceUuid, virtualIDUuids);
        }

        operatorTagSql.delete();

        // Role refs are only cleaned for explicitly given virtual IDs.
        if (virtualIDUuidsIsEmpty) {
            return;
        }

        // Role refs for a project point at the project's linked accounts, so these account uuids
        // limit the ref deletes.
        List<String> projectLinkAccounts = Q.New(IAM2ProjectAccountRefVO.class)
            .in(IAM2ProjectAccountRefVO_.projectUuid, projectUuids)
            .select(IAM2ProjectAccountRefVO_.accountUuid).listValues();

        // No linked account means no role ref can target these projects.
        if (projectLinkAccounts.isEmpty()) {
            return;
        }

        // One entry per matching ref row, so a virtual ID holding the admin role for several
        // accounts appears more than once.
        List<String> projectAdminRoleAttachedVirtualIDUuids = Q.New(IAM2VirtualIDRoleRefVO.class)
                .select(IAM2VirtualIDRoleRefVO_.virtualIDUuid)
                .in(IAM2VirtualIDRoleRefVO_.virtualIDUuid, virtualIDUuids)
                .eq(IAM2VirtualIDRoleRefVO_.roleUuid, IAM2RolePolicyStatementHelper.PROJECT_ADMIN_ROLE_UUID)
                .listValues();

        // Refs are hard-deleted only for virtual IDs on which hasTag reports no project admin tag
        // after the tag deletes above, and only those targeting these projects' accounts; refs to
        // other accounts stay.
        projectAdminRoleAttachedVirtualIDUuids.stream()
                .filter(e -> !IAM2VirtualIDSystemTags.PROJECT_ADMIN_OF_PROJECT.hasTag(e))
                .forEach(vid -> {
                    SQL.New(IAM2VirtualIDRoleRefVO.class)
                            .eq(IAM2VirtualIDRoleRefVO_.virtualIDUuid, vid)
                            .eq(IAM2VirtualIDRoleRefVO_.roleUuid, IAM2RolePolicyStatementHelper.PROJECT_ADMIN_ROLE_UUID)
                            .in(IAM2VirtualIDRoleRefVO_.targetAccountUuid, projectLinkAccounts).hardDelete();
                });

        // Same cleanup as above for the project operator role, checked against the operator tag.
        List<String> projectOperatorRoleAttachedVirtualIDUuids = Q.New(IAM2VirtualIDRoleRefVO.class)
                .select(IAM2VirtualIDRoleRefVO_.virtualIDUuid)
                .in(IAM2VirtualIDRoleRefVO_.virtualIDUuid, virtualIDUuids)
                .eq(IAM2VirtualIDRoleRefVO_.roleUuid, IAM2RolePolicyStatementHelper.PROJECT_OPERATOR_ROLE_UUID)
                .listValues();

        projectOperatorRoleAttachedVirtualIDUuids.stream()
                .filter(e -> !IAM2VirtualIDSystemTags.PROJECT_OPERATOR_OF_PROJECT.hasTag(e))
                .forEach(vid -> {
                    SQL.New(IAM2VirtualIDRoleRefVO.class)
                            .eq(IAM2VirtualIDRoleRefVO_.virtualIDUuid, vid)
                            .eq(IAM2VirtualIDRoleRefVO_.roleUuid, IAM2RolePolicyStatementHelper.PROJECT_OPERATOR_ROLE_UUID)
                            .in(IAM2VirtualIDRoleRefVO_.targetAccountUuid, projectLinkAccounts).hardDelete();
                });
    }

    /**
     * Recalculates without excluding any role, for use once role refs already reflect the change.
     */
    private void calculatePlatformAttributes(String virtualIDUuid, NoErrorCompletion completion) {
        calculatePlatformAttributes(virtualIDUuid, null, completion);
    }

    /**
     * Queues the recalculation under a signature built from the virtual ID uuid, so calls for the
     * same virtual ID run one after another while different virtual IDs do not wait on each other.
     */
    private void calculatePlatformAttributes(String virtualIDUuid, List<String> excludeRoleUuids, NoErrorCompletion completion) {
        final NoErrorCompletion finalCompletion = completion;
        thdf.chainSubmit(new ChainTask(completion) {
            @Override
            public String getSyncSignature() {
                return String.format("calculate-platform-attribute-for-vid-%s", virtualIDUuid);
            }

            @Override
            public void run(SyncTaskChain chain) {
                // The caller's completion runs before chain.next releases the queue, and
                // chain.next is needed or later tasks for this virtual ID would never start.
                doCalculatePlatformAttributes(virtualIDUuid, excludeRoleUuids, new NoErrorCompletion(finalCompletion) {
                    @Override
                    public void done() {
                        finalCompletion.done();
                        chain.next();
                    }
                });
            }

            @Override
            public String getName() {
                return "calculate-platform-attributes";
            }
        });
    }

    /**
     * Two-step flow: read the roles the virtual ID keeps after exclusions, then, if none remain,
     * remove its ALL_ZONES platform zone attribute. Success and error both end in the completion,
     * with errors logged.
     */
    private void doCalculatePlatformAttributes(String virtualIDUuid, List<String> excludeRoleUuids, NoErrorCompletion completion) {
        FlowChain c = new ShareFlowChain();
        c.setName("calculate-platform-attribute");
        c.then(new ShareFlow() {
            // Written by the first flow and read by the second; the ShareFlow runs them in order,
            // so it is set before use.
            List<String> remainingRoleUuids;

            @Override
            public void setup() {
                flow(new NoRollbackFlow() {
                    String __name__ = "collect-roles-of-virtual-id";

                    @Override
                    public void run(FlowTrigger trigger, Map data) {
                        // roles the virtual ID keeps, without the excluded ones
                        Q q = Q.New(IAM2VirtualIDRoleRefVO.class)
                                .select(IAM2VirtualIDRoleRefVO_.roleUuid)
                                .eq(IAM2VirtualIDRoleRefVO_.virtualIDUuid, virtualIDUuid);

                        // Exclusions cover a role whose refs still exist but are about to go; e.g.
                        // a virtual ID holding only role R, recalculated with R excluded, gets an
                        // empty list and loses its zone attribute.
                        if (excludeRoleUuids != null && !excludeRoleUuids.isEmpty()) {
                            q.notIn(IAM2VirtualIDRoleRefVO_.roleUuid, excludeRoleUuids);
                        }

                        remainingRoleUuids = q.listValues();
                        trigger.next();
                    }
                });

                flow(new NoRollbackFlow() {
                    String __name__ = "remove-platform-zone-attribute";

                    @Override
                    public void run(FlowTrigger trigger, Map data) {
                        // Any remaining role keeps the zone attribute; this step never adds one.
                        if (!remainingRoleUuids.isEmpty()) {
                            trigger.next();
                            return;
                        }

                        List<String> attrUuids = Q.New(IAM2VirtualIDAttributeVO.class)
                                .select(IAM2AttributeAO_.uuid)
                                .eq(IAM2VirtualIDAttributeVO_.virtualIDUuid, virtualIDUuid)
                                .eq(IAM2AttributeAO_.name, IAM2PlatformUserZoneRelation.PLATFORM_USER_ZONES.getName())
                                .eq(IAM2AttributeAO_.value, "ALL_ZONES")
                                .listValues();

                        if (attrUuids.isEmpty()) {
                            trigger.next();
                            return;
                        }

                        RemoveAttributesFromIAM2VirtualIDMsg msg = new RemoveAttributesFromIAM2VirtualIDMsg();
                        msg.setUuid(virtualIDUuid);
                        msg.setAttributeUuids(attrUuids);
                        bus.makeTargetServiceIdByResourceUuid(msg, "iam2", msg.getUuid());

                        // A failed remove becomes trigger.fail, which sends the flow to the error
                        // handler below that logs and still completes.
                        bus.send(msg, new CloudBusCallBack(trigger) {
                            @Override
                            public void run(MessageReply reply) {
                                if (reply.isSuccess()) {
                                    trigger.next();
                                } else {
                                    trigger.fail(reply.getError());
                                }
                            }
                        });
                    }
                });

                done(new FlowDoneHandler(completion) {
                    @Override
                    public void handle(Map data) {
                        completion.done();
                    }
                });

                error(new FlowErrorHandler(completion) {
                    @Override
                    public void handle(ErrorCode errCode, Map data) {
                        logger.warn(String.format("failed to calculate platform attributes of virtual id[uuid:%s], %s",
                                virtualIDUuid, errCode));
                        completion.done();
                    }
                });
            }
        }).start();
    }

    @Override
    public void afterAddRolesToVirtualID(List<String> roleUuids, String virtualIDUuid, String targetAccountUuid, String organizationUuid, NoErrorCompletion completion) {
        FlowChain chain = new SimpleFlowChain();
        chain.setName(String.format("add-attributes-to-virtual-id-%s", virtualIDUuid));

        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                // Waits for the queued recalculation for this virtual ID to finish before the
                // attribute adds below start.
                calculatePlatformAttributes(virtualIDUuid, new NoErrorCompletion(trigger) {
                    @Override
                    public void done() {
                        trigger.next();
                    }
                });
            }
        });

        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                // add project admin attribute
                if (targetAccountUuid == null || !roleUuids.contains(IAM2RolePolicyStatementHelper.PROJECT_ADMIN_ROLE_UUID)) {
                    trigger.next();
                    return;
                }

                SystemPredefinedProjectRoleOperator operator = new SystemPredefinedProjectRoleOperator();
                operator.predefinedProjectRoleUuid = IAM2RolePolicyStatementHelper.PROJECT_ADMIN_ROLE_UUID;
                operator.targetRoleUuids = roleUuids;
                operator.targetAccountUuid = targetAccountUuid;
                operator.virtualIDUuid = virtualIDUuid;
                operator.attrName = IAM2ProjectAdmin.IAM2_PROJECT_ADMIN.getName();

                operator.add(new NoErrorCompletion(trigger) {
                    @Override
                    public void done() {
                        trigger.next();
                    }
                });
            }
        });

        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                // add project operator attribute
                if (targetAccountUuid == null || !roleUuids.contains(IAM2RolePolicyStatementHelper.PROJECT_OPERATOR_ROLE_UUID)) {
                    trigger.next();
                    return;
                }

                SystemPredefinedProjectRoleOperator operator = new SystemPredefinedProjectRoleOperator();
                operator.predefinedProjectRoleUuid = IAM2RolePolicyStatementHelper.PROJECT_OPERATOR_ROLE_UUID;
                operator.targetRoleUuids = roleUuids;
                operator.targetAccountUuid = targetAccountUuid;
                operator.virtualIDUuid = virtualIDUuid;
                operator.attrName = IAM2ProjectOperator.IAM2_PROJECT_OPERATOR.getName();

                operator.add(new NoErrorCompletion(trigger) {
                    @Override
                    public void done() {
                        trigger.next();
                    }
                });
            }
        });

        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                // add attributes to organization
                if (organizationUuid == null || roleUuids.isEmpty()) {
                    trigger.next();
                    return;
                }

                SystemPredefinedOrganizationAttributeOperator operator = new SystemPredefinedOrganizationAttributeOperator();
                operator.virtualIDUuid = virtualIDUuid;
                operator.organizationUuid = organizationUuid;

                operator.add(new NoErrorCompletion(trigger) {
                    @Override
                    public void done() {
                        trigger.next();
                    }
                });
            }
        });

        // No step here calls trigger.fail, but the handler still completes so the caller is never
        // left waiting.
        chain.error(new FlowErrorHandler(completion) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                completion.done();
            }
        });

        chain.done(new FlowDoneHandler(completion) {
            @Override
            public void handle(Map data) {
                completion.done();
            }
        });

        chain.start();
    }


    @Override
    public void beforeDeleteRole(String roleUuid) {
        // recalculate platform attributes of the virtual IDs holding the role, without it
        List<String> virtualIDUuids = Q.New(IAM2VirtualIDRoleRefVO.class).select(IAM2VirtualIDRoleRefVO_.virtualIDUuid)
                .eq(IAM2VirtualIDRoleRefVO_.roleUuid, roleUuid)
                .listValues();

        // Visits each holding virtual ID through While; the final completion is a no-op, so
        // nothing runs after all recalculations finish.
        new While<>(virtualIDUuids).each((vid, completion) -> {
            calculatePlatformAttributes(vid, Collections.singletonList(roleUuid), new NoErrorCompletion(completion) {
                @Override
                public void done() {
                    completion.done();
                }
            });
        }).run(new NopeWhileDoneCompletion());
    }

    @Override
    public void beforeRemoveRolesFromVirtualID(List<String> roleUuids, String virtualIDUuid, String targetAccountUuid, String organizationUuid, NoErrorCompletion completion) {

        FlowChain chain = new SimpleFlowChain();
        chain.setName(String.format("remove-attributes-from-virtual-id-%s", virtualIDUuid));

        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                // remove project admin attribute from vid
                if (!roleUuids.contains(IAM2RolePolicyStatementHelper.PROJECT_ADMIN_ROLE_UUID)) {
                    trigger.next();
                    return;
                }

                SystemPredefinedProjectRoleOperator operator = new SystemPredefinedProjectRoleOperator();
                operator.predefinedProjectRoleUuid = IAM2RolePolicyStatementHelper.PROJECT_ADMIN_ROLE_UUID;
                operator.targetRoleUuids = roleUuids;
                operator.targetAccountUuid = targetAccountUuid;
                operator.virtualIDUuid = virtualIDUuid;
                operator.attributeNames = Collections.singletonList(IAM2ProjectAdmin.IAM2_PROJECT_ADMIN.getName());

                operator.remove(new NoErrorCompletion(trigger) {
                    @Override
                    public void done() {
                        trigger.next();
                    }
                });
            }
        });

        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                // remove project operator attribute from vid
                if (!roleUuids.contains(IAM2RolePolicyStatementHelper.PROJECT_OPERATOR_ROLE_UUID)) {
                    trigger.next();
                    return;
                }

                SystemPredefinedProjectRoleOperator operator = new SystemPredefinedProjectRoleOperator();
                operator.predefinedProjectRoleUuid = IAM2RolePolicyStatementHelper.PROJECT_OPERATOR_ROLE_UUID;
                operator.targetRoleUuids = roleUuids;
                operator.targetAccountUuid = targetAccountUuid;
                operator.virtualIDUuid = virtualIDUuid;
                operator.attributeNames = Collections.singletonList(IAM2ProjectOperator.IAM2_PROJECT_OPERATOR.getName());

                operator.remove(new NoErrorCompletion(trigger) {
                    @Override
                    public void done() {
                        trigger.next();
                    }
                });
            }
        });

        chain.then(new NoRollbackFlow() {
            @Override
            public void run(FlowTrigger trigger, Map data) {
                // remove attributes from organization
                if (roleUuids.isEmpty()) {
                    trigger.next();
                    return;
                }

                SystemPredefinedOrganizationAttributeOperator operator = new SystemPredefinedOrganizationAttributeOperator();
                operator.virtualIDUuid = virtualIDUuid;
                operator.organizationUuid = organizationUuid;

                operator.remove(new NoErrorCompletion(trigger) {
                    @Override
                    public void done() {
                        trigger.next();
                    }
                });
            }
        });

        chain.error(new FlowErrorHandler(completion) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                completion.done();
            }
        });

        chain.done(new FlowDoneHandler(completion) {
            @Override
            public void handle(Map data) {
                completion.done();
            }
        });

        chain.start();
    }

    @Override
    public void afterRemoveRolesFromVirtualID(String virtualIDUuid, NoErrorCompletion completion) {
        calculatePlatformAttributes(virtualIDUuid, new NoErrorCompletion(completion) {
            @Override
            public void done() {
                completion.done();
            }
        });
    }
}
