/*
 * Builds the system-predefined roles and the predefined roles scanned from definition files, and
 * supplies extra policy statements to accounts that belong to a project. prepareResources runs
 * initSystemRoles first, which derives three API lists from the RBAC registry and the API message
 * classes and writes four fixed-uuid roles through PredefinedBySystemRoleCreator. It then runs
 * initRolesFromFile, which under a global lock creates or updates the scanned roles and deletes
 * stored system-predefined roles that no longer appear in the scan. The static API lists are
 * shared state, replaced on each initSystemRoles call. additionalPolicyStatements finds the
 * account's project and returns the project admin and operator role statements when the virtual ID
 * carries the matching tag for that project.
 */
package org.fenlario.iam2.rbac;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.db.GLock;
import org.fenlario.core.db.Q;
import org.fenlario.core.defer.Defer;
import org.fenlario.core.defer.Deferred;
import org.fenlario.header.identity.StatementEffect;
import org.fenlario.header.identity.rbac.RBAC;
import org.fenlario.header.identity.role.RolePolicyStatementVO;
import org.fenlario.header.identity.role.RolePolicyStatementVO_;
import org.fenlario.header.identity.role.RoleType;
import org.fenlario.header.identity.role.RoleVO;
import org.fenlario.header.identity.role.RoleVO_;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.iam2.IAM2Constant;
import org.fenlario.iam2.IAM2VirtualIDSystemTags;
import org.fenlario.iam2.entity.DefinedRole;
import org.fenlario.iam2.entity.DefinedStatements;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO_;
import org.fenlario.identity.IdentityResourceGenerateExtensionPoint;
import org.fenlario.identity.rbac.RoleUtils;
import org.fenlario.tag.TagManager;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

import static org.fenlario.utils.CollectionDSL.e;
import static org.fenlario.utils.CollectionDSL.map;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class IAM2RolePolicyStatementHelper implements IAM2RBACExtensionPoint, IdentityResourceGenerateExtensionPoint {
    private static final CLogger logger = Utils.getLogger(IAM2RolePolicyStatementHelper.class);

    /**
     * Static and public, so every instance and outside reader sees the lists last assigned by
     * initSystemRoles; they stay empty until that method runs.
     */
    public static List<String> platformAdminApis = new ArrayList<>();

    public static List<String> projectAdminApis = new ArrayList<>();

    public static List<String> readOnlyAdminApis = new ArrayList<>();

    public static final String PLATFORM_ADMIN_ROLE_UUID = "0445a3fd50d24009b791ca00e812d396";
    public static final String PLATFORM_ADMIN_ROLE_NAME = "PLATFORM_ADMIN_ROLE";
    public static final String PROJECT_ADMIN_ROLE_UUID = "55553cefbbfb42468873897c95408a43";
    public static final String PROJECT_ADMIN_ROLE_NAME = "PROJECT_ADMIN_ROLE";
    public static final String PROJECT_OPERATOR_ROLE_UUID = "f2f474c60e7340c0a1d44080d5bde3a9";
    public static final String PROJECT_OPERATOR_ROLE_NAME = "PROJECT_OPERATOR_ROLE";
    public static final String DASHBOARD_ROLE_UUID = "7665d2f3fdf04f74b80b25adf13bf11f";
    public static final String DASHBOARD_ROLE_NAME = "DASHBOARD_ROLE";
    /**
     * The two roles granted per project through system tags in additionalPolicyStatements, and the
     * list returned by excludedRoleUuids.
     */
    public static final List<String> projectRelatedSystemPredefinedRoles = Arrays.asList(PROJECT_ADMIN_ROLE_UUID, PROJECT_OPERATOR_ROLE_UUID);

    public static final String SECURITY_ADMIN_ROLE_UUID = "58db081b0bbf4e93b63dc4ac90a423ad";
    public static final String SECURITY_ADMIN_UUID = "9b44d7b3ce36418685b53c236b901160";
    public static final String SYSTEM_ADMIN_ROLE_UUID = "2069fe8ff0fb49efac0d4db3650a8076";
    public static final String SYSTEM_ADMIN_UUID = "274fdae86f4d4dda8d50c02ca7521fac";
    public static final String AUDIT_ADMIN_ROLE_UUID = "434a5e418a114714848bb0923acfbb9c";
    public static final String AUDIT_ADMIN_UUID = "e2e2cf3ae26c44379ab0bb4c7bc1e77e";

    public static final List<String> sanyuanSystemSystemPredefinedVirtualUuid = Arrays.asList(SECURITY_ADMIN_UUID, SYSTEM_ADMIN_UUID, AUDIT_ADMIN_UUID);

    /**
     * Lock name shared by every run of initRolesFromFile, so scans and cleanups under this name
     * happen one at a time.
     */
    private static final String GLOCK_NAME = "IAM2.scanPreDefRole";

    public void initSystemRoles() {
        // Every API named by any RBAC permission, admin-only or normal; flat merges each
        // permission's two sets and distinct removes names repeated across permissions.
        platformAdminApis = RBAC.permissions.stream().flatMap(this::flat).distinct().collect(Collectors.toList());

        // Read-only set: the class names of every API message class that is a subtype of
        // APISyncCallMessage.
        readOnlyAdminApis = APIMessage.apiMessageClasses.stream().filter(clazz -> APISyncCallMessage.class.isAssignableFrom(clazz)).map(Class::getName).collect(Collectors.toList());

        // Actions of roles not marked admin-only; each role's actions are copied into a new list
        // before streaming.
        projectAdminApis = RBAC.roles
                .stream()
                .filter(r -> !r.isAdminOnly())
                .flatMap(r -> new ArrayList<>(r.getAllowedActions()).stream())
                .collect(Collectors.toList());

        projectAdminApis.addAll(readOnlyAdminApis);
        // Adding the read-only APIs can repeat names, so the list is rebuilt through a HashSet and
        // loses its order; e.g. role actions A, B plus read-only B, C give A, B, C once each in
        // hash order.
        projectAdminApis = new ArrayList<>(new HashSet<>(projectAdminApis));

        DefinedRole role = new DefinedRole();
        DefinedStatements statements = new DefinedStatements();
        role.setUuid(PLATFORM_ADMIN_ROLE_UUID);
        role.setName(PLATFORM_ADMIN_ROLE_NAME);
        role.setDescription(PLATFORM_ADMIN_ROLE_NAME);
        // The singleton list holds the statements object itself, so the actions and effect set
        // after this line still reach the role.
        role.setStatements(Collections.singletonList(statements));
        statements.setActions(platformAdminApis);
        statements.setEffect(StatementEffect.Allow);
        // Each role gets its own PredefinedBySystemRoleCreator; the fixed uuid is what lets the
        // other methods here refer to this same role.
        PredefinedBySystemRoleCreator creator = new PredefinedBySystemRoleCreator(role);
        creator.createOrUpdate();


        role = new DefinedRole();
        statements = new DefinedStatements();
        role.setUuid(PROJECT_ADMIN_ROLE_UUID);
        role.setName(PROJECT_ADMIN_ROLE_NAME);
        role.setDescription(PROJECT_ADMIN_ROLE_NAME);
        // Marks a project role; the platform admin and dashboard roles leave this unset.
        role.setProject(true);

        role.setStatements(Collections.singletonList(statements));
        statements.setActions(projectAdminApis);
        statements.setEffect(StatementEffect.Allow);
        creator = new PredefinedBySystemRoleCreator(role);
        creator.createOrUpdate();

        role = new DefinedRole();
        statements = new DefinedStatements();
        role.setUuid(PROJECT_OPERATOR_ROLE_UUID);
        role.setName(PROJECT_OPERATOR_ROLE_NAME);
        role.setDescription(PROJECT_OPERATOR_ROLE_NAME);
        role.setProject(true);
        role.setStatements(Collections.singletonList(statements));
        // The operator role is given the same projectAdminApis list instance as the project admin
        // role.
        statements.setActions(projectAdminApis);
        statements.setEffect(StatementEffect.Allow);
        creator = new PredefinedBySystemRoleCreator(role);
        creator.createOrUpdate();

        role = new DefinedRole();
        statements = new DefinedStatements();
        role.setUuid(DASHBOARD_ROLE_UUID);
        role.setName(DASHBOARD_ROLE_NAME);
        role.setDescription(DASHBOARD_ROLE_NAME);
        role.setStatements(Collections.singletonList(statements));
        // The dashboard role gets only the read-only sync-call API names.
        statements.setActions(readOnlyAdminApis);
        statements.setEffect(StatementEffect.Allow);
        creator = new PredefinedBySystemRoleCreator(role);
        creator.createOrUpdate();
    }

    /**
     * Merges one permission's admin-only and normal API names through a set, so a name appearing
     * in both is returned once.
     */
    private Stream<String> flat(RBAC.Permission permission) {
        Set<String> actions = new HashSet<>();
        actions.addAll(permission.getAdminOnlyAPIs());
        actions.addAll(permission.getNormalAPIs());
        return actions.stream();
    }

    @Autowired
    private TagManager tagManager;

    @Deferred
    public void initRolesFromFile() {
        // Unlock is deferred, so the lock is held for the whole scan, create and delete sequence
        // of this @Deferred method.
        GLock lock = new GLock(GLOCK_NAME, 10);
        lock.lock();
        Defer.defer(lock::unlock);

        Map<String, DefinedRole> roleMap = DefinedRoleScanHelper.scanRoleDefinitions();
        // Built-in role uuids: they are removed from both the stored list and the scanned map, so
        // file definitions can neither delete nor replace them.
        List<String> sysPreDefRoles = Arrays.asList(PLATFORM_ADMIN_ROLE_UUID, PROJECT_ADMIN_ROLE_UUID, PROJECT_OPERATOR_ROLE_UUID, DASHBOARD_ROLE_UUID, AUDIT_ADMIN_ROLE_UUID, SECURITY_ADMIN_ROLE_UUID, SYSTEM_ADMIN_ROLE_UUID);
        List<String> needCleanRoles = new ArrayList<>();
        // Stored roles of type PredefinedBySystem; removeAll then drops the built-in uuids,
        // leaving only the other system-predefined roles.
        List<String> existRoles = Q.New(RoleVO.class).eq(RoleVO_.type, RoleType.PredefinedBySystem).select(ResourceVO_.uuid).listValues();
        existRoles.removeAll(sysPreDefRoles);
        // A stored role missing from the current scan is queued for deletion; e.g. stored X, Y
        // with scanned Y, Z queues X, while Z is created below.
        existRoles.forEach(uuid -> {
            if (!roleMap.containsKey(uuid)) {
                needCleanRoles.add(uuid);
            }
        });

        sysPreDefRoles.forEach(r -> {
            // A scanned role that reuses a built-in uuid is dropped with a warning, so the
            // definition written by initSystemRoles stays.
            if (roleMap.remove(r) != null) {
                logger.warn(String.format("role uuid: %s, has been assigned to a system predefined role.",r));
            }
        });

        roleMap.values().forEach(r -> {
            PredefinedBySystemRoleCreator creator = new PredefinedBySystemRoleCreator(r);
            creator.createOrUpdate();
        });

        // Deletion runs after all creates and updates, still while the lock is held.
        deleteRoles(needCleanRoles);
    }

    private void deleteRoles(List<String> uuids) {
        uuids.forEach(this::doDeleteRole);
    }

    private void doDeleteRole(String uuid) {
        // Each uuid is deleted through a new RoleUtils, one at a time in list order.
        new RoleUtils().deleteRole(uuid);
    }



    @Override
    public List<String> excludedRoleUuids() {
        // The two project roles whose statements this class adds per project in
        // additionalPolicyStatements.
        return projectRelatedSystemPredefinedRoles;
    }

    @Override
    public List<RolePolicyStatementVO> additionalPolicyStatements(String accountUuid, String virtualIDUuid) {
        // Takes one project ref for the account; an account with no ref gets an empty list and so
        // no extra statements.
        String projectUuid = Q.New(IAM2ProjectAccountRefVO.class).select(IAM2ProjectAccountRefVO_.projectUuid).eq(IAM2ProjectAccountRefVO_.accountUuid, accountUuid).findValue();
        if (projectUuid == null) {
            return new ArrayList<>();
        }

        List<RolePolicyStatementVO> couldAddPolicyStatementVOS = new ArrayList<>();

        // The tag is instantiated with this project's uuid as token, so admin statements are added
        // only when the virtual ID is admin of this particular project.
        if (tagManager.hasSystemTag(virtualIDUuid, IAM2VirtualIDSystemTags.PROJECT_ADMIN_OF_PROJECT.instantiateTag(map(e(IAM2VirtualIDSystemTags.PROJECT_ADMIN_OF_PROJECT_TOKEN, projectUuid))))) {
            couldAddPolicyStatementVOS.addAll(Q.New(RolePolicyStatementVO.class)
                    .eq(RolePolicyStatementVO_.roleUuid, PROJECT_ADMIN_ROLE_UUID)
                    .list());
        }

        // Checked independently of the admin tag, so a virtual ID tagged for both gets admin
        // statements followed by operator statements.
        if (tagManager.hasSystemTag(virtualIDUuid, IAM2VirtualIDSystemTags.PROJECT_OPERATOR_OF_PROJECT.instantiateTag(map(e(IAM2VirtualIDSystemTags.PROJECT_OPERATOR_OF_PROJECT_TOKEN, projectUuid))))) {
            couldAddPolicyStatementVOS.addAll(Q.New(RolePolicyStatementVO.class)
                    .eq(RolePolicyStatementVO_.roleUuid, PROJECT_OPERATOR_ROLE_UUID)
                    .list());
        }
        return couldAddPolicyStatementVOS;
    }

    @Override
    public String getIdentityType() {
        return IAM2Constant.identityType.toString();
    }

    @Override
    public void prepareResources() {
        // Runs on a new instance; system roles are written before the file scan, whose cleanup
        // skips their uuids, so they survive it.
        IAM2RolePolicyStatementHelper iam2SystemRoleInit = new IAM2RolePolicyStatementHelper();

        iam2SystemRoleInit.initSystemRoles();
        iam2SystemRoleInit.initRolesFromFile();
    }
}
