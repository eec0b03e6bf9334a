/*
 * Metamodel of IAM2ProjectAccountRefVO. Its two keys let queries filter link rows by project, by
 * account, or by both.
 */
package org.fenlario.iam2.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(IAM2ProjectAccountRefVO.class)
public class IAM2ProjectAccountRefVO_ {
    public static volatile SingularAttribute<IAM2ProjectAccountRefVO, String> projectUuid;
    public static volatile SingularAttribute<IAM2ProjectAccountRefVO, String> accountUuid;
}
