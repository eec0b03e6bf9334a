/*
 * Database batch that records role grants for a virtual ID and returns the account they target.
 * scripts() picks the target account, then persists one IAM2VirtualIDRoleRefVO for each role UUID
 * in the message, tying that role to the base's virtual ID and the chosen account. The constructor
 * lets Spring's configurable-bean aspect inject dependencies when its conditions hold.
 */
package org.fenlario.iam2;


import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.db.SQLBatchWithReturn;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO_;
import org.fenlario.iam2.entity.IAM2VirtualIDRoleRefVO;
import org.fenlario.iam2.message.AddRolesToIAM2VirtualIDMsg;

class IAM2VirtualIDBase$11 extends SQLBatchWithReturn<String> {
    IAM2VirtualIDBase$11(final IAM2VirtualIDBase base, final AddRolesToIAM2VirtualIDMsg msg) {
        super();
        this.base = base;
        this.msg = msg;
        final JoinPoint makeJP = Factory.makeJP(IAM2VirtualIDBase$11.ajc$tjp_0, this, this, base, msg);
        // Injection advice runs only when both aspect tests agree: the Configurable-annotation
        // test on this class returns false and the join-point test returns true.
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(this.getClass().getAnnotation(Configurable.class)) && AbstractDependencyInjectionAspect.ajc$if$6f1(makeJP)) {
            ((AbstractDependencyInjectionAspect)AnnotationBeanConfigurerAspect.aspectOf()).ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    @Override
    protected String scripts() {
        // A project UUID takes precedence, and the account is looked up from
        // IAM2ProjectAccountRefVO by that project; otherwise the account UUID in the message is
        // used as given.
        final String targetAccountUuid = (this.msg.getProjectUuid() != null) ? ((String)this.q(IAM2ProjectAccountRefVO.class).select(IAM2ProjectAccountRefVO_.accountUuid).eq(IAM2ProjectAccountRefVO_.projectUuid, this.msg.getProjectUuid()).findValue()) : this.msg.getAccountUuid();
        // Example: roleUuids [r1, r2] with project p mapped to account a persists (r1, self, a)
        // and (r2, self, a); an empty list persists nothing but still returns the account.
        this.msg.getRoleUuids().forEach(ruuid -> {
            final IAM2VirtualIDRoleRefVO ref = new IAM2VirtualIDRoleRefVO();
            ref.setRoleUuid(ruuid);
            ref.setVirtualIDUuid(this.base.self.getUuid());
            ref.setTargetAccountUuid(targetAccountUuid);
            this.persist(ref);
        });
        return targetAccountUuid;
    }

    private static void ajc$preClinit() {
        final Factory factory = new Factory("IAM2VirtualIDBase.java", IAM2VirtualIDBase$11.class);
        // Static part for this class's initialization join point, used by the constructor's
        // makeJP; the static initializer sets it before any instance is built.
        IAM2VirtualIDBase$11.ajc$tjp_0 = factory.makeSJP("initialization", factory.makeConstructorSig("0", "org.fenlario.iam2.IAM2VirtualIDBase$11", "org.fenlario.iam2.IAM2VirtualIDBase:org.fenlario.iam2.message.AddRolesToIAM2VirtualIDMsg", "arg0:arg1", ""), 449);
    }

    static {
        ajc$preClinit();
    }

    final IAM2VirtualIDBase base;

    private final AddRolesToIAM2VirtualIDMsg msg;

    private static JoinPoint.StaticPart ajc$tjp_0;
}
