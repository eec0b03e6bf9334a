/*
 * Updates the value of one project attribute inside an SQL batch and puts the merged result on the
 * reply event. The constructor keeps the owning project base, the request and the event. It then
 * builds a join point from ajc$tjp_0 for the @Configurable injection check. ajc$preClinit fills in
 * ajc$tjp_0 from the static initializer, so it is set before any instance is constructed.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.iam2.api.APIUpdateIAM2ProjectAttributeEvent;
import org.fenlario.iam2.api.APIUpdateIAM2ProjectAttributeMsg;
import org.fenlario.iam2.attribute.SystemAttributes;
import org.fenlario.iam2.entity.IAM2ProjectAttributeInventory;
import org.fenlario.iam2.entity.IAM2ProjectAttributeVO;

class IAM2ProjectBase$35 extends SQLBatch {

    final /*synthetic*/ IAM2ProjectBase this$0;

    private static JoinPoint.StaticPart ajc$tjp_0;

	IAM2ProjectBase$35(IAM2ProjectBase base, APIUpdateIAM2ProjectAttributeMsg msg, APIUpdateIAM2ProjectAttributeEvent event) {
        super();
        this.this$0 = base;
        this.msg = msg;
        this.evt = event;

        // Spring injection for @Configurable instances
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, new Object[] {base, msg, event});
        // The afterReturning advice runs only when both ajc$if checks pass; otherwise that
        // injection step is skipped for this instance.
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
}
private final APIUpdateIAM2ProjectAttributeMsg msg;

private final APIUpdateIAM2ProjectAttributeEvent evt;

protected void scripts() {
                IAM2ProjectAttributeVO vo = findByUuid(msg.getUuid(), IAM2ProjectAttributeVO.class);
                // The name check runs before setValue and merge, so whatever it does for a system
                // attribute happens before any change is written.
                SystemAttributes.errorIfSystemAttributeOnUpdate(vo.getName());
                vo.setValue(msg.getValue());
                // merge returns the instance that is kept, and the inventory is built from that
                // instance rather than from the object that was looked up.
                vo = merge(vo);
                evt.setInventory((IAM2ProjectAttributeInventory) vo.toInventory());
            }
/*synthetic*/ static {
        ajc$preClinit();
    }
/*synthetic*/ private static void ajc$preClinit() {
        Factory factory = new Factory("IAM2ProjectBase.java", IAM2ProjectBase$35.class);
        ajc$tjp_0 = factory.makeSJP("initialization", factory.makeConstructorSig("0", "org.fenlario.iam2.IAM2ProjectBase$35", "org.fenlario.iam2.IAM2ProjectBase:org.fenlario.iam2.api.APIUpdateIAM2ProjectAttributeMsg:org.fenlario.iam2.api.APIUpdateIAM2ProjectAttributeEvent", "arg0:arg1:arg2", ""), 1296);
    }
}
