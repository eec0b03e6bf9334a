/*
 * Migrates legacy IAM2 data at component start, but only when the upgradeIAM2Attribute global
 * property is set. The project-operator, project-admin and platform-admin passes read each virtual
 * ID's old attribute and link the ID to a shared role through IAM2VirtualIDRoleRefVO. Each pass
 * then deletes the ID's own System role and finally renames the attribute to its IAM2 name. The
 * two project passes also tag the ID for each project it still belongs to. Two backfills follow:
 * one adds a default organization link for unlinked virtual IDs, the other a project link for each
 * virtual ID group. Every pass reads UUIDs in pages limited to 1000 rows and writes through dbf
 * and bulk SQL statements.
 */
package org.fenlario.iam2.legacy;

import static org.fenlario.utils.CollectionDSL.e;
import static org.fenlario.utils.CollectionDSL.map;

import java.util.List;

import javax.persistence.Tuple;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.Component;
import org.fenlario.header.identity.role.RoleType;
import org.fenlario.header.identity.role.RoleVO;
import org.fenlario.header.identity.role.RoleVO_;
import org.fenlario.iam2.IAM2GlobalProperty;
import org.fenlario.iam2.IAM2VirtualIDSystemTags;
import org.fenlario.iam2.attribute.virtualid.IAM2PlatformAdmin;
import org.fenlario.iam2.attribute.virtualid.IAM2ProjectAdmin;
import org.fenlario.iam2.attribute.virtualid.IAM2ProjectOperator;
import org.fenlario.iam2.attribute.virtualid.PlatformAdmin;
import org.fenlario.iam2.attribute.virtualid.ProjectAdmin;
import org.fenlario.iam2.attribute.virtualid.ProjectOperator;
import org.fenlario.iam2.entity.IAM2AttributeAO_;
import org.fenlario.iam2.entity.IAM2ProjectVirtualIDGroupRefVO;
import org.fenlario.iam2.entity.IAM2ProjectVirtualIDGroupRefVO_;
import org.fenlario.iam2.entity.IAM2ProjectVirtualIDRefVO;
import org.fenlario.iam2.entity.IAM2ProjectVirtualIDRefVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupVO;
import org.fenlario.iam2.entity.IAM2VirtualIDOrganizationRefVO;
import org.fenlario.iam2.entity.IAM2VirtualIDOrganizationRefVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDRoleRefVO;
import org.fenlario.iam2.entity.IAM2VirtualIDRoleRefVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;
import org.fenlario.tag.SystemTagCreator;
import org.fenlario.tag.TagManager;
import org.fenlario.iam2.IAM2Constant;
import org.fenlario.iam2.rbac.IAM2RolePolicyStatementHelper;

public class IAM2UpgradeExtension implements Component {
    @Autowired
    private TagManager tagManager;
    @Autowired
    private DatabaseFacade dbf;

    @Override
    public boolean start() {
        // Returns true whether or not the flag is set, so component start-up goes on even when no
        // upgrade runs.
        if (IAM2GlobalProperty.upgradeIAM2Attribute) {
            upgradeSystemAttributeHiddenRoles();
        }

        return true;
    }

    /**
     * For vid "abc" this yields "project-operator-role-abc", the name of the per-ID System role
     * that is deleted below.
     */
    private String formatProjectOperatorRoleName(String vid) {
        return String.format("project-operator-role-%s", vid);
    }

    /**
     * Converts each virtual ID's legacy project-operator attributes into a link to the shared
     * project-operator role plus one system tag per project. It then deletes the ID's own role and
     * at the end renames the attributes. Because of that rename, a later start finds no attributes
     * under the old name, so the per-ID work does nothing.
     */
    private void upgradeProjectOperator() {
        long count = Q.New(IAM2VirtualIDVO.class).count();
        // Reads virtual ID UUIDs in pages limited to 1000 rows, with the count above given as the
        // total.
        SQL.New("select uuid from IAM2VirtualIDVO", String.class).limit(1000).paginate(count, vids ->
                vids.forEach(vid -> {
                    // Each matching attribute row stores a project UUID in its value column, so
                    // one ID can yield several projects.
                    List<String> projectUuids = Q.New(IAM2VirtualIDAttributeVO.class).select(IAM2AttributeAO_.value)
                            .eq(IAM2AttributeAO_.name, ProjectOperator.PROJECT_OPERATOR.getName())
                            .eq(IAM2VirtualIDAttributeVO_.virtualIDUuid, vid)
                            .listValues();
                    // This return only ends the lambda for the current ID and moves on to the next
                    // one. An ID without the attribute keeps any per-ID role it has.
                    if (projectUuids.isEmpty()) {
                        return;
                    }
                    // The virtual ID, role and target account form the primary key. Checking first lets a page
                    // of IDs go through without a duplicate-key insert.
                    if (!Q.New(IAM2VirtualIDRoleRefVO.class).eq(IAM2VirtualIDRoleRefVO_.virtualIDUuid, vid)
                            .eq(IAM2VirtualIDRoleRefVO_.roleUuid, IAM2RolePolicyStatementHelper.PROJECT_OPERATOR_ROLE_UUID).isExists()) {
                        IAM2VirtualIDRoleRefVO ref = new IAM2VirtualIDRoleRefVO();
                        ref.setRoleUuid(IAM2RolePolicyStatementHelper.PROJECT_OPERATOR_ROLE_UUID);
                        ref.setVirtualIDUuid(vid);
                        // A fixed account UUID that completes the three-column key.
                        ref.setTargetAccountUuid("36c27e8ff05c4780bf6d2fa65700f22e");
                        dbf.persist(ref);
                    }
                    for (String puuid : projectUuids) {
                        // Skips any project the ID is no longer a member of, so a stale attribute
                        // value produces no tag.
                        if (!Q.New(IAM2ProjectVirtualIDRefVO.class).eq(IAM2ProjectVirtualIDRefVO_.virtualIDUuid, vid)
                                .eq(IAM2ProjectVirtualIDRefVO_.projectUuid, puuid)
                                .isExists()) {
                            continue;
                        }

                        // One system tag is created on the virtual ID for each project, with the
                        // project UUID as its token.
                        SystemTagCreator creator = IAM2VirtualIDSystemTags.PROJECT_OPERATOR_OF_PROJECT.newSystemTagCreator(vid);
                        creator.setTagByTokens(map(e(IAM2VirtualIDSystemTags.PROJECT_OPERATOR_OF_PROJECT_TOKEN, puuid)));
                        creator.create();
                    }

                    // Deletes only a role of type System with the per-ID name; a role of another
                    // type with the same name is kept.
                    SQL.New(RoleVO.class).eq(RoleVO_.name, formatProjectOperatorRoleName(vid))
                            .eq(RoleVO_.type, RoleType.System)
                            .delete();
                })
        );

        // Runs after every page is done, so the per-ID pass above still matched the old attribute
        // name.
        List<String> attrUuids = Q.New(IAM2VirtualIDAttributeVO.class).select(IAM2AttributeAO_.uuid)
                .eq(IAM2AttributeAO_.name, ProjectOperator.PROJECT_OPERATOR.getName())
                .listValues();
        if (attrUuids.isEmpty()) {
            return;
        }
        // One bulk rename. The early return above means no update is issued with an empty IN list.
        SQL.New(IAM2VirtualIDAttributeVO.class).in(IAM2AttributeAO_.uuid, attrUuids)
                .set(IAM2AttributeAO_.name, IAM2ProjectOperator.IAM2_PROJECT_OPERATOR.getName())
                .update();
    }

    /**
     * Follows the same steps as the project-operator upgrade, using the project-admin attribute,
     * role and tag.
     */
    private void upgradeProjectAdmin() {
        long count = Q.New(IAM2VirtualIDVO.class).count();
        SQL.New("select uuid from IAM2VirtualIDVO", String.class).limit(1000).paginate(count, vids ->
                vids.forEach(vid -> {
                    List<String> projectUuids = Q.New(IAM2VirtualIDAttributeVO.class).select(IAM2AttributeAO_.value)
                            .eq(IAM2AttributeAO_.name, ProjectAdmin.PROJECT_ADMIN.getName())
                            .eq(IAM2VirtualIDAttributeVO_.virtualIDUuid, vid)
                            .listValues();
                    if (projectUuids.isEmpty()) {
                        return;
                    }
                    if (!Q.New(IAM2VirtualIDRoleRefVO.class).eq(IAM2VirtualIDRoleRefVO_.virtualIDUuid, vid)
                            .eq(IAM2VirtualIDRoleRefVO_.roleUuid, IAM2RolePolicyStatementHelper.PROJECT_ADMIN_ROLE_UUID).isExists()) {
                        IAM2VirtualIDRoleRefVO ref = new IAM2VirtualIDRoleRefVO();
                        ref.setRoleUuid(IAM2RolePolicyStatementHelper.PROJECT_ADMIN_ROLE_UUID);
                        ref.setVirtualIDUuid(vid);
                        ref.setTargetAccountUuid("36c27e8ff05c4780bf6d2fa65700f22e");
                        dbf.persist(ref);
                    }
                    for (String puuid : projectUuids) {
                        if (!Q.New(IAM2ProjectVirtualIDRefVO.class).eq(IAM2ProjectVirtualIDRefVO_.virtualIDUuid, vid)
                                .eq(IAM2ProjectVirtualIDRefVO_.projectUuid, puuid)
                                .isExists()) {
                            continue;
                        }

                        SystemTagCreator creator = IAM2VirtualIDSystemTags.PROJECT_ADMIN_OF_PROJECT.newSystemTagCreator(vid);
                        creator.setTagByTokens(map(e(IAM2VirtualIDSystemTags.PROJECT_ADMIN_OF_PROJECT_TOKEN, puuid)));
                        creator.create();
                    }

                    // For vid "abc" this deletes the System role "project-admin-role-abc".
                    SQL.New(RoleVO.class).eq(RoleVO_.name, String.format("project-admin-role-%s", vid))
                            .eq(RoleVO_.type, RoleType.System)
                            .delete();
                })
        );

        List<String> attrUuids = Q.New(IAM2VirtualIDAttributeVO.class).select(IAM2AttributeAO_.uuid)
                .eq(IAM2AttributeAO_.name, ProjectAdmin.PROJECT_ADMIN.getName())
                .listValues();
        if (attrUuids.isEmpty()) {
            return;
        }
        // Renaming to the IAM2 name keeps a later start from processing these attributes again.
        SQL.New(IAM2VirtualIDAttributeVO.class).in(IAM2AttributeAO_.uuid, attrUuids)
                .set(IAM2AttributeAO_.name, IAM2ProjectAdmin.IAM2_PROJECT_ADMIN.getName())
                .update();
    }

    /**
     * The three attribute passes run first and the two backfills last. An exception from any step
     * propagates out of start(), and the steps after it do not run.
     */
    private void upgradeSystemAttributeHiddenRoles() {
        upgradeProjectOperator();
        upgradeProjectAdmin();

        upgradePlatformAdmin();

        upgradeDefaultIAM2Organization();

        upgradeIAM2ProjectVirtualIDGroupRef();
    }

    /**
     * Makes sure each virtual ID group has a link row to the project named in its own projectUuid
     * column. A row is added only when it is missing.
     */
    private void upgradeIAM2ProjectVirtualIDGroupRef() {
        long count = Q.New(IAM2VirtualIDGroupVO.class).count();
        // Tuple position 0 is the group uuid and position 1 its projectUuid, matching the select
        // order.
        SQL.New("SELECT uuid, projectUuid  FROM IAM2VirtualIDGroupVO", Tuple.class).limit(1000).paginate(count, tuples ->
                tuples.forEach(tuple -> {
                    if (!Q.New(IAM2ProjectVirtualIDGroupRefVO.class)
                            .eq(IAM2ProjectVirtualIDGroupRefVO_.groupUuid, tuple.get(0, String.class))
                            .eq(IAM2ProjectVirtualIDGroupRefVO_.projectUuid, tuple.get(1, String.class))
                            .isExists()) {
                        IAM2ProjectVirtualIDGroupRefVO refVO = new IAM2ProjectVirtualIDGroupRefVO();
                        refVO.setGroupUuid(tuple.get(0, String.class));
                        refVO.setProjectUuid(tuple.get(1, String.class));
                        dbf.persist(refVO);
                    }
                })
        );
    }

    /**
     * Links every virtual ID that has no organization link to the initial default organization. An
     * ID with any link at all, default or not, is left unchanged.
     */
    private void upgradeDefaultIAM2Organization() {
        long count = Q.New(IAM2VirtualIDVO.class).count();
        SQL.New(" SELECT uuid FROM IAM2VirtualIDVO", String.class).limit(1000).paginate(count, vids ->
                vids.forEach(vid -> {
                            if (!Q.New(IAM2VirtualIDOrganizationRefVO.class).eq(IAM2VirtualIDOrganizationRefVO_.virtualIDUuid, vid).isExists()) {
                                IAM2VirtualIDOrganizationRefVO refVO = new IAM2VirtualIDOrganizationRefVO();
                                refVO.setVirtualIDUuid(vid);
                                refVO.setOrganizationUuid(IAM2Constant.INITIAL_ORGANIZATION_DEFAULT_UUID);
                                dbf.persist(refVO);
                            }
                        }
                )
        );
    }

    /**
     * Each ID found has its per-ID System role deleted and is then linked to the shared
     * platform-admin role. The attributes are renamed after the pass.
     */
    private void upgradePlatformAdmin() {
        // The total counts all attribute rows, not only the platform-admin ones, so it is an upper
        // bound for the filtered query.
        long count = Q.New(IAM2VirtualIDAttributeVO.class).count();
        SQL.New("select virtualIDUuid from IAM2VirtualIDAttributeVO where name = :platformAdmin", String.class)
                .param("platformAdmin", PlatformAdmin.PLATFORM_ADMIN.getName()).limit(1000).paginate(count, vids ->
                vids.forEach(vid -> {
                    SQL.New(RoleVO.class).eq(RoleVO_.name, PlatformAdmin.getRoleName(vid))
                            .eq(RoleVO_.type, RoleType.System)
                            .delete();
                    IAM2VirtualIDRoleRefVO ref = new IAM2VirtualIDRoleRefVO();
                    ref.setRoleUuid(IAM2RolePolicyStatementHelper.PLATFORM_ADMIN_ROLE_UUID);
                    ref.setVirtualIDUuid(vid);
                    ref.setTargetAccountUuid("36c27e8ff05c4780bf6d2fa65700f22e");
                    dbf.persist(ref);
                })
        );

        // This runs after the pass so the query above still matched the old name. Once the rows
        // are renamed, a later start selects no IDs here.
        List<String> attrUuids = Q.New(IAM2VirtualIDAttributeVO.class).select(IAM2AttributeAO_.uuid)
                .eq(IAM2AttributeAO_.name, PlatformAdmin.PLATFORM_ADMIN.getName())
                .listValues();
        if (attrUuids.isEmpty()) {
            return;
        }
        SQL.New(IAM2VirtualIDAttributeVO.class).in(IAM2AttributeAO_.uuid, attrUuids)
                .set(IAM2AttributeAO_.name, IAM2PlatformAdmin.IAM2_PLATFORM_ADMIN.getName())
                .update();
    }

    @Override
    public boolean stop() {
        return true;
    }
}
