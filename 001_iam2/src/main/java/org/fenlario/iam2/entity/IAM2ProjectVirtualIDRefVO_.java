/*
 * JPA static metamodel for project-to-virtual-ID link rows; the provider fills these attributes so
 * criteria queries can name both uuid columns type-safely.
 */
package org.fenlario.iam2.entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(IAM2ProjectVirtualIDRefVO.class)
public class IAM2ProjectVirtualIDRefVO_ {
	public static volatile SingularAttribute<IAM2ProjectVirtualIDRefVO, String> projectUuid;
	public static volatile SingularAttribute<IAM2ProjectVirtualIDRefVO, String> virtualIDUuid;
}
