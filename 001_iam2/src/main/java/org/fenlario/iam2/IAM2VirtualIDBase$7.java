/*
 * SQL batch that removes the attributes named in a remove-attributes message from the base virtual
 * ID. The constructor builds an initialization join point from a static part that the class
 * initializer prepares once. When the class lacks Configurable and that join point qualifies, the
 * constructor then runs Spring's dependency-injection advice on the new instance. scripts holds
 * the batch body.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.iam2.message.RemoveAttributesFromIAM2VirtualIDMsg;

class IAM2VirtualIDBase$7 extends SQLBatch {
    final IAM2VirtualIDBase base;
    private final RemoveAttributesFromIAM2VirtualIDMsg msg;
    /**
     * Built once by initStaticParts in the static block and reused by every construction.
     */
    private static JoinPoint.StaticPart initializationPart;

    static {
        initStaticParts();
    }

    IAM2VirtualIDBase$7(final IAM2VirtualIDBase base, final RemoveAttributesFromIAM2VirtualIDMsg msg) {
        super();
        this.base = base;
        this.msg = msg;
        // dependency injection for instances not annotated with @Configurable
        JoinPoint point = Factory.makeJP(initializationPart, this, this, base, msg);
        // Injection runs only when both checks pass: the Configurable check on this class and the
        // join-point check.
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(this.getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    @Override
    protected void scripts() {
        // Passes the message's attribute uuid list as is; any handling of empty or unknown uuids
        // is left to removeAttributes.
        base.removeAttributes(msg.getAttributeUuids());
    }

    private static void initStaticParts() {
        Factory factory = new Factory("IAM2VirtualIDBase.java", IAM2VirtualIDBase$7.class);
        initializationPart = factory.makeSJP("initialization",
                factory.makeConstructorSig("0", "org.fenlario.iam2.IAM2VirtualIDBase$7",
                "org.fenlario.iam2.IAM2VirtualIDBase:org.fenlario.iam2.message.RemoveAttributesFromIAM2VirtualIDMsg",
                "arg0:arg1", ""), 262);
    }
}
