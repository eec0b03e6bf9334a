/*
 * SQL batch that updates a project's retire-policy attribute and returns the reloaded row, or null
 * when the project has no such attribute. scripts finds the attribute by project UUID and
 * retire-policy name, overwrites its value with the message's policy, merges the row, reloads it
 * and, for a system attribute, runs its update action for IAM2ProjectVO. The constructor stores
 * the base and message and then may run Spring's bean-configurer advice on the new object.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQLBatchWithReturn;
import org.fenlario.iam2.api.APISetIAM2ProjectRetirePolicyMsg;
import org.fenlario.iam2.attribute.SystemAttributes;
import org.fenlario.iam2.attribute.project.Retire;
import org.fenlario.iam2.entity.IAM2AttributeAO_;
import org.fenlario.iam2.entity.IAM2ProjectAttributeInventory;
import org.fenlario.iam2.entity.IAM2ProjectAttributeVO;
import org.fenlario.iam2.entity.IAM2ProjectAttributeVO_;
import org.fenlario.iam2.entity.IAM2ProjectVO;

class IAM2ProjectBase$26 extends SQLBatchWithReturn<IAM2ProjectAttributeVO> {
    final IAM2ProjectBase base;
    private final APISetIAM2ProjectRetirePolicyMsg msg;
    /**
     * Static join-point part built once in the static initializer and used by the constructor.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        IAM2ProjectBase$26.ajc$preClinit();
    }

    @Override
    protected IAM2ProjectAttributeVO scripts() {
        // The lookup must match both the project UUID and the retire-policy name; the null check
        // below handles the case where no row matches.
        IAM2ProjectAttributeVO attributeVO = Q.New(IAM2ProjectAttributeVO.class).eq(IAM2ProjectAttributeVO_.projectUuid, this.msg.getProjectUuid()).eq(IAM2AttributeAO_.name, Retire.RETIRE_POLICY.getName()).find();
        if (attributeVO == null) {
            return null;
        }
        attributeVO.setValue(this.msg.getPolicy());
        this.merge(attributeVO);
        // From here on the method uses and returns the object from reload, not the merged one.
        attributeVO = (IAM2ProjectAttributeVO)this.reload(attributeVO);
        // The system-attribute check uses the reloaded row's name.
        if (SystemAttributes.isSystemAttribute(attributeVO.getName())) {
            SystemAttributes.takeActionAtUpdate(IAM2ProjectAttributeInventory.valueOf(attributeVO), IAM2ProjectVO.class);
        }
        return attributeVO;
    }

    IAM2ProjectBase$26(IAM2ProjectBase base, APISetIAM2ProjectRetirePolicyMsg msg) {
        this.base = base;
        this.msg = msg;
        // Spring dependency injection for @Configurable objects after construction
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, base, msg);
        // Returns early without injection when the bean-configurer check on the @Configurable
        // annotation is true or the join-point check is false. Only otherwise does the
        // after-returning advice configure this object.
        if (AnnotationBeanConfigurerAspect.ajc$if$bb0(this.getClass().getAnnotation(Configurable.class)) || !AbstractDependencyInjectionAspect.ajc$if$6f1(point)) return;
        AnnotationBeanConfigurerAspect.aspectOf().ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
    }

    private static void ajc$preClinit() {
        // The Factory records the constructor's initialization join point, with its parameter
        // types and names given as strings.
        Factory factory = new Factory("IAM2ProjectBase.java", IAM2ProjectBase$26.class);
        ajc$tjp_0 = factory.makeSJP("initialization", factory.makeConstructorSig("0", "org.fenlario.iam2.IAM2ProjectBase$26", "org.fenlario.iam2.IAM2ProjectBase:org.fenlario.iam2.api.APISetIAM2ProjectRetirePolicyMsg", "arg0:arg1", ""), 1103);
    }
}
