/*
 * Runs project retire policies and login-expiry windows end to end against the host: each test
 * makes a fresh project under one shared organization, sends a policy or window message, then
 * polls the database with within until the background evaluation or the scheduled jobs have acted.
 * setUp must run before any test, because project() reads the org field it fills and the shortened
 * evaluation interval has to be in place before policies are set. The helpers split into message
 * builders (retire, window, removeWindow), direct Q reads of stored state (attr, state, jobs) and
 * cronIn, which turns a delay in seconds into a one-shot cron expression.
 */
package org.fenlario.iam2;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.EventCallback;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.billing.BillingService;
import org.fenlario.header.scheduler.SchedulerJobVO;
import org.fenlario.header.scheduler.SchedulerJobVO_;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmInstanceVO_;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.iam2.api.*;
import org.fenlario.iam2.attribute.project.LoginExpired;
import org.fenlario.iam2.attribute.project.Retire;
import org.fenlario.iam2.entity.IAM2AttributeAO_;
import org.fenlario.iam2.entity.IAM2ProjectAttributeVO;
import org.fenlario.iam2.entity.IAM2ProjectAttributeVO_;
import org.fenlario.iam2.entity.IAM2ProjectInventory;
import org.fenlario.iam2.entity.IAM2ProjectVO;
import org.fenlario.iam2.entity.IAM2ProjectVO_;
import org.fenlario.iam2.entity.OrganizationType;
import org.fenlario.iam2.entity.ProjectState;
import org.fenlario.iam2.entity.StateEvent;
import org.fenlario.identity.Session;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Project retire policies and login-expiry windows. */
public class ProjectPolicyTest extends HostTest {
    /**
     * UUID of the organization every project in this class joins; written once in setUp and read
     * by project().
     */
    static String org;

    @BeforeAll
    static void setUp() {
        // Sets the retire evaluation interval to 2 before any project exists, so the periodic
        // check that acts on time and spending policies can run inside the few seconds the tests
        // poll for.
        IAM2GlobalConfig.PROJECT_RETIRE_EVALUATION_INTERVAL.updateValue(2);
        APICreateIAM2OrganizationMsg msg = new APICreateIAM2OrganizationMsg();
        // The UUID suffix keeps names unique across tests and repeated runs against the same
        // database.
        msg.setName("policy-" + Platform.getUuid());
        msg.setType(OrganizationType.Company);
        org = ((APICreateIAM2OrganizationEvent) ok(msg)).getInventory().getUuid();
    }

    /**
     * Returns the full inventory rather than the UUID because tests also need the linked account
     * UUID to log in, bill spending or own a VM.
     */
    static IAM2ProjectInventory project() {
        APICreateIAM2ProjectMsg msg = new APICreateIAM2ProjectMsg();
        msg.setName("policy-" + Platform.getUuid());
        msg.setOrganizationUuid(org);
        return ((APICreateIAM2ProjectEvent) ok(msg)).getInventory();
    }

    /**
     * Only builds the message; the policy text is a means, then 'at', 'after' or 'exceed', then a
     * value, and all parsing and rejection happen on the server, as retirePolicyRules shows.
     */
    static APISetIAM2ProjectRetirePolicyMsg retire(String project, String policy) {
        APISetIAM2ProjectRetirePolicyMsg msg = new APISetIAM2ProjectRetirePolicyMsg();
        msg.setProjectUuid(project);
        msg.setPolicy(policy);
        return msg;
    }

    /**
     * Only builds the message; the value is 'allow' or 'rejection' followed by two Quartz cron
     * expressions joined by 'to'.
     */
    static APISetIAM2ProjectLoginExpiredMsg window(String project, String value) {
        APISetIAM2ProjectLoginExpiredMsg msg = new APISetIAM2ProjectLoginExpiredMsg();
        msg.setUuid(project);
        msg.setLoginExpired(value);
        return msg;
    }

    /**
     * The attribute UUID is looked up when the message is built, so this must be called after a
     * window has been set on the project.
     */
    static APIRemoveIAM2ProjectLoginExpiredMsg removeWindow(String project) {
        APIRemoveIAM2ProjectLoginExpiredMsg msg = new APIRemoveIAM2ProjectLoginExpiredMsg();
        msg.setUuid(project);
        msg.setAttributeUuid(attr(project, LoginExpired.LOGIN_EXPIRED.getName()));
        return msg;
    }

    /** Quartz cron of the second that comes in s seconds. */
    static String cronIn(int s) {
        // Example: at 10:15:58, cronIn(3) gives second 1, minute 16, hour 10 of the current day,
        // month and year, with '?' for day of week; plusSeconds carries into minutes, hours and
        // days. Because nanoseconds are dropped, the cron fires a little under s seconds later.
        LocalDateTime t = LocalDateTime.now().plusSeconds(s);
        return String.format("%d %d %d %d %d ? %d", t.getSecond(), t.getMinute(), t.getHour(), t.getDayOfMonth(), t.getMonthValue(), t.getYear());
    }

    static String attr(String project, String name) {
        // Finds the attribute by project and name, which is how tests reach system attributes such
        // as the retire policy and the login-expired entry.
        return Q.New(IAM2ProjectAttributeVO.class).select(ResourceVO_.uuid)
                .eq(IAM2ProjectAttributeVO_.projectUuid, project).eq(IAM2AttributeAO_.name, name).findValue();
    }

    static ProjectState state(String project) {
        // Reads the state column directly so polling needs no session and sees changes made by
        // background work.
        return Q.New(IAM2ProjectVO.class).select(IAM2ProjectVO_.state).eq(ResourceVO_.uuid, project).findValue();
    }

    static long jobs(String project) {
        // Counts every scheduler job whose target is the project; the window test expects two
        // after one window is set and none after it is removed.
        return Q.New(SchedulerJobVO.class).eq(SchedulerJobVO_.targetResourceUuid, project).count();
    }

    static boolean within(long ms, BooleanSupplier cond) throws InterruptedException {
        // Checks every 200 ms until the condition holds or ms have passed. With assertFalse it
        // proves something did not happen during the whole wait, since false is returned only
        // after the deadline.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(200)) {
            if (cond.getAsBoolean()) {
                return true;
            }
        }
        // One last check after the deadline, so a condition that became true during the final
        // sleep still counts; with ms of zero this is the only check.
        return cond.getAsBoolean();
    }

    @Test
    void timeBasedRetireRetiresProjectAndItsMembersAreRefused() throws Exception {
        IAM2ProjectInventory p = project();
        // The event callback may run on another thread than the test, so the list must tolerate a
        // concurrent add and contains.
        List<String> retired = new CopyOnWriteArrayList<>();
        // Subscribes before any policy is set so the retire event for p cannot fire unobserved.
        host.getBean(EventFacade.class).on("/iam2project/retire", new EventCallback() {
            @Override
            protected void run(java.util.Map tokens, Object data) {
                retired.add(((IAM2ProjectCanonicalEvents.IAM2ProjectRetireData) data).getProjectUuid());
            }
        });
        // StopResources stops the VMs of the project's account before retiring it
        IAM2ProjectInventory s = project();
        // The VM belongs to s's linked account, so only the StopResources policy is expected to
        // stop it.
        String vm = ProjectTest.runningVm(s.getLinkedAccountUuid());
        ok(retire(p.getUuid(), "NoLogin after 2s"));
        ok(retire(s.getUuid(), "StopResources after 2s"));
        // Both policies wait 2 seconds; the 8 second budget covers that delay plus the evaluation
        // interval.
        assertTrue(within(8000, () -> state(p.getUuid()) == ProjectState.Retired && state(s.getUuid()) == ProjectState.Retired));
        // The event may arrive after the state change, so it gets its own short poll instead of a
        // single check.
        assertTrue(within(2000, () -> retired.contains(p.getUuid())));
        assertEquals("Stopped", Q.New(VmInstanceVO.class).select(VmInstanceVO_.state).eq(ResourceVO_.uuid, vm).findValue());

        APIQueryIAM2ProjectMsg q = new APIQueryIAM2ProjectMsg();
        // The query is sent in a session of p's linked account, so the rejection comes from the
        // retired project rather than from the message.
        assertTrue(fails(q, Session.login(p.getLinkedAccountUuid(), p.getLinkedAccountUuid())).getDetails().contains("is retired, reject all operations"));
        // leaving Retired needs the policy removed first
        APIChangeIAM2ProjectStateMsg enable = new APIChangeIAM2ProjectStateMsg();
        enable.setUuid(p.getUuid());
        enable.setStateEvent(StateEvent.enable);
        assertTrue(fails(enable).getDetails().contains("retire policy must be deleted"));
    }

    @Test
    void spendingBasedRetireDeletesProjectOnceSpendingExceedsLimit() throws Exception {
        IAM2ProjectInventory p = project();
        // Delete the project once spending passes 10.
        ok(retire(p.getUuid(), "DeleteProject exceed 10"));
        BillingService billing = host.getBean(BillingService.class);
        // Spending of exactly 10 equals the limit.
        billing.addSpending(p.getLinkedAccountUuid(), 10, System.currentTimeMillis());
        // the limit itself does not retire
        assertFalse(within(3000, () -> state(p.getUuid()) != ProjectState.Enabled));
        // Together with the earlier 10 this is 10.5, above the limit, and the project is expected
        // to end Deleted rather than Retired.
        billing.addSpending(p.getLinkedAccountUuid(), 0.5, System.currentTimeMillis());
        assertTrue(within(6000, () -> state(p.getUuid()) == ProjectState.Deleted));
    }

    @Test
    void retirePolicyRules() throws Exception {
        String p = project().getUuid();
        // Four rejected forms: a time in the past, the unknown keyword 'in', an unknown means, and
        // a negative spending limit.
        assertTrue(fails(retire(p, "NoLogin at 2001-01-01 00:00:00")).getDetails().contains("cannot be before current time"));
        assertTrue(fails(retire(p, "NoLogin in 2 days")).getDetails().contains("no 'at', 'after' or 'exceed' found"));
        assertTrue(fails(retire(p, "Shutdown after 1h")).getDetails().contains("invalid means"));
        assertTrue(fails(retire(p, "NoLogin exceed -1")).getDetails().contains("invalid spending value"));

        // a project keeps its first policy
        ok(retire(p, "NoLogin after 1s"));
        // The second call succeeds instead of failing, so only the stored value below shows that
        // the first policy was kept.
        ok(retire(p, "DeleteProject after 1h"));
        String uuid = attr(p, Retire.RETIRE_POLICY.getName());
        assertEquals("NoLogin after 1s", Q.New(IAM2ProjectAttributeVO.class).select(IAM2AttributeAO_.value).eq(ResourceVO_.uuid, uuid).findValue());

        // removing the policy cancels its retire task
        APIRemoveAttributesFromIAM2ProjectMsg rm = new APIRemoveAttributesFromIAM2ProjectMsg();
        rm.setUuid(p);
        rm.setAttributeUuids(new ArrayList<>(List.of(uuid)));
        ok(rm);
        // The wait of 2.5 seconds outlasts the 1 second delay of the removed policy, so a task
        // left behind would have changed the state by then.
        assertFalse(within(2500, () -> state(p) != ProjectState.Enabled));
    }

    @Test
    void loginExpiryWindowClosesOnTimeAndRemovingItCancelsItsJobs() throws Exception {
        IAM2ProjectInventory inv = project();
        String p = inv.getUuid();
        // The member session is opened before the window exists so its end can be checked once the
        // window closes.
        String member = Session.login(inv.getLinkedAccountUuid(), inv.getLinkedAccountUuid()).getUuid();
        // The window opens at midnight on 1 January 2099 and closes in about 3 seconds, so only
        // the closing side fires during the test.
        ok(window(p, "allow 0 0 0 1 1 ? 2099 to " + cronIn(3)));
        // Counted right after the set, before either job has fired.
        assertEquals(2, jobs(p));
        // The 8 second budget covers the 3 second cron plus scheduling delay.
        assertTrue(within(8000, () -> state(p) == ProjectState.LoginExpired));
        // the project's sessions end when the window closes
        assertNull(host.session(member));

        ok(removeWindow(p));
        // Checked without polling: removing the window is expected to restore Enabled and delete
        // both jobs within the call.
        assertEquals(ProjectState.Enabled, state(p));
        assertEquals(0, jobs(p));
    }

    @Test
    void loginExpiryRules() throws Exception {
        String p = project().getUuid();
        // Both values are rejected: the first lacks the 'allow' or 'rejection' keyword, the second
        // has a third cron part.
        assertTrue(fails(window(p, "from 8 to 18")).getDetails().contains("is not a valid value"));
        assertTrue(fails(window(p, "allow 8 to 18 to 20")).getDetails().contains("is not a valid value"));

        // one window per project
        ok(window(p, "rejection 0 0 0 1 1 ? 2099 to 0 0 0 2 1 ? 2099"));
        assertTrue(fails(window(p, "rejection 0 0 0 3 1 ? 2099 to 0 0 0 4 1 ? 2099")).getDetails().contains("already has a login expired strategy"));
        // nor is its system attribute updated
        APIUpdateIAM2ProjectAttributeMsg upd = new APIUpdateIAM2ProjectAttributeMsg();
        upd.setUuid(attr(p, LoginExpired.LOGIN_EXPIRED.getName()));
        upd.setValue("rejection 0 0 0 3 1 ? 2099 to 0 0 0 4 1 ? 2099");
        assertTrue(fails(upd).getDetails().contains("is a system attribute that cannot be updated"));

        // only an enabled project expires
        String q = project().getUuid();
        APIChangeIAM2ProjectStateMsg disable = new APIChangeIAM2ProjectStateMsg();
        disable.setUuid(q);
        disable.setStateEvent(StateEvent.disable);
        ok(disable);
        // The rejection starts in about 2 seconds while the project is Disabled; the 3.5 second
        // wait outlasts it and the state must stay Disabled.
        ok(window(q, "rejection " + cronIn(2) + " to 0 0 0 1 1 ? 2099"));
        assertFalse(within(3500, () -> state(q) != ProjectState.Disabled));
    }
}
