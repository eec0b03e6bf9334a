/*
 * SQL batch that records the virtual IDs being added to a project, shares each one with the given
 * account, and links them to that account's copies of the requested roles. scripts() first loops
 * over the virtual ID uuids. Then, when role uuids are present, it loops over the roles with an
 * inner loop over the virtual IDs. The constructor stores msg and accountUuid and then may run
 * Spring's configuration advice on the new batch.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.identity.SharedResourceVO;
import org.fenlario.iam2.entity.IAM2ProjectVirtualIDRefVO;
import org.fenlario.iam2.entity.IAM2VirtualIDRoleRefVO;
import org.fenlario.iam2.entity.IAM2VirtualIDVO;
import org.fenlario.iam2.message.AddIAM2VirtualIDsToProjectMsg;

class IAM2ProjectBase$14 extends SQLBatch {
    protected void scripts() {
        // A null virtual ID list throws NullPointerException here. An empty one writes no project
        // links or shares, but roles can still be cloned below.
        msg.getVirtualIDUuids().forEach(vid -> {
            IAM2ProjectVirtualIDRefVO vo = new IAM2ProjectVirtualIDRefVO();
            vo.setProjectUuid(outer.self.getUuid());
            vo.setVirtualIDUuid(vid);
            // Project links go through the owner's dbf, while shares and role links use this
            // batch's own persist.
            outer.dbf.persist(vo);

            SharedResourceVO sh = new SharedResourceVO();
            sh.setResourceUuid(vo.getVirtualIDUuid());
            sh.setResourceType(IAM2VirtualIDVO.class.getSimpleName());
            sh.setOwnerAccountUuid("36c27e8ff05c4780bf6d2fa65700f22e");
            sh.setPermission(2);
            // The share's receiver is accountUuid, the account this batch was built for.
            sh.setReceiverAccountUuid(accountUuid);
            persist(sh);
        });

        // Roles are optional: with null role uuids, only the project links and shares are written.
        if (msg.getRoleUuids() != null) {
            msg.getRoleUuids().forEach(roleUuid -> {
                // Each role uuid is cloned once before its links are written; for example, 2
                // virtual IDs and 3 roles give 3 clone calls and 6 role links.
                new CloneRole().cloneRole(accountUuid, roleUuid);
                msg.getVirtualIDUuids().forEach(vid -> {
                    IAM2VirtualIDRoleRefVO ref = new IAM2VirtualIDRoleRefVO();
                    ref.setRoleUuid(roleUuid);
                    ref.setVirtualIDUuid(vid);
                    ref.setTargetAccountUuid(accountUuid);
                    persist(ref);
                });
            });
        }
    }

    IAM2ProjectBase$14(final IAM2ProjectBase outer, final AddIAM2VirtualIDsToProjectMsg msg, final String accountUuid)
    {
        super();
        this.outer = outer;
        this.msg = msg;
        this.accountUuid = accountUuid;
        JoinPoint point = Factory.makeJP(initStaticPart, this, this, new Object[] {outer, msg, accountUuid});
        // Spring dependency injection for instances that are not annotated with @Configurable
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    private static void preClinit() {
        Factory factory = new Factory("IAM2ProjectBase.java", IAM2ProjectBase$14.class);
        // Describes the three-argument constructor as an initialization join point matching the
        // arguments captured in the constructor.
        initStaticPart = factory.makeSJP("initialization",
                factory.makeConstructorSig("0", "org.fenlario.iam2.IAM2ProjectBase$14",
                "org.fenlario.iam2.IAM2ProjectBase:org.fenlario.iam2.message.AddIAM2VirtualIDsToProjectMsg:java.lang.String",
                "arg0:arg1:arg2", ""), 567);
    }

    // Inner class fields
    final IAM2ProjectBase outer;
    private final AddIAM2VirtualIDsToProjectMsg msg;
    private final String accountUuid;
    private static JoinPoint.StaticPart initStaticPart;

    static {
        // Runs at class load, so initStaticPart is ready before the first constructor builds its
        // join point.
        preClinit();
    }
}
