/*
 * Creates an IAM2 organization in one SQL batch and returns its inventory. scripts persists the
 * organization row, one attribute row per requested attribute, and one quota row per
 * quota-category global config entry. An organization with no parent is its own root; otherwise it
 * takes its parent's root. The constructor applies Spring's configurable-bean injection aspect
 * when the aspect's conditions hold.
 */
package org.fenlario.iam2;

import java.util.Iterator;
import java.util.List;

import javax.persistence.Tuple;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.Platform;
import org.fenlario.core.config.GlobalConfigVO;
import org.fenlario.core.config.GlobalConfigVO_;
import org.fenlario.core.db.SQLBatchWithReturn;
import org.fenlario.header.identity.QuotaVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.iam2.api.Attribute;
import org.fenlario.iam2.entity.IAM2OrganizationAttributeVO;
import org.fenlario.iam2.entity.IAM2OrganizationInventory;
import org.fenlario.iam2.entity.IAM2OrganizationVO;
import org.fenlario.iam2.entity.IAM2OrganizationVO_;
import org.fenlario.iam2.entity.State;
import org.fenlario.iam2.message.CreateIAM2OrganizationMsg;

class IAM2ManagerImpl$2 extends SQLBatchWithReturn<IAM2OrganizationInventory> {
   /**
    * Static join point for the constructor's initialization, filled once by ajc$preClinit in the
    * static initializer.
    */
   private static JoinPoint.StaticPart ajc$tjp_0;
   final IAM2ManagerImpl impl;
   private final CreateIAM2OrganizationMsg msg;

   IAM2ManagerImpl$2(IAM2ManagerImpl impl, CreateIAM2OrganizationMsg msg) {
      this.impl = impl;
      this.msg = msg;
      JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, impl, msg);
      // Injection runs only when both aspect checks pass: one on the Configurable annotation and
      // one on the join point.
      if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(this.getClass().getAnnotation(Configurable.class)) && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
         ((AbstractDependencyInjectionAspect)AnnotationBeanConfigurerAspect.aspectOf()).ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
      }
   }

   @Override
   protected IAM2OrganizationInventory scripts() {
      IAM2OrganizationVO vo = new IAM2OrganizationVO();
      // A caller-supplied resourceUuid is kept; otherwise a new uuid is generated.
      vo.setUuid(this.msg.getResourceUuid() == null ? Platform.getUuid() : this.msg.getResourceUuid());
      vo.setName(this.msg.getName());
      vo.setDescription(this.msg.getDescription());
      vo.setAccountUuid(this.msg.getAccountUuid());
      vo.setParentUuid(this.msg.getParentUuid());
      vo.setState(State.Enabled);
      vo.setType(this.msg.getType());
      // When the message has no srcType, it defaults to the string form of IAM2Manager.type.
      if (this.msg.getSrcType() != null) {
         vo.setSrcType(this.msg.getSrcType());
      } else {
         vo.setSrcType(IAM2Manager.type.toString());
      }

      // A top-level organization is its own root. A child copies its parent's
      // rootOrganizationUuid, so parent P with root R gives the child root R, not P.
      if (this.msg.getParentUuid() == null) {
         vo.setRootOrganizationUuid(vo.getUuid());
      } else {
         vo.setRootOrganizationUuid((String)this.q(IAM2OrganizationVO.class).select(IAM2OrganizationVO_.rootOrganizationUuid).eq(ResourceVO_.uuid, this.msg.getParentUuid()).findValue());
      }

      // The organization is persisted first because the attribute and quota rows below store its
      // uuid.
      this.persist(vo);
      // A null attribute list adds no rows. Each attribute otherwise gets a fresh uuid and points
      // to this organization.
      if (this.msg.getAttributes() != null) {
         Iterator attrIt = this.msg.getAttributes().iterator();

         while(attrIt.hasNext()) {
            Attribute attr = (Attribute)attrIt.next();
            IAM2OrganizationAttributeVO avo = new IAM2OrganizationAttributeVO();
            avo.setUuid(Platform.getUuid());
            avo.setName(attr.getName());
            avo.setValue(attr.getValue());
            avo.setOrganizationUuid(vo.getUuid());
            this.persist(avo);
         }
      }

      // Only column 0, the config name, is read below. Each name is a resource type that gets its
      // own quota row.
      List ts = this.q(GlobalConfigVO.class).select(GlobalConfigVO_.name, GlobalConfigVO_.value).eq(GlobalConfigVO_.category, "quota").listTuple();
      Iterator tupleIt = ts.iterator();

      while(tupleIt.hasNext()) {
         Tuple t = (Tuple)tupleIt.next();
         String rtype = (String)t.get(0, String.class);
         // A type with no entry in the message's quota map is stored as -1. For example, map {vm:
         // 10} over config names vm and volume gives the rows vm=10 and volume=-1.
         long quota = -1L;
         if (this.msg.getQuota() != null && this.msg.getQuota().containsKey(rtype)) {
            quota = (Long)this.msg.getQuota().get(rtype);
         }

         QuotaVO qvo = new QuotaVO();
         qvo.setUuid(Platform.getUuid());
         qvo.setIdentityType(IAM2OrganizationVO.class.getSimpleName());
         qvo.setIdentityUuid(vo.getUuid());
         qvo.setName(rtype);
         qvo.setValue(quota);
         // Quota rows are owned by the message's account, the same account as the organization.
         qvo.setAccountUuid(this.msg.getAccountUuid());
         this.persist(qvo);
      }

      // The inventory is built from the in-memory vo once every row has been persisted.
      return IAM2OrganizationInventory.valueOf(vo);
   }

   /**
    * Builds the constructor's join point descriptor. It is called from the static block so the
    * descriptor exists before any instance is built.
    */
   private static void ajc$preClinit() {
      Factory factory = new Factory("IAM2ManagerImpl.java", IAM2ManagerImpl$2.class);
      ajc$tjp_0 = factory.makeSJP("initialization", factory.makeConstructorSig("0", "org.fenlario.iam2.IAM2ManagerImpl$2", "org.fenlario.iam2.IAM2ManagerImpl:org.fenlario.iam2.message.CreateIAM2OrganizationMsg", "arg0:arg1", ""), 235);
   }

   static {
      ajc$preClinit();
   }
}
