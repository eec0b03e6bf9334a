/*
 * Creates a project template from an existing project inside one SQL batch. scripts() builds a new
 * template record and fills a Template with the project's attributes, leaving out project zones,
 * and the quotas recorded under the project's linked account. It stores the Template's JSON form,
 * persists and reloads the record, and puts its inventory on the reply event. The constructor runs
 * the same @Configurable injection check as the other batches, using the join point part that
 * ajc$preClinit sets in the static initializer.
 */
package org.fenlario.iam2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.Platform;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.identity.QuotaVO;
import org.fenlario.header.identity.QuotaVO_;
import org.fenlario.iam2.api.APICreateIAM2ProjectTemplateEvent;
import org.fenlario.iam2.api.APICreateIAM2ProjectTemplateFromProjectMsg;
import org.fenlario.iam2.api.Attribute;
import org.fenlario.iam2.attribute.project.ProjectZoneRelation;
import org.fenlario.iam2.entity.IAM2ProjectAttributeVO;
import org.fenlario.iam2.entity.IAM2ProjectAttributeVO_;
import org.fenlario.iam2.entity.IAM2ProjectTemplateInventory;
import org.fenlario.iam2.entity.IAM2ProjectTemplateVO;
import org.fenlario.iam2.project.template.Template;

class IAM2ProjectBase$37 extends SQLBatch {

    final /*synthetic*/ IAM2ProjectBase this$0;

    private static JoinPoint.StaticPart ajc$tjp_0;

	IAM2ProjectBase$37(IAM2ProjectBase base, APICreateIAM2ProjectTemplateFromProjectMsg msg, APICreateIAM2ProjectTemplateEvent event) {
        super();
        this.this$0 = base;
        this.msg = msg;
        this.evt = event;

        // Spring injection for @Configurable instances
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, new Object[] {base, msg, event});
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
}
private final APICreateIAM2ProjectTemplateFromProjectMsg msg;

private final APICreateIAM2ProjectTemplateEvent evt;

protected void scripts() {
                IAM2ProjectTemplateVO vo = new IAM2ProjectTemplateVO();
                // A resourceUuid supplied by the caller is used as given; when it is null,
                // Platform.getUuid() supplies a fresh uuid.
                vo.setUuid(msg.getResourceUuid() == null ? Platform.getUuid() : msg.getResourceUuid());
                vo.setName(msg.getName());
                vo.setDescription(msg.getDescription());

                List<IAM2ProjectAttributeVO> avos = q(IAM2ProjectAttributeVO.class).eq(IAM2ProjectAttributeVO_.projectUuid, this$0.self.getUuid()).list();
                // Quota rows are matched on identityUuid against the linked account's uuid, not
                // against the project uuid used for the attributes.
                List<QuotaVO> qvos = q(QuotaVO.class).eq(QuotaVO_.identityUuid, this$0.self.getLinkedAccountUuid()).list();

                Template template = new Template();
                template.setAttributes(avos.stream()
                        // project zones are left out of the template
                        .filter(avo -> !ProjectZoneRelation.PROJECT_ZONES.getName().equals(avo.getName()))
                        .map(avo -> {
                            Attribute attribute = new Attribute();
                            attribute.setName(avo.getName());
                            attribute.setValue(avo.getValue());

                            return attribute;
                        })
                        .collect(Collectors.toList()));

                Map<String, Long> quota = new HashMap<>();
                // Names become map keys, so when two quota rows share a name the later one in qvos
                // wins: values 10 then 20 leave 20. No rows give an empty map.
                qvos.forEach(qvo -> quota.put(qvo.getName(), qvo.getValue()));
                template.setQuota(quota);

                vo.setTemplate(template.toJSON());
                persist(vo);

                // Reloading after persist makes the inventory reflect the record as stored, not
                // just the fields set above.
                vo = reload(vo);
                evt.setInventory(IAM2ProjectTemplateInventory.valueOf(vo));
            }
/*synthetic*/ static {
        ajc$preClinit();
    }
/*synthetic*/ private static void ajc$preClinit() {
        Factory factory = new Factory("IAM2ProjectBase.java", IAM2ProjectBase$37.class);
        ajc$tjp_0 = factory.makeSJP("initialization", factory.makeConstructorSig("0", "org.fenlario.iam2.IAM2ProjectBase$37", "org.fenlario.iam2.IAM2ProjectBase:org.fenlario.iam2.api.APICreateIAM2ProjectTemplateFromProjectMsg:org.fenlario.iam2.api.APICreateIAM2ProjectTemplateEvent", "arg0:arg1:arg2", ""), 1323);
    }
}
