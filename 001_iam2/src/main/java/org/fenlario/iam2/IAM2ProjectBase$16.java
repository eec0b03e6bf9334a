/*
 * Batch database script that stores each attribute of an AddAttributeToIAM2ProjectMsg as a new
 * attribute row of the owning project. The constructor keeps the project base and the message, and
 * asks the Spring configurer aspect to inject dependencies. scripts() then walks the message's
 * attributes in order, persisting each row and running the system-attribute hook for recognised
 * names. The static join-point description is built once when the class loads, before any instance
 * exists.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.Platform;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.iam2.api.Attribute;
import org.fenlario.iam2.attribute.SystemAttributes;
import org.fenlario.iam2.entity.IAM2ProjectAttributeInventory;
import org.fenlario.iam2.entity.IAM2ProjectAttributeVO;
import org.fenlario.iam2.entity.IAM2ProjectVO;
import org.fenlario.iam2.message.AddAttributeToIAM2ProjectMsg;

class IAM2ProjectBase$16 extends SQLBatch
{
    final IAM2ProjectBase base;
    private final AddAttributeToIAM2ProjectMsg msg;
    private static JoinPoint.StaticPart initJoinPoint;

    /**
     * This must run before any constructor, since the constructor reads initJoinPoint.
     */
    static
    {
        prepareJoinPoints();
    }

    IAM2ProjectBase$16(IAM2ProjectBase base, AddAttributeToIAM2ProjectMsg msg)
    {
        super();
        this.base = base;
        this.msg = msg;
        JoinPoint point = Factory.makeJP(initJoinPoint, this, this, base, msg);
        // inject Spring dependencies unless the class is already handled as @Configurable
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point))
        {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    protected void scripts()
    {
        // An empty list persists nothing, and a null list throws NullPointerException here.
        // Duplicate names are not merged: each one becomes its own row with its own UUID.
        for (Attribute a : msg.getAttributes())
        {
            IAM2ProjectAttributeVO vo = new IAM2ProjectAttributeVO();
            vo.setUuid(Platform.getUuid());
            vo.setProjectUuid(base.self.getUuid());
            vo.setName(a.getName());
            vo.setValue(a.getValue());
            persist(vo);

            // The inventory is built from the persisted VO, so the hook sees the generated UUID
            // and the project UUID set above.
            if (SystemAttributes.isSystemAttribute(vo.getName()))
            {
                SystemAttributes.takeActionAtAdd(IAM2ProjectAttributeInventory.valueOf(vo), IAM2ProjectVO.class);
            }
        }
    }

    private static void prepareJoinPoints()
    {
        Factory factory = new Factory("IAM2ProjectBase.java", IAM2ProjectBase$16.class);
        initJoinPoint = factory.makeSJP("initialization",
                factory.makeConstructorSig("0", "org.fenlario.iam2.IAM2ProjectBase$16",
                "org.fenlario.iam2.IAM2ProjectBase:org.fenlario.iam2.message.AddAttributeToIAM2ProjectMsg", "arg0:arg1", ""),
                622);
    }
}
