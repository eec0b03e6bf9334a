/*
 * Removes a set of virtual IDs from this organization in one SQL batch, then re-homes any ID that
 * is left with no organization. It first reads the virtual ID stored in this organization's
 * operation attribute; if that ID is among the removed ones, its initial operation-role link is
 * deleted. Next it deletes this organization's membership refs for the IDs, the supervisor and
 * operation attributes whose value is a removed ID, and the removed IDs' operator attributes that
 * point back at this organization. Last, each removed ID with no membership left gets a ref to the
 * default initial organization.
 */
package org.fenlario.iam2;

import java.util.Arrays;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint.StaticPart;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.iam2.api.APIRemoveIAM2VirtualIDsFromOrganizationMsg;
import org.fenlario.iam2.attribute.organization.OrganizationOperation;
import org.fenlario.iam2.attribute.organization.OrganizationSupervisor;
import org.fenlario.iam2.attribute.virtualid.IAM2OrganizationOperator;
import org.fenlario.iam2.entity.IAM2AttributeAO_;
import org.fenlario.iam2.entity.IAM2OrganizationAttributeVO;
import org.fenlario.iam2.entity.IAM2OrganizationAttributeVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO;
import org.fenlario.iam2.entity.IAM2VirtualIDAttributeVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDOrganizationRefVO;
import org.fenlario.iam2.entity.IAM2VirtualIDOrganizationRefVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDRoleRefVO;
import org.fenlario.iam2.entity.IAM2VirtualIDRoleRefVO_;

class IAM2OrganizationBase$10 extends SQLBatch{
	final IAM2OrganizationBase base;
	private final APIRemoveIAM2VirtualIDsFromOrganizationMsg msg;
	private static JoinPoint.StaticPart initializationJoinPoint;

	static {
		initJoinPoints();
	}
	
	IAM2OrganizationBase$10(IAM2OrganizationBase base, APIRemoveIAM2VirtualIDsFromOrganizationMsg msg) {
		this.base = base;
		this.msg = msg;
		// Spring @Configurable dependency injection
		JoinPoint point = Factory.makeJP(initializationJoinPoint, this, this, base, msg);
		if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(this.getClass().getAnnotation(Configurable.class))
				&& AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
			((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
					.ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
		}
	}

	        protected void scripts() {
	            // The value of the operation attribute is a virtual ID UUID; the code below
	            // compares it with the removed IDs and matches it against role refs.
	            String virtualUuid = q(IAM2OrganizationAttributeVO.class)
            .eq(IAM2AttributeAO_.name, OrganizationOperation.ORGANIZATION_OPERATION.getName())
            .eq(IAM2OrganizationAttributeVO_.organizationUuid, base.self.getUuid())
            .select(IAM2AttributeAO_.value)
            .findValue();
    // Only the operator being removed loses the initial operation role. For example, removing [A,
    // B] while the attribute holds B deletes B's role link and leaves A's role links as they are.
    if (msg.getVirtualIDUuids().contains(virtualUuid)) {
        // Membership refs are deleted only for this organization, so the same IDs keep their refs
        // to other organizations.
        sql(IAM2VirtualIDRoleRefVO.class).eq(IAM2VirtualIDRoleRefVO_.roleUuid, IAM2Constant.INITIAL_ORGANIZATION_OPERATION_ROLE).eq(IAM2VirtualIDRoleRefVO_.virtualIDUuid, virtualUuid).hardDelete(); } sql(IAM2VirtualIDOrganizationRefVO.class).eq(IAM2VirtualIDOrganizationRefVO_.organizationUuid, base.self.getUuid()).in(IAM2VirtualIDOrganizationRefVO_.virtualIDUuid, msg.getVirtualIDUuids()).hardDelete(); sql(IAM2OrganizationAttributeVO.class)
            .in(IAM2AttributeAO_.name, Arrays.asList(OrganizationSupervisor.ORGANIZATION_SUPERVISOR.getName(), OrganizationOperation.ORGANIZATION_OPERATION.getName()))
            .in(IAM2AttributeAO_.value, msg.getVirtualIDUuids())
            .eq(IAM2OrganizationAttributeVO_.organizationUuid, base.self.getUuid())
            .hardDelete();
    // Cleans up the reverse link: the operator attribute on each removed virtual ID whose value is
    // this organization's UUID.
    sql(IAM2VirtualIDAttributeVO.class)
            .eq(IAM2AttributeAO_.name, IAM2OrganizationOperator.IAM2_ORGANIZATION_OPERATION.getName())
            .eq(IAM2AttributeAO_.value, base.self.getUuid())
            .in(IAM2VirtualIDAttributeVO_.virtualIDUuid, msg.getVirtualIDUuids())
            .hardDelete();
    // This check runs after the deletes above. An ID that still belongs to another organization is
    // left alone, and an ID with no membership left is attached to the default organization.
    msg.getVirtualIDUuids().forEach(vid -> { if (Q.New(IAM2VirtualIDOrganizationRefVO.class).eq(IAM2VirtualIDOrganizationRefVO_.virtualIDUuid, vid).isExists() == false) {
        IAM2VirtualIDOrganizationRefVO refVO=new IAM2VirtualIDOrganizationRefVO();
    refVO.setVirtualIDUuid(vid);
    refVO.setOrganizationUuid(IAM2Constant.INITIAL_ORGANIZATION_DEFAULT_UUID);
    persist(refVO);
} });
	        }

	private static void initJoinPoints() {
		Factory factory = new Factory("IAM2OrganizationBase.java", IAM2OrganizationBase$10.class);
		initializationJoinPoint = factory.makeSJP("initialization",
				factory.makeConstructorSig("0", "org.fenlario.iam2.IAM2OrganizationBase$10",
				"org.fenlario.iam2.IAM2OrganizationBase:org.fenlario.iam2.api.APIRemoveIAM2VirtualIDsFromOrganizationMsg",
				"arg0:arg1", ""), 705);
	}
	    }
