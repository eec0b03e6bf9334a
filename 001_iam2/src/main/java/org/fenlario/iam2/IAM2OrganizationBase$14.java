/*
 * Handles an API add-attributes request by writing each requested attribute as a new organization
 * attribute row inside one SQL batch. Each row is linked to the organization this handler owns.
 * After a row is persisted, the system-attribute hook runs for any attribute whose name is a
 * system attribute. The constructor keeps the handler and the API message and lets the Spring
 * configurable aspect inject dependencies.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint$StaticPart;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.Platform;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.iam2.api.APIAddAttributesToIAM2OrganizationMsg;
import org.fenlario.iam2.api.Attribute;
import org.fenlario.iam2.attribute.SystemAttributes;
import org.fenlario.iam2.entity.IAM2OrganizationAttributeInventory;
import org.fenlario.iam2.entity.IAM2OrganizationAttributeVO;
import org.fenlario.iam2.entity.IAM2OrganizationVO;

class IAM2OrganizationBase$14 extends SQLBatch{
	final IAM2OrganizationBase base;
	private final APIAddAttributesToIAM2OrganizationMsg msg;
	/**
	 * Built once in the static block; every constructor call uses it to build the join point that
	 * the injection check inspects.
	 */
	private static JoinPoint$StaticPart initializationJoinPoint;

	static {
		initJoinPoints();
	}
	
	IAM2OrganizationBase$14(IAM2OrganizationBase base, APIAddAttributesToIAM2OrganizationMsg msg) {
		this.base = base;
		this.msg = msg;
		// Spring @Configurable dependency injection
		JoinPoint point = Factory.makeJP(initializationJoinPoint, this, this, base, msg);
		// Dependencies are injected only if both aspect conditions evaluated here are met.
		if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(this.getClass().getAnnotation(Configurable.class))
				&& AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
			((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
					.ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
		}
	}

	        protected void scripts() {
	            msg.getAttributes().forEach((Attribute it) -> { IAM2OrganizationAttributeVO vo=new IAM2OrganizationAttributeVO();
	// A new UUID per attribute means repeated names become separate rows, not overwrites.
	vo.setUuid(Platform.getUuid());
	vo.setName(it.getName());
	vo.setValue(it.getValue());
	// base.self is the organization entity of the owning handler; its UUID ties each new row to
	// that organization.
	vo.setOrganizationUuid(base.self.getUuid());
	persist(vo);
	// The hook receives an inventory of the row persisted just above and the organization entity
	// class, all within this batch.
	if (SystemAttributes.isSystemAttribute(vo.getName())) { SystemAttributes.takeActionAtAdd(IAM2OrganizationAttributeInventory.valueOf(vo), IAM2OrganizationVO.class);
	} });
	        }

	private static void initJoinPoints() {
		Factory factory = new Factory("IAM2OrganizationBase.java", IAM2OrganizationBase$14.class);
		// The signature names the two constructor parameter types in the order they are passed to
		// makeJP.
		initializationJoinPoint = factory.makeSJP("initialization",
				factory.makeConstructorSig("0", "org.fenlario.iam2.IAM2OrganizationBase$14",
				"org.fenlario.iam2.IAM2OrganizationBase:org.fenlario.iam2.api.APIAddAttributesToIAM2OrganizationMsg",
				"arg0:arg1", ""), 810);
	}
	    }
