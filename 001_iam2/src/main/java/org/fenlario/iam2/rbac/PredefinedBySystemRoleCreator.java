/*
 * Creates or refreshes one system-predefined role described by definedRole, with all database work
 * in a single SQLBatch. If no RoleVO has the definition's uuid, it persists the role and its
 * policy statements, and adds a public SharedResourceVO when the definition asks for one.
 * Otherwise it updates only the name and description, deletes every RolePolicyStatementVO of the
 * role and writes the statements again. Each non-null actions, principals or resources list
 * becomes its own statement rows, in chunks of at most 500 entries.
 */
package org.fenlario.iam2.rbac;

import java.util.List;

import org.fenlario.core.Platform;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.identity.PolicyStatement;
import org.fenlario.header.identity.SharedResourceVO;
import org.fenlario.header.identity.role.RolePolicyStatementVO;
import org.fenlario.header.identity.role.RolePolicyStatementVO_;
import org.fenlario.header.identity.role.RoleType;
import org.fenlario.header.identity.role.RoleVO;
import org.fenlario.header.identity.role.RoleVO_;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.iam2.entity.DefinedRole;
import org.fenlario.iam2.entity.DefinedStatements;
import org.fenlario.iam2.entity.IAM2ProjectRoleType;
import org.fenlario.iam2.entity.IAM2ProjectRoleVO;
import org.fenlario.utils.function.Function;

class PredefinedBySystemRoleCreator {

    DefinedRole definedRole;

    public PredefinedBySystemRoleCreator(DefinedRole definedRole) {
        this.definedRole = definedRole;
    }

    /**
     * Leaves definedRole null, so the package-private field must be assigned before
     * createOrUpdate, which dereferences it.
     */
    public PredefinedBySystemRoleCreator() {
    }

    void createOrUpdate() {
        new SQLBatch() {
            @Override
            protected void scripts() {
                // The uuid lookup picks the path: inserting a new role or refreshing an existing
                // one.
                if (!q(RoleVO.class).eq(ResourceVO_.uuid, definedRole.getUuid()).isExists()) {
                    RoleVO role = new RoleVO();
                    role.setUuid(definedRole.getUuid());
                    // A fixed account uuid, the same one set as the share owner below.
                    role.setAccountUuid("36c27e8ff05c4780bf6d2fa65700f22e");
                    role.setName(definedRole.getName());
                    role.setDescription(definedRole.getDescription());
                    role.setType(RoleType.PredefinedBySystem);
                    // Project roles are stored as an IAM2ProjectRoleVO built from the role and
                    // typed CreatedByAdmin, instead of as the plain role.
                    if (definedRole.isProject()) {
                        IAM2ProjectRoleVO iam2ProjectRoleVO = new IAM2ProjectRoleVO(role);
                        iam2ProjectRoleVO.setIam2ProjectRoleType(IAM2ProjectRoleType.CreatedByAdmin);
                        persist(iam2ProjectRoleVO);
                    } else {
                        persist(role);
                    }
                    persistStatements();

                    // Only the insert path creates the share, so changing isToPublic later neither
                    // adds nor removes a share for an existing role.
                    if (definedRole.isToPublic()) {
                        SharedResourceVO svo = new SharedResourceVO();
                        svo.setOwnerAccountUuid("36c27e8ff05c4780bf6d2fa65700f22e");
                        svo.setResourceType(RoleVO.class.getSimpleName());
                        svo.setResourceUuid(definedRole.getUuid());
                        svo.setToPublic(true);
                        persist(svo);
                    }
                } else {
                    // Type, account and project-role type of an existing role are left unchanged;
                    // only name and description follow the definition.
                    sql(RoleVO.class).eq(ResourceVO_.uuid, definedRole.getUuid())
                            .set(RoleVO_.name, definedRole.getName())
                            .set(RoleVO_.description, definedRole.getDescription())
                            .update();

                    // Old statements are removed first, so statements dropped from the definition
                    // disappear and each run does not pile up duplicate rows.
                    sql(RolePolicyStatementVO.class)
                            .eq(RolePolicyStatementVO_.roleUuid, definedRole.getUuid())
                            .delete();

                    persistStatements();
                }
            }

            private void persistStatements() {
                List<DefinedStatements> statementsList = definedRole.getStatements();
                // With no statement list the role ends with no statements, since the update path
                // has already deleted the old ones.
                if (statementsList == null) {
                    return;
                }

                for (DefinedStatements statements : statementsList) {
                    if (statements == null) {
                        continue;
                    }

                    persistStatement(statements);
                }
            }

            // Every row built from one statement carries its effect and name but holds only one of
            // its actions, principals or resources. An empty list writes no row, because the chunk
            // loop does not run.
            private void persistStatement(DefinedStatements statement) {
                List<String> actions = statement.getActions();
                if (actions != null) {
                    doPersistStatement(actions, psPart -> {
                        return PolicyStatement.builder()
                                .effect(statement.getEffect())
                                .name(statement.getName())
                                .actions(psPart)
                                .build()
                                .toJSON();
                    });
                }

                List<String> principals = statement.getPrincipals();
                if (principals != null) {
                    doPersistStatement(principals, psPart -> {
                        return PolicyStatement.builder()
                                .effect(statement.getEffect())
                                .name(statement.getName())
                                .principals(psPart)
                                .build()
                                .toJSON();
                    });
                }

                List<String> resources = statement.getResources();
                if (resources != null) {
                    doPersistStatement(resources, psPart -> {
                        return PolicyStatement.builder()
                                .effect(statement.getEffect())
                                .name(statement.getName())
                                .resources(psPart)
                                .build()
                                .toJSON();
                    });
                }
            }

            // stores the entries in chunks, one RolePolicyStatementVO per chunk
            private void doPersistStatement(List<String> policyStatements, Function<String, List<String>> maker) {
                // With 1200 actions, the chunks are [0,500), [500,1000) and [1000,1200), giving
                // three rows; j clamps the last chunk to the list size.
                int batchSize = 500;
                for (int i = 0; i < policyStatements.size(); ) {
                    int j = Math.min(i + batchSize, policyStatements.size());
                    // subList is a view of the given list, and maker turns it into JSON before the
                    // next chunk is taken.
                    List<String> psPart = policyStatements.subList(i, j);
                    i += batchSize;

                    RolePolicyStatementVO rs = new RolePolicyStatementVO();
                    rs.setRoleUuid(definedRole.getUuid());
                    // Each chunk row gets a fresh uuid, so one role can hold many statement rows.
                    rs.setUuid(Platform.getUuid());
                    rs.setStatement(maker.call(psPart));
                    persist(rs);
                }
            }
        }.execute();
    }
}
