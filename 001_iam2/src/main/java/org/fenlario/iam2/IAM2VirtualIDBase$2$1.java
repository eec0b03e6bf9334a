/*
 * Deletes the role links named by a remove-roles message for the virtual ID owned by the enclosing
 * flow's base, inside one SQL batch. The constructor stores the flow and message and builds an
 * initialization join point from the shared static part. When the Spring configurer checks pass,
 * it applies dependency injection to the new object. scripts holds the delete that runs when
 * IAM2VirtualIDBase$2 executes the batch.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.iam2.entity.IAM2VirtualIDRoleRefVO;
import org.fenlario.iam2.entity.IAM2VirtualIDRoleRefVO_;
import org.fenlario.iam2.message.RemoveRolesFromIAM2VirtualIDMsg;

class IAM2VirtualIDBase$2$1 extends SQLBatch {
    final IAM2VirtualIDBase$2 flow;
    private final RemoveRolesFromIAM2VirtualIDMsg msg;
    private static JoinPoint.StaticPart initStaticPart;

    IAM2VirtualIDBase$2$1(final IAM2VirtualIDBase$2 flow, final RemoveRolesFromIAM2VirtualIDMsg msg) {
        super();
        this.flow = flow;
        this.msg = msg;
        // The join point records this object as both this and target, with the flow and message as
        // constructor arguments.
        JoinPoint joinPoint = Factory.makeJP(initStaticPart, this, this, flow, msg);
        // Spring @Configurable dependency injection on construction
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(this.getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(joinPoint)) {
            AnnotationBeanConfigurerAspect.aspectOf().ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    @Override
    protected void scripts() {
        // A row is deleted only if it matches the base's own UUID, one of the message's role UUIDs
        // and the message's target account UUID. For example, the same role held under a different
        // target account stays in place.
        this.sql(IAM2VirtualIDRoleRefVO.class).eq(IAM2VirtualIDRoleRefVO_.virtualIDUuid, this.flow.base.self.getUuid()).in(IAM2VirtualIDRoleRefVO_.roleUuid, this.msg.getRoleUuids()).eq(IAM2VirtualIDRoleRefVO_.targetAccountUuid, this.msg.getTargetAccountUuid()).hardDelete();
    }

    static {
        // Built once when the class loads, so every constructor call reuses the same static part.
        Factory factory = new Factory("IAM2VirtualIDBase.java", IAM2VirtualIDBase$2$1.class);
        initStaticPart = factory.makeSJP("initialization", factory.makeConstructorSig("0", "org.fenlario.iam2.IAM2VirtualIDBase$2$1", "org.fenlario.iam2.IAM2VirtualIDBase$2:org.fenlario.iam2.message.RemoveRolesFromIAM2VirtualIDMsg", "arg0:arg1", ""), 143);
    }
}
