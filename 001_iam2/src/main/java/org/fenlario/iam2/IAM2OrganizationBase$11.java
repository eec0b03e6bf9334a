/*
 * Moves each listed virtual ID into this organization inside one SQL batch. For every ID it
 * deletes the ID's membership in the default initial organization, then persists a new membership
 * ref to this organization. Refs to other organizations are not touched, so an ID can belong to
 * several organizations afterwards. The constructor keeps the handler and the API message and
 * triggers configurable injection.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint$StaticPart;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.iam2.api.APIAddIAM2VirtualIDsToOrganizationMsg;
import org.fenlario.iam2.entity.IAM2VirtualIDOrganizationRefVO;
import org.fenlario.iam2.entity.IAM2VirtualIDOrganizationRefVO_;

class IAM2OrganizationBase$11 extends SQLBatch{
	final IAM2OrganizationBase base;
	private final APIAddIAM2VirtualIDsToOrganizationMsg msg;
	/**
	 * Constructor join point, built once in the static block and passed to the injection aspect.
	 */
	private static JoinPoint$StaticPart initializationJoinPoint;

	static {
		initJoinPoints();
	}
	
	IAM2OrganizationBase$11(IAM2OrganizationBase base, APIAddIAM2VirtualIDsToOrganizationMsg msg) {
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
	            // Deleting the default-organization ref first removes the placement that IDs get
	            // when they have no organization. If the ID has no such ref, the delete matches
	            // nothing and the new ref is still added.
	            msg.getVirtualIDUuids().forEach((String vuuid) -> { sql(IAM2VirtualIDOrganizationRefVO.class).eq(IAM2VirtualIDOrganizationRefVO_.organizationUuid, IAM2Constant.INITIAL_ORGANIZATION_DEFAULT_UUID).eq(IAM2VirtualIDOrganizationRefVO_.virtualIDUuid, vuuid).hardDelete();
            IAM2VirtualIDOrganizationRefVO vo = new IAM2VirtualIDOrganizationRefVO();
            vo.setOrganizationUuid(base.self.getUuid());
            vo.setVirtualIDUuid(vuuid);
            // For example, an ID V that was only in the default organization ends with a single
            // ref, pointing to this organization.
            persist(vo); });
	        }

	private static void initJoinPoints() {
		Factory factory = new Factory("IAM2OrganizationBase.java", IAM2OrganizationBase$11.class);
		initializationJoinPoint = factory.makeSJP("initialization",
				factory.makeConstructorSig("0", "org.fenlario.iam2.IAM2OrganizationBase$11",
				"org.fenlario.iam2.IAM2OrganizationBase:org.fenlario.iam2.api.APIAddIAM2VirtualIDsToOrganizationMsg",
				"arg0:arg1", ""), 759);
	}
	    }
