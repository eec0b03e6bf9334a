/*
 * Hard-deletes, as one SQLBatch, the links between the virtual ID groups and the projects named in
 * a removal request. scripts() walks every group-project pair from the message and deletes the
 * matching IAM2ProjectVirtualIDGroupRefVO rows. The constructor stores the manager and the
 * request, then lets Spring's configurer aspect inject dependencies.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.db.SQL;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.iam2.api.APIRemoveIAM2VirtualIDGroupFromProjectsMsg;
import org.fenlario.iam2.entity.IAM2ProjectVirtualIDGroupRefVO;
import org.fenlario.iam2.entity.IAM2ProjectVirtualIDGroupRefVO_;

class IAM2ManagerImpl$7 extends SQLBatch {
    final IAM2ManagerImpl manager;
    private final APIRemoveIAM2VirtualIDGroupFromProjectsMsg msg;
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    IAM2ManagerImpl$7(IAM2ManagerImpl impl, APIRemoveIAM2VirtualIDGroupFromProjectsMsg msg) {
        super();
        this.manager = impl;
        this.msg = msg;
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, impl, msg);
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(this.getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    /**
     * Cross product of the two lists: 2 groups and 3 projects give 6 delete statements, each
     * matching one project and one group. An empty list on either side deletes nothing.
     */
    protected void scripts() {
        this.msg.getGroupUuids().forEach((guuid) -> {
            this.msg.getProjectUuids().forEach((puuid) -> {
                SQL.New(IAM2ProjectVirtualIDGroupRefVO.class).eq(IAM2ProjectVirtualIDGroupRefVO_.projectUuid, puuid).eq(IAM2ProjectVirtualIDGroupRefVO_.groupUuid, guuid).hardDelete();
            });
        });
    }

    /**
     * Builds, once per class, the static join point for this constructor, which the constructor
     * passes to Factory.makeJP.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("IAM2ManagerImpl.java", IAM2ManagerImpl$7.class);
        ajc$tjp_0 = factory.makeSJP("initialization",
                factory.makeConstructorSig("0", "org.fenlario.iam2.IAM2ManagerImpl$7",
                "org.fenlario.iam2.IAM2ManagerImpl:org.fenlario.iam2.api.APIRemoveIAM2VirtualIDGroupFromProjectsMsg",
                "arg0:arg1", ""), 496);
    }
}
