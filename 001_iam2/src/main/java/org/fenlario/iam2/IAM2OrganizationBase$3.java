/*
 * Deletes one organization and what belongs to it, as a single SQL batch. The constructor stores
 * the owning base and runs the same aspect-driven configuration check as the other batches.
 * scripts() then removes the attributes, hard-deletes the organization's quota rows, and finally
 * removes the organization record itself.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.identity.QuotaVO;
import org.fenlario.header.identity.QuotaVO_;
import org.fenlario.iam2.entity.IAM2OrganizationVO;

   class  IAM2OrganizationBase$3 extends SQLBatch {

        final IAM2OrganizationBase base;

        // join point of the constructor, used for Spring @Configurable injection
        private static JoinPoint.StaticPart initializationPart;

        static {
            initStaticParts();
        }

        IAM2OrganizationBase$3(IAM2OrganizationBase base) {
            this.base = base;
            JoinPoint point = Factory.makeJP(initializationPart, this, this, base);
            if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
                    && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
                AnnotationBeanConfigurerAspect.aspectOf()
                        .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
            }
        }

        @Override
        protected void scripts() {
            // Each attribute goes through base.removeAttribute while the in-memory list is still
            // full, so that every attribute is handled.
            base.self.getAttributes().forEach(attribute -> base.removeAttribute(attribute));
            // The list is cleared only after the loop, so base.self no longer holds the attributes
            // that were just removed.
            base.self.getAttributes().clear();

            // Quota rows are matched on an identity type equal to the simple class name of
            // IAM2OrganizationVO and on this organization's UUID. They are deleted with
            // hardDelete.
            sql(QuotaVO.class).eq(QuotaVO_.identityType, IAM2OrganizationVO.class.getSimpleName())
                    .eq(QuotaVO_.identityUuid, base.self.getUuid())
                    .hardDelete();
            // The organization record is removed last, after its attributes and quota rows.
            remove(base.self);
        }

        private static void initStaticParts() {
            Factory factory = new Factory("IAM2OrganizationBase.java", IAM2OrganizationBase$3.class);
            initializationPart = factory.makeSJP("initialization",
                    factory.makeConstructorSig("0", "org.fenlario.iam2.IAM2OrganizationBase$3",
                    "org.fenlario.iam2.IAM2OrganizationBase", "arg0", ""), 126);
        }

}
