/*
 * Defines one database batch that hard-deletes every row tied to the project and then removes the
 * project entity itself. scripts deletes the project-account, shared-resource, project-virtual-ID
 * and organization-project reference rows, each matched by the project uuid. The constructor runs
 * Spring's configurable-bean injection through a join point, which it builds from a static part
 * prepared once when the class loads.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.identity.SharedResourceVO;
import org.fenlario.header.identity.SharedResourceVO_;
import org.fenlario.iam2.entity.IAM2OrganizationProjectRefVO;
import org.fenlario.iam2.entity.IAM2OrganizationProjectRefVO_;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO;
import org.fenlario.iam2.entity.IAM2ProjectAccountRefVO_;
import org.fenlario.iam2.entity.IAM2ProjectVO;
import org.fenlario.iam2.entity.IAM2ProjectVirtualIDRefVO;
import org.fenlario.iam2.entity.IAM2ProjectVirtualIDRefVO_;

class IAM2ProjectBase$31$1 extends SQLBatch {
    final IAM2ProjectBase$31 outer;
    /**
     * Built once by initStaticParts in the static initializer and reused by every construction.
     */
    private static JoinPoint.StaticPart initializationPart;

    static {
        initStaticParts();
    }

    IAM2ProjectBase$31$1(final IAM2ProjectBase$31 outer) {
    	this.outer = outer;
        // Spring dependency injection for a batch created outside the container
        JoinPoint point = Factory.makeJP(initializationPart, this, this, outer);
        // The dependency-injection advice is applied only when both aspect checks on the
        // annotation and the join point allow it.
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(this.getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    @Override
	protected void scripts() {
	    // The reference rows are deleted before the project itself is removed at the end of the
	    // batch.
	    sql(IAM2ProjectAccountRefVO.class).eq(IAM2ProjectAccountRefVO_.projectUuid, outer.outer.self.getUuid()).hardDelete();
	    // Shared-resource rows match on both the resource uuid and the type name "IAM2ProjectVO",
	    // so rows for other types are left alone.
	    sql(SharedResourceVO.class).eq(SharedResourceVO_.resourceUuid, outer.outer.self.getUuid()).eq(SharedResourceVO_.resourceType, IAM2ProjectVO.class.getSimpleName()).hardDelete();
	    sql(IAM2ProjectVirtualIDRefVO.class).eq(IAM2ProjectVirtualIDRefVO_.projectUuid, outer.outer.self.getUuid()).hardDelete();
	    sql(IAM2OrganizationProjectRefVO.class).eq(IAM2OrganizationProjectRefVO_.projectUuid, outer.outer.self.getUuid()).hardDelete();
        remove(outer.outer.self);
	}

    private static void initStaticParts() {
        Factory factory = new Factory("IAM2ProjectBase.java", IAM2ProjectBase$31$1.class);
        // Describes this class's constructor, which takes the enclosing flow as arg0, as the join
        // point for initialization.
        initializationPart = factory.makeSJP("initialization",
                factory.makeConstructorSig("0", "org.fenlario.iam2.IAM2ProjectBase$31$1",
                "org.fenlario.iam2.IAM2ProjectBase$31", "arg0", ""), 1247);
    }
}
