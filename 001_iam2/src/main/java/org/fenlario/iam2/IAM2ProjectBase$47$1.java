/*
 * Applies the name and description from an update message to the owning project entity inside one
 * SQL batch, and copies a new name onto the account linked to the project. The constructor lets
 * the Spring bean-configurer aspect inject dependencies. scripts then sets the fields, merges the
 * project, stores the merged result back in owner.self and flushes.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.identity.AccountVO;
import org.fenlario.iam2.api.APIUpdateIAM2ProjectMsg;

class IAM2ProjectBase$47$1 extends SQLBatch {
    final IAM2ProjectBase$47 flow;

    private final APIUpdateIAM2ProjectMsg msg;

    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    IAM2ProjectBase$47$1(IAM2ProjectBase$47 flow, APIUpdateIAM2ProjectMsg msg) {
        super();
        this.flow = flow;
        this.msg = msg;
        // Spring @Configurable dependency injection after construction
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, flow, msg);
        // Injection runs only when both aspect guard checks pass: one on this class's Configurable
        // annotation and one on the initialization join point built just above.
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(joinPoint)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    @Override
    protected void scripts() {
        // A null field means "leave unchanged". For example, with name "dev" and a null
        // description, the project and its account are both renamed to "dev" and the description
        // stays as it was.
        if (msg.getName() != null) {
            flow.owner.self.setName(msg.getName());
            // The join through IAM2ProjectAccountRefVO finds the account tied to this project's
            // uuid, so the account name follows the project name.
            AccountVO accountVO = sql("select account from IAM2ProjectAccountRefVO ref, AccountVO account where ref.projectUuid = :projectUuid and ref.accountUuid = account.uuid")
                    .param("projectUuid", flow.owner.self.getUuid()).find();
            accountVO.setName(msg.getName());
            merge(accountVO);
        }

        if (msg.getDescription() != null) {
            flow.owner.self.setDescription(msg.getDescription());
        }

        // merge returns the managed copy, and storing it in owner.self keeps later readers of the
        // owner on that instance. flush sends both merges to the database before scripts returns.
        flow.owner.self = merge(flow.owner.self);
        flush();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("IAM2ProjectBase.java", IAM2ProjectBase$47$1.class);
        ajc$tjp_0 = factory.makeSJP("initialization",
                factory.makeConstructorSig("0", "org.fenlario.iam2.IAM2ProjectBase$47$1",
                "org.fenlario.iam2.IAM2ProjectBase$47:org.fenlario.iam2.api.APIUpdateIAM2ProjectMsg", "arg0:arg1", ""),
                1578);
    }
}
