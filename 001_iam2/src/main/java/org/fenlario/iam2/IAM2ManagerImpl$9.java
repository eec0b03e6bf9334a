/*
 * Creates and stores one project template from an API request inside an SQLBatch, then fills the
 * request's event with the stored record. The constructor keeps the manager, request and event and
 * may apply Spring @Configurable injection; scripts() does the database work.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.Platform;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.iam2.api.APICreateIAM2ProjectTemplateEvent;
import org.fenlario.iam2.api.APICreateIAM2ProjectTemplateMsg;
import org.fenlario.iam2.entity.IAM2ProjectTemplateInventory;
import org.fenlario.iam2.entity.IAM2ProjectTemplateVO;
import org.fenlario.iam2.project.template.Template;

class IAM2ManagerImpl$9 extends SQLBatch {
    final IAM2ManagerImpl manager;
    private final APICreateIAM2ProjectTemplateMsg msg;
    private final APICreateIAM2ProjectTemplateEvent evt;
    private static JoinPoint.StaticPart initStaticPart;

    static {
        initStaticParts();
    }

    IAM2ManagerImpl$9(IAM2ManagerImpl impl, APICreateIAM2ProjectTemplateMsg msg,
            APICreateIAM2ProjectTemplateEvent evt) {
        super();
        this.manager = impl;
        this.msg = msg;
        this.evt = evt;
        Object[] args = new Object[3];
        args[0] = impl;
        args[1] = msg;
        args[2] = evt;
        // The join point carries the three constructor arguments for the injection checks below.
        JoinPoint point = Factory.makeJP(initStaticPart, this, this, args);
        // Spring @Configurable dependency injection woven into the constructor
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(this.getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    @Override
    protected void scripts() {
        IAM2ProjectTemplateVO vo = new IAM2ProjectTemplateVO();
        // A caller-supplied resource UUID is kept; when it is null, a fresh UUID from
        // Platform.getUuid() is used.
        vo.setUuid(msg.getResourceUuid() == null ? Platform.getUuid() : msg.getResourceUuid());
        vo.setName(msg.getName());
        vo.setDescription(msg.getDescription());
        // The template column holds the JSON form of a Template built from the whole request.
        vo.setTemplate(Template.fromAPIMessage(msg).toJSON());
        persist(vo);
        // Reloading after persist makes the inventory reflect the stored row, not only the fields
        // set above.
        vo = reload(vo);

        // The event is the object given to the constructor, so the caller sees the inventory
        // through its own reference.
        evt.setInventory(IAM2ProjectTemplateInventory.valueOf(vo));
    }

    /**
     * Built once in the static block; describes this class's three-argument constructor as an
     * initialization join point.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("IAM2ManagerImpl.java", IAM2ManagerImpl$9.class);
        initStaticPart = factory.makeSJP("initialization",
                factory.makeConstructorSig("0", "org.fenlario.iam2.IAM2ManagerImpl$9",
                "org.fenlario.iam2.IAM2ManagerImpl:org.fenlario.iam2.api.APICreateIAM2ProjectTemplateMsg:org.fenlario.iam2.api.APICreateIAM2ProjectTemplateEvent",
                "arg0:arg1:arg2", ""), 637);
    }
}
