/*
 * Deletes this organization and its dependent data in one SQL batch. It removes the initial
 * operation role from the virtual ID named in the organization's operation attribute, passes every
 * attribute to the handler's removeAttribute, and deletes the organization's project refs and
 * quotas. It then moves members whose only membership is here into the default initial
 * organization, and only after that removes the organization row. The constructor takes just the
 * handler, since all data is read from its self entity.
 */
package org.fenlario.iam2;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint.StaticPart;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.identity.QuotaVO;
import org.fenlario.header.identity.QuotaVO_;
import org.fenlario.iam2.attribute.organization.OrganizationOperation;
import org.fenlario.iam2.entity.IAM2AttributeAO_;
import org.fenlario.iam2.entity.IAM2OrganizationAttributeVO;
import org.fenlario.iam2.entity.IAM2OrganizationAttributeVO_;
import org.fenlario.iam2.entity.IAM2OrganizationProjectRefVO;
import org.fenlario.iam2.entity.IAM2OrganizationProjectRefVO_;
import org.fenlario.iam2.entity.IAM2OrganizationVO;
import org.fenlario.iam2.entity.IAM2VirtualIDOrganizationRefVO;
import org.fenlario.iam2.entity.IAM2VirtualIDOrganizationRefVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDRoleRefVO;
import org.fenlario.iam2.entity.IAM2VirtualIDRoleRefVO_;

class IAM2OrganizationBase$15 extends SQLBatch{
	final IAM2OrganizationBase base;
	private static JoinPoint.StaticPart initializationJoinPoint;

	static {
		initJoinPoints();
	}

	IAM2OrganizationBase$15(IAM2OrganizationBase base) {
		this.base = base;
		// Spring @Configurable dependency injection
		JoinPoint point = Factory.makeJP(initializationJoinPoint, this, this, base);
		if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(this.getClass().getAnnotation(Configurable.class))
				&& AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
			((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
					.ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
		}
	}

		            protected void scripts() {
	            // The operation attribute is read here, before the attribute loop below hands
	            // every attribute to removeAttribute.
	            String virtualUuid = q(IAM2OrganizationAttributeVO.class)
            .eq(IAM2OrganizationAttributeVO_.organizationUuid, base.self.getUuid())
            .eq(IAM2AttributeAO_.name, OrganizationOperation.ORGANIZATION_OPERATION.getName())
            .select(IAM2AttributeAO_.value)
            .findValue();
    // The role link is matched on the initial operation role and the operator's UUID, so any other
    // roles the operator has stay in place.
    sql(IAM2VirtualIDRoleRefVO.class).eq(IAM2VirtualIDRoleRefVO_.roleUuid, IAM2Constant.INITIAL_ORGANIZATION_OPERATION_ROLE).eq(IAM2VirtualIDRoleRefVO_.virtualIDUuid, virtualUuid).hardDelete(); base.self.getAttributes().forEach(attribute -> base.removeAttribute(attribute));
    // The in-memory attribute list is cleared after each entry has gone through removeAttribute.
    // Quotas are matched by this organization's UUID and by an identity type equal to the entity
    // class's simple name.
    base.self.getAttributes().clear(); sql(IAM2OrganizationProjectRefVO.class).eq(IAM2OrganizationProjectRefVO_.organizationUuid, base.self.getUuid()).hardDelete(); sql(QuotaVO.class).eq(QuotaVO_.identityType, IAM2OrganizationVO.class.getSimpleName()).eq(QuotaVO_.identityUuid, base.self.getUuid()).hardDelete();

    List<String> virtualIDUuids = q(IAM2VirtualIDOrganizationRefVO.class)
            .eq(IAM2VirtualIDOrganizationRefVO_.organizationUuid, base.self.getUuid())
            .select(IAM2VirtualIDOrganizationRefVO_.virtualIDUuid)
            .listValues();
    for (String virtualIDUuid : virtualIDUuids) {
        // Counts how many organizations this member belongs to, this one included.
        long c = q(IAM2VirtualIDOrganizationRefVO.class)
                .eq(IAM2VirtualIDOrganizationRefVO_.virtualIDUuid, virtualIDUuid)
                .count();
        // A count of 1 means this organization holds the member's only ref, so that ref is pointed
        // at the default organization instead of being lost. For example, V only here gets its ref
        // moved to the default organization; V here and in org X has a count of 2 and its ref is
        // not updated.
        if (c == 1) {
            sql(IAM2VirtualIDOrganizationRefVO.class)
                    .eq(IAM2VirtualIDOrganizationRefVO_.organizationUuid, base.self.getUuid())
                    .eq(IAM2VirtualIDOrganizationRefVO_.virtualIDUuid, virtualIDUuid)
                    .set(IAM2VirtualIDOrganizationRefVO_.organizationUuid, IAM2Constant.INITIAL_ORGANIZATION_DEFAULT_UUID)
                    .update();
        }
    }

        // Removed last, after every dependent row has been deleted or moved.
        remove(base.self);
	        }

	private static void initJoinPoints() {
		Factory factory = new Factory("IAM2OrganizationBase.java", IAM2OrganizationBase$15.class);
		initializationJoinPoint = factory.makeSJP("initialization",
				factory.makeConstructorSig("0", "org.fenlario.iam2.IAM2OrganizationBase$15",
				"org.fenlario.iam2.IAM2OrganizationBase", "arg0", ""), 832);
	}
}
