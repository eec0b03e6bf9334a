/*
 * Removes from one organization each attribute whose UUID the message lists, as a single SQL
 * batch. The constructor stores the owning base and the message, builds a join point from the
 * static initialization part, and asks AnnotationBeanConfigurerAspect to configure the instance
 * when both aspect checks pass. Later, scripts() walks the listed UUIDs, looks each one up among
 * base.self's attributes and passes every match to base.removeAttribute.
 */
package org.fenlario.iam2;

import java.util.Optional;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.iam2.entity.IAM2OrganizationAttributeVO;
import org.fenlario.iam2.message.RemoveAttributesFromIAM2OrganizationMsg;

   class  IAM2OrganizationBase$2 extends SQLBatch {

        final IAM2OrganizationBase base;

        private final org.fenlario.iam2.message.RemoveAttributesFromIAM2OrganizationMsg msg;

        // join point of the constructor, used for Spring @Configurable injection
        private static JoinPoint.StaticPart initializationPart;

        static {
            initStaticParts();
        }

        IAM2OrganizationBase$2(IAM2OrganizationBase base, RemoveAttributesFromIAM2OrganizationMsg msg) {
            this.base = base;
            this.msg = msg;
            // The join point records this instance together with both constructor arguments, base
            // and msg, as its arguments.
            JoinPoint point = Factory.makeJP(initializationPart, this, this, base, msg);
            // Dependency configuration runs only when the check on the class's @Configurable
            // annotation is false and the join-point check is true.
            if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
                    && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
                AnnotationBeanConfigurerAspect.aspectOf()
                        .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
            }
        }

        @Override
        protected void scripts() {
            // UUIDs are handled one by one in list order. A UUID that matches none of the
            // organization's attributes is skipped without an error; for example, the list [a, x]
            // against attributes {a, b} removes only a.
            msg.getAttributeUuids().forEach(auuid -> {
                // A match is found by comparing the listed UUID with equals against each
                // attribute's UUID; findAny takes any attribute that matches.
                Optional<IAM2OrganizationAttributeVO> opt = base.self.getAttributes().stream().filter(attr -> auuid.equals(attr.getUuid())).findAny();
                if (opt.isPresent()) {
                    IAM2OrganizationAttributeVO vo = opt.get();
                    base.removeAttribute(vo);
                }
            });
        }

        private static void initStaticParts() {
            Factory factory = new Factory("IAM2OrganizationBase.java", IAM2OrganizationBase$2.class);
            initializationPart = factory.makeSJP("initialization",
                    factory.makeConstructorSig("0", "org.fenlario.iam2.IAM2OrganizationBase$2",
                    "org.fenlario.iam2.IAM2OrganizationBase:org.fenlario.iam2.message.RemoveAttributesFromIAM2OrganizationMsg",
                    "arg0:arg1", ""), 109);
        }

}
