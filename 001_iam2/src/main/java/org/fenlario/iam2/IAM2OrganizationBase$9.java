/*
 * SQL batch that moves the listed organizations under this organization. scripts walks upward from
 * this organization's parent, one parentUuid query per level, and throws if any ancestor is among
 * the requested children. Making an ancestor a child would form a cycle. Only after that walk does
 * a single update set the parent of each listed child to this organization and its root to this
 * organization's root. The constructor applies Spring @Configurable injection through AspectJ with
 * a join point built once in the static initializer.
 */
package org.fenlario.iam2;


import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.Platform;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.iam2.api.APIChangeIAM2OrganizationParentMsg;
import org.fenlario.iam2.entity.IAM2OrganizationVO;
import org.fenlario.iam2.entity.IAM2OrganizationVO_;

class IAM2OrganizationBase$9 extends SQLBatch {
    final IAM2OrganizationBase base;
    private final APIChangeIAM2OrganizationParentMsg msg;
    /**
     * Join-point description shared by all instances, assigned once by the static initializer.
     */
    private static JoinPoint.StaticPart initJoinPoint;

    IAM2OrganizationBase$9(final IAM2OrganizationBase base,
            final APIChangeIAM2OrganizationParentMsg msg) {
        this.base = base;
        this.msg = msg;
        JoinPoint point = Factory.makeJP(IAM2OrganizationBase$9.initJoinPoint, this, this, base, msg);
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
        final Factory factory = new Factory("IAM2OrganizationBase.java", IAM2OrganizationBase$9.class);
        IAM2OrganizationBase$9.initJoinPoint = factory.makeSJP("initialization",
                factory.makeConstructorSig("0", "org.fenlario.iam2.IAM2OrganizationBase$9",
                        "org.fenlario.iam2.IAM2OrganizationBase:org.fenlario.iam2.api.APIChangeIAM2OrganizationParentMsg",
                        "arg0:arg1", ""), 681);
    }

    protected void scripts() {
        // Example: if A is the parent of B and B the parent of this organization C, the loop
        // checks B, then A, and stops when A's parentUuid query yields null; a children list
        // containing A throws at A.
        for (String puuid = this.base.self.getParentUuid(); puuid != null; puuid = this
                .q(IAM2OrganizationVO.class).select(IAM2OrganizationVO_.parentUuid)
                .eq(ResourceVO_.uuid, puuid).findValue()) {
            if (this.msg.getChildrenUuids().contains(puuid)) {
                throw new OperationFailureException(Platform.argerr(
                        "organization[uuid:%s] is parent of the organization[uuid:%s], cannot set it as a child organization",
                        new Object[] { puuid, this.base.self.getUuid() }));
            }
        }
        // Parent and root are set in the same statement so each moved child agrees with this
        // organization's root; only rows whose UUID is in the children list change.
        this.sql(IAM2OrganizationVO.class).set(IAM2OrganizationVO_.parentUuid, this.base.self.getUuid())
                .set(IAM2OrganizationVO_.rootOrganizationUuid, this.base.self.getRootOrganizationUuid())
                .in(ResourceVO_.uuid, this.msg.getChildrenUuids()).update();
    }
}
