/*
 * Checks project templates through the API: a template made directly or copied from an existing
 * project passes its attributes on to projects created from it, and both template and project
 * names are checked for duplicates. Each test makes its own uniquely named template and projects,
 * so the tests do not depend on each other.
 */
package org.fenlario.iam2;

import java.util.List;

import org.fenlario.core.Platform;
import org.fenlario.iam2.api.*;
import org.fenlario.iam2.entity.IAM2ProjectInventory;
import org.fenlario.iam2.entity.IAM2ProjectTemplateInventory;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Project templates: create, from a project, update, create a project from one, delete, query.
 */
public class ProjectTemplateTest extends HostTest {
    @Test
    void templateLifeCycle() {
        APICreateIAM2ProjectTemplateMsg c = new APICreateIAM2ProjectTemplateMsg();
        c.setName("t-" + Platform.getUuid());
        // This single attribute is the one later read as the first attribute of the project made
        // from the template.
        c.setAttributes(List.of(new Attribute("color", "green")));
        IAM2ProjectTemplateInventory t = ((APICreateIAM2ProjectTemplateEvent) ok(c)).getInventory();

        APIUpdateIAM2ProjectTemplateMsg u = new APIUpdateIAM2ProjectTemplateMsg();
        u.setUuid(t.getUuid());
        u.setDescription("d1");
        assertEquals("d1", ((APIUpdateIAM2ProjectTemplateEvent) ok(u)).getInventory().getDescription());

        APICreateIAM2ProjectFromTemplateMsg p = new APICreateIAM2ProjectFromTemplateMsg();
        p.setTemplateUuid(t.getUuid());
        p.setName("p-" + Platform.getUuid());
        IAM2ProjectInventory proj = ((APICreateIAM2ProjectFromTemplateEvent) ok(p)).getInventory();
        assertEquals("green", proj.getAttributes().get(0).getValue());
        // Resending the same message reuses the name, which collides with the project just created
        // or its linked account.
        assertTrue(fails(p).getDetails().contains("there has been a project or account with the same name"));

        APIDeleteIAM2ProjectTemplateMsg d = new APIDeleteIAM2ProjectTemplateMsg();
        d.setUuid(t.getUuid());
        ok(d);
        APIQueryIAM2ProjectTemplateMsg q = new APIQueryIAM2ProjectTemplateMsg();
        q.setConditions(List.of("uuid=" + t.getUuid()));
        // A query by the deleted template's UUID must return no rows.
        assertTrue(((APIQueryIAM2ProjectTemplateReply) ok(q)).getInventories().isEmpty());
    }

    @Test
    void templateFromProjectKeepsItsAttributesAndNeedsAFreshName() {
        // ProjectTest.project always adds the attribute color=blue, which is what the template is
        // expected to copy.
        IAM2ProjectInventory proj = ProjectTest.project(null);
        APICreateIAM2ProjectTemplateFromProjectMsg m = new APICreateIAM2ProjectTemplateFromProjectMsg();
        m.setProjectUuid(proj.getUuid());
        m.setName("t-" + Platform.getUuid());
        IAM2ProjectTemplateInventory t = ((APICreateIAM2ProjectTemplateFromProjectEvent) ok(m)).getInventory();
        // a project made from it gets the source project's attributes
        APICreateIAM2ProjectFromTemplateMsg p = new APICreateIAM2ProjectFromTemplateMsg();
        p.setTemplateUuid(t.getUuid());
        p.setName("p-" + Platform.getUuid());
        assertEquals("blue", ((APICreateIAM2ProjectFromTemplateEvent) ok(p)).getInventory().getAttributes().get(0).getValue());

        APIQueryIAM2ProjectTemplateMsg q = new APIQueryIAM2ProjectTemplateMsg();
        q.setConditions(List.of("name=" + m.getName()));
        assertEquals(t.getUuid(), ((APIQueryIAM2ProjectTemplateReply) ok(q)).getInventories().get(0).getUuid());
        // Resending m reuses the template name that now exists.
        assertTrue(fails(m).getDetails().contains("duplicate template name"));
    }
}
