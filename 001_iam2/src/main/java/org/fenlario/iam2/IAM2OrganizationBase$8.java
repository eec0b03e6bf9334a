/*
 * SQL batch that updates one organization attribute's value and returns its inventory in the API
 * event. scripts loads the attribute by the message's UUID, checks its name against the
 * system-attribute rule, writes the new value, merges the entity, and sets the event's inventory
 * from the merged copy. The constructor stores its inputs and then applies Spring @Configurable
 * injection through AspectJ. That injection uses a static initialization join point built once
 * when the class loads.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.iam2.api.APIUpdateIAM2OrganizationAttributeEvent;
import org.fenlario.iam2.api.APIUpdateIAM2OrganizationAttributeMsg;
import org.fenlario.iam2.attribute.SystemAttributes;
import org.fenlario.iam2.entity.IAM2OrganizationAttributeInventory;
import org.fenlario.iam2.entity.IAM2OrganizationAttributeVO;

class IAM2OrganizationBase$8 extends SQLBatch {
    final IAM2OrganizationBase base;
    private final APIUpdateIAM2OrganizationAttributeEvent event;
    private final APIUpdateIAM2OrganizationAttributeMsg msg;
    /**
     * Join-point description shared by all instances; the static initializer sets it before any
     * constructor can run.
     */
    private static JoinPoint.StaticPart initJoinPoint;

    IAM2OrganizationBase$8(final IAM2OrganizationBase base, final APIUpdateIAM2OrganizationAttributeMsg msg,
            final APIUpdateIAM2OrganizationAttributeEvent event) {
        this.base = base;
        this.msg = msg;
        this.event = event;
        // Carries this instance and all three constructor arguments into the injection checks
        // below.
        JoinPoint point = Factory.makeJP(IAM2OrganizationBase$8.initJoinPoint, this, this,
                new Object[] { base, msg, event });
        // Spring @Configurable dependency injection woven in by AspectJ
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(this.getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        final Factory factory = new Factory("IAM2OrganizationBase.java", IAM2OrganizationBase$8.class);
        IAM2OrganizationBase$8.initJoinPoint = factory.makeSJP("initialization", factory
                .makeConstructorSig("0", "org.fenlario.iam2.IAM2OrganizationBase$8",
                        "org.fenlario.iam2.IAM2OrganizationBase:org.fenlario.iam2.api.APIUpdateIAM2OrganizationAttributeMsg:org.fenlario.iam2.api.APIUpdateIAM2OrganizationAttributeEvent",
                        "arg0:arg1:arg2", ""), 666);
    }

    protected void scripts() {
        final IAM2OrganizationAttributeVO vo = findByUuid(this.msg.getUuid(),
                IAM2OrganizationAttributeVO.class);
        // Runs before setValue, so if it raises an error the loaded entity has not yet been
        // changed.
        SystemAttributes.errorIfSystemAttributeOnUpdate(vo.getName());
        vo.setValue(this.msg.getValue());
        // The inventory is built from the instance that merge returns, not from the loaded one.
        final IAM2OrganizationAttributeVO svo = merge(vo);
        this.event.setInventory((IAM2OrganizationAttributeInventory) svo.toInventory());
    }
}
