/*
 * Decides whether IAM2 takes over authorization for a session and, for those sessions, runs each
 * API message through an ordered chain of request checkers and narrows ZQL queries to permitted
 * zones. takeOverAuthorization is shared by the ZQL hook and caches positive answers per account
 * and per virtual ID. The listener registered in start evicts those entries when a virtual ID is
 * deleted, so later sessions are checked against the database again. Checkers added through
 * installPreApiRequestChecker run between the session check and the RBAC check on every later
 * authorize call.
 */
package org.fenlario.iam2.rbac;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusGson;
import org.fenlario.core.cloudbus.EventCallback;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.Component;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.identity.extension.AuthorizationBackend;
import org.fenlario.header.identity.rbac.RBAC;
import org.fenlario.header.identity.rbac.RBACEntity;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.zql.ASTNode;
import org.fenlario.header.zql.MarshalZQLASTTreeExtensionPoint;
import org.fenlario.iam2.IAM2CanonicalEvents;
import org.fenlario.iam2.IAM2GlobalProperty;
import org.fenlario.iam2.attribute.project.ProjectZoneRelation;
import org.fenlario.iam2.attribute.virtualid.IAM2DashboardManager;
import org.fenlario.iam2.attribute.virtualid.IAM2PlatformAdmin;
import org.fenlario.iam2.attribute.virtualid.IAM2PlatformUser;
import org.fenlario.iam2.entity.IAM2AttributeAO_;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;
import org.fenlario.identity.APIRequestChecker;
import org.fenlario.identity.QuotaAPIRequestChecker;
import org.fenlario.identity.rbac.RBACManager;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.zql.ZQLContext;

public class IAM2AuthorizationBackend implements Component, AuthorizationBackend, MarshalZQLASTTreeExtensionPoint {
    private static final CLogger logger = Utils.getLogger(IAM2AuthorizationBackend.class);

    /**
     * Both caches hold only positive results, with key and value being the same uuid. Entries
     * expire after the configured seconds without access, and the size caps bound memory.
     */
    private Cache<String, String> accountUuidCache = CacheBuilder.newBuilder().maximumSize(IAM2GlobalProperty.PROJECT_UUID_CACHE_SIZE)
            .expireAfterAccess(IAM2GlobalProperty.CACHE_TIMEOUT, TimeUnit.SECONDS).build();
    private Cache<String, String> virtualIDUuidCache = CacheBuilder.newBuilder().maximumSize(IAM2GlobalProperty.VIRTUALID_UUID_CACHE_SIZE)
            .expireAfterAccess(IAM2GlobalProperty.CACHE_TIMEOUT, TimeUnit.SECONDS).build();

    @Autowired
    private RBACManager rbacManager;
    @Autowired
    private EventFacade evtf;

    /**
     * Static, so a checker installed once applies to every instance and to every later authorize
     * call.
     */
    protected static List<APIRequestChecker> preApiRequestCheckers = new ArrayList<>();

    /**
     * Returns true when the session's user is an IAM2 virtual ID or its account is linked to a
     * project. A cache hit skips the database; a miss falls through to two existence queries. Only
     * a true answer is cached, so a false result is queried again next time.
     */
    public boolean takeOverAuthorization(SessionInventory session) {
        if (accountUuidCache.getIfPresent(session.getAccountUuid()) != null) {
            return true;
        }

        if (virtualIDUuidCache.getIfPresent(session.getUserUuid()) != null) {
            return true;
        }

        // The virtual ID check runs before the account check, so a virtual-ID user is cached under
        // its user uuid even when its account also belongs to a project.
        if (Q.New(IAM2VirtualIDVO.class).eq(ResourceVO_.uuid, session.getUserUuid()).isExists()) {
            virtualIDUuidCache.put(session.getUserUuid(), session.getUserUuid());
            return true;
        }

        if (Q.New(IAM2ProjectAccountRefVO.class).eq(IAM2ProjectAccountRefVO_.accountUuid, session.getAccountUuid())
                .isExists()) {
            accountUuidCache.put(session.getAccountUuid(), session.getAccountUuid());
            return true;
        }
        return false;
    }

    @Override
    public APIMessage authorize(final APIMessage msg) {
        // A new list is built per call. Order matters because forEach stops at the first checker
        // that throws: session, installed pre-checkers, RBAC permissions, operation targets, then
        // quota.
        final List<APIRequestChecker> checkers = new ArrayList<>();
        checkers.add(new IAM2SessionAPIRequestChecker());
        checkers.addAll(preApiRequestCheckers);
        checkers.add(new IAM2RBACAPIRequestChecker());
        checkers.add(new IAM2OperationTargetAPIRequestChecker());
        checkers.add(new QuotaAPIRequestChecker());

        new SQLBatch() {
            @Override
            protected void scripts() {
                try {
                    // The entity is built from the message and normalized by RBAC.formatRBACEntity
                    // before any checker sees it; every checker receives the same final instance.
                    RBACEntity entity = new RBACEntity(msg);
                    entity = RBAC.formatRBACEntity(entity);
                    final RBACEntity arg = entity;
                    checkers.forEach(c -> {
                        // A checker whose bypass returns true for this entity is skipped entirely.
                        if (!c.bypass(arg)) {
                            c.check(arg);
                        }
                    });
                } catch (OperationFailureException e) {
                    // The error code and the JSON form of the message are logged only at trace
                    // level; the exception is then rethrown unchanged, so the caller sees the
                    // denial.
                    if (logger.isTraceEnabled()) {
                        logger.trace(String.format("%s, %s", e.getErrorCode(), CloudBusGson.toJson(msg)));
                    }

                    throw e;
                }

            }
        }.execute();

        // The same message is returned once every applicable checker has passed.
        return msg;
    }

    @Override
    public void validatePermission(List<Class> classes, SessionInventory session) {
        IAM2RBACAPIRequestChecker checker = new IAM2RBACAPIRequestChecker();
        Map<String, Boolean> permissionResult = checker
                .evalVirtualIDAPIPermission(new HashSet<>(classes), session, session.getUserUuid());

        List<String> deniedApis = permissionResult.entrySet().stream()
                .filter(entry -> !entry.getValue())
                .map(Map.Entry::getKey).collect(Collectors.toList());
        if (!deniedApis.isEmpty()) {
            throw new OperationFailureException(Platform.operr("the operations[%s] is denied", deniedApis));
        }
    }

    /**
     * The restriction target is the zone entity's uuid field, which setZoneUuids uses to build
     * zone.uuid in (...).
     */
    private static final String ENTITY_NAME = "zone";
    private static final String ENTITY_FIELD = "uuid";

    @Override
    public void marshalZQLASTTree(final ASTNode.Query node) {
        // When the ZQL context has no API session, the query is left untouched.
        SessionInventory session = ZQLContext.getAPISession();
        if (session == null) {
            return;
        }

        // restrict when a non-admin user is logged in under the admin account, or the session is taken over by IAM2
        if (!("36c27e8ff05c4780bf6d2fa65700f22e".equals(session.getAccountUuid())
                && !"36c27e8ff05c4780bf6d2fa65700f22e".equals(session.getUserUuid()))
                && !takeOverAuthorization(session)) {
            return;
        }

        new SQLBatch() {
            @Override
            protected void scripts() {
                List<String> zoneUuids = new ArrayList<>();
                // Sessions under the fixed account uuid get zones from their platform attributes.
                // Other sessions get the zones of the projects their account is linked to.
                if (loginAsPlatform(session.getAccountUuid())) {
                    zoneUuids.addAll(restrictPlatform());
                } else {
                    zoneUuids.addAll(restrictProjects());
                }

                // An empty zone list adds no restriction, so the query stays unfiltered rather
                // than matching nothing.
                if (!zoneUuids.isEmpty()) {
                    setZoneUuids(zoneUuids);
                }
            }

            // The two attribute checks are independent. A virtual ID holding both an admin legacy
            // name and a platform-user or dashboard-manager attribute gets both zone lists
            // appended, and duplicates are kept. A null result from a helper counts as empty.
            private List<String> restrictPlatform() {
                List<String> uuids = new ArrayList<>();

                // legacyNames is matched with in, so any one matching attribute name is enough.
                if (q(IAM2VirtualIDAttributeVO.class)
                        .eq(IAM2VirtualIDAttributeVO_.virtualIDUuid, session.getUserUuid())
                        .in(IAM2AttributeAO_.name, IAM2PlatformAdmin.legacyNames)
                        .isExists()) {

                    List<String> zones = restrictPlatformAdmin();
                    uuids.addAll(zones == null ? new ArrayList<>() : zones);
                }

                if (q(IAM2VirtualIDAttributeVO.class)
                        .eq(IAM2VirtualIDAttributeVO_.virtualIDUuid, session.getUserUuid())
                        .in(IAM2AttributeAO_.name,
                                Arrays.asList(IAM2PlatformUser.IAM2_PLATFORM_USER.getName(),
                                        IAM2DashboardManager.IAM2_DASHBOARD_MANAGER.getName()))
                        .isExists()) {
                    List<String> zones = restrictPlatformUser();
                    uuids.addAll(zones == null ? new ArrayList<>() : zones);
                }
                return uuids;
            }

            private List<String> restrictPlatformUser() {
                return IAM2PlatformRestrictHelper.getProjectUserRestrictZoneUuids(session);
            }

            private List<String> restrictProjects() {
                // Reads the project-zones attribute values of every project linked to the
                // session's account, one row per attribute.
                List<String> zoneUuids = sql(
                        "select attr.value " +
                                "from IAM2ProjectAttributeVO attr, IAM2ProjectAccountRefVO ref " +
                                "where attr.projectUuid = ref.projectUuid " +
                                "and attr.name = :attrname " +
                                "and ref.accountUuid = :acntUuid",
                        String.class)
                        .param("attrname", ProjectZoneRelation.PROJECT_ZONES.getName())
                        .param("acntUuid", session.getAccountUuid())
                        .list();

                // An empty query result is replaced by a new empty list, which the caller treats
                // as no restriction.
                if (zoneUuids.isEmpty()) {
                    return new ArrayList<>();
                }
                return zoneUuids;
            }

            private boolean loginAsPlatform(String accountUuid) {
                return "36c27e8ff05c4780bf6d2fa65700f22e".equals(accountUuid);
            }

            private void setZoneUuids(List<String> zoneUuids) {
                // Each uuid is wrapped in single quotes, so abc becomes 'abc' in the plain value
                // text.
                zoneUuids = zoneUuids.stream().map(zuuid -> String.format("'%s'", zuuid))
                        .collect(Collectors.toList());
                ASTNode.RestrictExpr expr = new ASTNode.RestrictExpr();
                expr.setEntity(ENTITY_NAME);
                expr.setField(ENTITY_FIELD);
                expr.setOperator("in");
                ASTNode.ListValue values = new ASTNode.ListValue();
                values.setValues(zoneUuids.stream().map(uuid -> {
                    ASTNode.PlainValue v = new ASTNode.PlainValue();
                    v.setText(uuid);
                    v.setCtype(String.class.getName());
                    v.setType(String.class);
                    return v;
                }).collect(Collectors.toList()));
                expr.setValue(values);

                // The expression is added to the query node, alongside any restrictions already on
                // it.
                node.addRestrictExpr(expr);
            }

            private List<String> restrictPlatformAdmin() {
                return IAM2PlatformRestrictHelper.getProjectAdminRestrictZoneUuids(session);
            }
        }.execute();
    }

    @Override
    public boolean start() {
        // On virtual ID deletion, removes that ID's cache entry and evicts the accounts of every
        // project the ID belonged to, so takeOverAuthorization queries them again.
        evtf.on("/iam2/virtualID/delete", new EventCallback() {
            @Override
            protected void run(Map tokens, Object data) {
                IAM2CanonicalEvents.IAM2VirtualIDDeletedData d = (IAM2CanonicalEvents.IAM2VirtualIDDeletedData) data;
                virtualIDUuidCache.invalidate(d.getVirtualID());
                // Joins project-virtual-ID refs to projects and their account refs to find the
                // accounts of projects that contain the deleted virtual ID.
                List<String> accountUuids = SQL.New("select paref.accountUuid from IAM2ProjectVirtualIDRefVO ref, IAM2ProjectVO proj, IAM2ProjectAccountRefVO paref where proj.uuid = paref.projectUuid and ref.virtualIDUuid = :vuuid and proj.uuid = ref.projectUuid")
                        .param("vuuid", d.getVirtualID())
                        .list();
                if (!accountUuids.isEmpty()) {
                    accountUuids.forEach(accountUuid -> accountUuidCache.invalidate(accountUuid));
                }

            }
        });
        return true;
    }

    @Override
    public boolean stop() {
        // Returns true without unregistering the listener added in start.
        return true;
    }

    /**
     * Appends to the static list, so installed checkers run in installation order after the
     * session checker.
     */
    public static void installPreApiRequestChecker(APIRequestChecker checker) {
        preApiRequestCheckers.add(checker);
    }
}
