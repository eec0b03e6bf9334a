/*
 * Creates an IAM2 virtual ID group inside one SQLBatch and puts the saved group's inventory on the
 * supplied APICreateIAM2VirtualIDGroupEvent. scripts persists the group row first, then an
 * optional project link and one attribute row per requested attribute, all keyed to the group
 * UUID. It then reloads the group to build the inventory. The constructor builds an initialization
 * join point from the static part prepared in initStaticParts and may run Spring's
 * dependency-injection advice on the new object.
 */
package org.fenlario.iam2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.Platform;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.iam2.api.APICreateIAM2VirtualIDGroupEvent;
import org.fenlario.iam2.api.APICreateIAM2VirtualIDGroupMsg;
import org.fenlario.iam2.api.Attribute;
import org.fenlario.iam2.entity.IAM2ProjectVirtualIDGroupRefVO;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupAttributeVO;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupInventory;
import org.fenlario.iam2.entity.IAM2VirtualIDGroupVO;
import org.fenlario.iam2.entity.State;

/* compiled from: IAM2ManagerImpl */
class IAM2ManagerImpl$5 extends SQLBatch {
    final IAM2ManagerImpl this$0;
    private final APICreateIAM2VirtualIDGroupEvent val$evt;
    private final APICreateIAM2VirtualIDGroupMsg val$msg;
    /**
     * Initialization join-point description for the constructor, filled once by the static block
     * before any instance exists.
     */
    private static JoinPoint.StaticPart initPart;

    static {
        initStaticParts();
    }

    IAM2ManagerImpl$5(IAM2ManagerImpl outer, APICreateIAM2VirtualIDGroupMsg msg, APICreateIAM2VirtualIDGroupEvent event) {
        super();
        this.this$0 = outer;
        this.val$msg = msg;
        this.val$evt = event;
        JoinPoint point = Factory.makeJP(initPart, this, this, new Object[]{outer, msg, event});
        // let Spring inject dependencies into this non-bean object
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(this.getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    protected void scripts() {
        IAM2VirtualIDGroupVO vo = new IAM2VirtualIDGroupVO();
        // A caller-supplied resource UUID takes precedence, and a fresh one is generated only when
        // it is null; that same UUID is later used for the link and attribute rows.
        if (this.val$msg.getResourceUuid() == null) {
            vo.setUuid(Platform.getUuid());
        } else {
            vo.setUuid(this.val$msg.getResourceUuid());
        }
        vo.setName(this.val$msg.getName());
        vo.setDescription(this.val$msg.getDescription());
        vo.setState(State.Enabled);
        vo.setAccountUuid(this.val$msg.getSession().getAccountUuid());
        vo.setProjectUuid(this.val$msg.getProjectUuid());
        // The group is persisted first and its UUID is set before this call, so the dependent rows
        // below can reference it.
        persist(vo);
        if (this.val$msg.getProjectUuid() != null) {
            IAM2ProjectVirtualIDGroupRefVO ref = new IAM2ProjectVirtualIDGroupRefVO();
            ref.setGroupUuid(vo.getUuid());
            ref.setProjectUuid(this.val$msg.getProjectUuid());
            persist(ref);
        }
        // A null attribute list is skipped and an empty one adds nothing. With a project UUID and
        // two attributes, the batch makes four persist calls: the group, the link and two
        // attributes.
        if (this.val$msg.getAttributes() != null) {
            for (Attribute attribute : this.val$msg.getAttributes()) {
                IAM2VirtualIDGroupAttributeVO attr = new IAM2VirtualIDGroupAttributeVO();
                attr.setUuid(Platform.getUuid());
                attr.setName(attribute.getName());
                attr.setValue(attribute.getValue());
                attr.setGroupUuid(vo.getUuid());
                persist(attr);
            }
        }
        // The inventory is built from the reloaded entity rather than from the in-memory object.
        vo = (IAM2VirtualIDGroupVO) reload(vo);
        this.val$evt.setInventory(IAM2VirtualIDGroupInventory.valueOf(vo));
    }

    private static void initStaticParts() {
        Factory factory = new Factory("IAM2ManagerImpl.java", IAM2ManagerImpl$5.class);
        initPart = factory.makeSJP("initialization",
                factory.makeConstructorSig("0", "org.fenlario.iam2.IAM2ManagerImpl$5",
                "org.fenlario.iam2.IAM2ManagerImpl:org.fenlario.iam2.api.APICreateIAM2VirtualIDGroupMsg:org.fenlario.iam2.api.APICreateIAM2VirtualIDGroupEvent",
                "arg0:arg1:arg2", ""), 395);
    }
}
