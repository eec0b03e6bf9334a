// Stand-in for the host: static metamodel of RolePolicyStatementVO (filled by Hibernate).
package org.fenlario.header.identity.role;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(RolePolicyStatementVO.class)
public class RolePolicyStatementVO_ {
    public static volatile SingularAttribute<RolePolicyStatementVO, String> roleUuid;
    public static volatile SingularAttribute<RolePolicyStatementVO, String> statement;
}
