/*
 * Writes each attribute carried by an internal add-attributes message as a new organization
 * attribute row, all inside one SQL batch. When an attribute's name is a registered system
 * attribute, the system-attribute hook runs for it after the row is persisted. The constructor
 * keeps the owning organization handler and the message, then lets the Spring configurable aspect
 * inject dependencies. scripts() is the batch body and reads both kept fields.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint.StaticPart;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.Platform;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.iam2.api.Attribute;
import org.fenlario.iam2.attribute.SystemAttributes;
import org.fenlario.iam2.entity.IAM2OrganizationAttributeInventory;
import org.fenlario.iam2.entity.IAM2OrganizationAttributeVO;
import org.fenlario.iam2.entity.IAM2OrganizationVO;
import org.fenlario.iam2.message.AddAttributesToIAM2OrganizationMsg;

class IAM2OrganizationBase$1 extends SQLBatch{
	final IAM2OrganizationBase base;
	private final AddAttributesToIAM2OrganizationMsg msg;
	/**
	 * Join point describing this constructor, built once in the static block before any instance
	 * exists, then handed to the injection aspect by every constructor call.
	 */
	private static JoinPoint.StaticPart initializationJoinPoint;

	static {
		initJoinPoints();
	}
	
	IAM2OrganizationBase$1(IAM2OrganizationBase base, AddAttributesToIAM2OrganizationMsg msg) {
		this.base = base;
		this.msg = msg;
		// Spring @Configurable dependency injection
		JoinPoint point = Factory.makeJP(initializationJoinPoint, this, this, base, msg);
		// Injection runs only when both aspect conditions checked here hold; otherwise the object
		// works with just the two fields set above.
		if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(this.getClass().getAnnotation(Configurable.class))
				&& AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
			((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
					.ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
		}
	}

	        protected void scripts() {
	            msg.getAttributes().forEach((Attribute it) -> { IAM2OrganizationAttributeVO vo=new IAM2OrganizationAttributeVO();
	// Every row gets a fresh UUID, so sending the same name twice stores two rows instead of
	// updating one.
	vo.setUuid(Platform.getUuid());
	vo.setName(it.getName());
	vo.setValue(it.getValue());
	vo.setOrganizationUuid(base.self.getUuid());
	persist(vo);
	// The hook gets an inventory built from the row just persisted, so it runs after the write and
	// inside the same batch.
	if (SystemAttributes.isSystemAttribute(vo.getName())) { SystemAttributes.takeActionAtAdd(IAM2OrganizationAttributeInventory.valueOf(vo), IAM2OrganizationVO.class);
	} });
	        }

	private static void initJoinPoints() {
		Factory factory = new Factory("IAM2OrganizationBase.java", IAM2OrganizationBase$1.class);
		// The signature lists the constructor's two parameter types in the same order as the
		// arguments passed to makeJP.
		initializationJoinPoint = factory.makeSJP("initialization",
				factory.makeConstructorSig("0", "org.fenlario.iam2.IAM2OrganizationBase$1",
				"org.fenlario.iam2.IAM2OrganizationBase:org.fenlario.iam2.message.AddAttributesToIAM2OrganizationMsg",
				"arg0:arg1", ""), 86);
	}
	    }
