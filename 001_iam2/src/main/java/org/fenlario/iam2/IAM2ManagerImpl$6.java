/*
 * Removes a set of virtual IDs from several projects as a SyncTask. The API message is split into
 * one removal message per project, each message is sent over the manager's bus, and failures are
 * gathered in a shared list. Construction fills the thread-context and mask-word fields through
 * aspects. call() then runs the body under logging advice, and sendProjectMsg wraps each
 * per-project send in async-safe advice. The task itself returns null, so any outcome is reported
 * through the completion object handed to the While loop together with the error list and the
 * reply event.
 */
package org.fenlario.iam2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.thread.SyncTask;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.iam2.api.APIRemoveIAM2VirtualIDsFromProjectsEvent;
import org.fenlario.iam2.api.APIRemoveIAM2VirtualIDsFromProjectsMsg;
import org.fenlario.iam2.message.RemoveIAM2VirtualIDsFromProjectMsg;

class IAM2ManagerImpl$6 implements SyncTask<java.lang.Void> {
    /**
     * Owning manager; its bus field is used both to address and to send the per-project messages.
     */
    final IAM2ManagerImpl this$0;
    private final APIRemoveIAM2VirtualIDsFromProjectsMsg msg;
    /**
     * Context maps filled by HasThreadContextAspect and PassMaskWordsAspect, read and written
     * through the inter-field accessors below.
     */
    public Map<String, String> threadContext;
    public List<String> threadContextStack;
    public Map<Object, Object> taskContext;
    public Map<String, String> maskWords;
    /**
     * Static join-point description of the per-project send, built once in ajc$preClinit and
     * reused by every sendProjectMsg call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    /**
     * The aspects initialize the fields first, and only then does the after advice run; the
     * finally block makes the mask-word advice run even if the thread-context advice throws.
     */
    IAM2ManagerImpl$6(IAM2ManagerImpl impl, APIRemoveIAM2VirtualIDsFromProjectsMsg msg) {
        this.this$0 = impl;
        this.msg = msg;
        HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext(this);
        HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack(this);
        HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext(this);
        PassMaskWordsAspect.ajc$interFieldInit$org_fenlario_header_PassMaskWordsAspect$org_fenlario_header_PassMaskWords$maskWords(this);
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    /**
     * Fixed signature shared by every instance of this task; getName returns the same string.
     */
    public String getSyncSignature() {
        return "remove-IAM2VirtualIDs-from-projects";
    }

    public int getSyncLevel() {
        return 1;
    }

    public String getName() {
        return this.getSyncSignature();
    }

    /**
     * Before advice applies the stored thread context to the running thread, then LogSafeAspect's
     * around advice receives the body as a closure built from this task.
     */
    @Override
    public java.lang.Void call() throws Exception {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$1$93be3762(this);
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        return (java.lang.Void) aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$2$2cb68277(this,
                new IAM2ManagerImpl$6$AjcClosure1(args));
    }

    /**
     * Packs the three arguments into a join point, then hands a five-slot closure to
     * AsyncSafeAspect's around advice. The slots follow the order lambda$1_aroundBody2 expects:
     * task, error list, message, completion, join point.
     */
    private void sendProjectMsg(List errorCodes, RemoveIAM2VirtualIDsFromProjectMsg projectMsg, WhileCompletion completion) {
        JoinPoint.StaticPart part = ajc$tjp_0;
        Object[] args = new Object[3];
        args[0] = errorCodes;
        args[1] = projectMsg;
        args[2] = completion;
        JoinPoint point = Factory.makeJP(part, this, this, args);
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        Object[] closureArgs = new Object[5];
        closureArgs[0] = this;
        closureArgs[1] = errorCodes;
        closureArgs[2] = projectMsg;
        closureArgs[3] = completion;
        closureArgs[4] = point;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new IAM2ManagerImpl$6$AjcClosure3(closureArgs),
                point);
    }

    public Map ajc$interFieldGet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext() {
        return threadContext;
    }

    public void ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext(Map threadContext) {
        this.threadContext = threadContext;
    }

    public List ajc$interFieldGet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack() {
        return threadContextStack;
    }

    public void ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack(List threadContextStack) {
        this.threadContextStack = threadContextStack;
    }

    public Map ajc$interFieldGet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext() {
        return taskContext;
    }

    public void ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext(Map taskContext) {
        this.taskContext = taskContext;
    }

    public Map ajc$interFieldGet$org_fenlario_header_PassMaskWordsAspect$org_fenlario_header_PassMaskWords$maskWords() {
        return maskWords;
    }

    public void ajc$interFieldSet$org_fenlario_header_PassMaskWordsAspect$org_fenlario_header_PassMaskWords$maskWords(Map maskWords) {
        this.maskWords = maskWords;
    }

    /**
     * Body of call(); the reply event is tied to the request by the request's id.
     */
    static final java.lang.Void call_aroundBody0(IAM2ManagerImpl$6 ajc$this) {
        APIRemoveIAM2VirtualIDsFromProjectsEvent event = new APIRemoveIAM2VirtualIDsFromProjectsEvent(ajc$this.msg.getId());
        List msgs = new ArrayList();
        List projectUuids = ajc$this.msg.getProjectUuids();
        APIRemoveIAM2VirtualIDsFromProjectsMsg apiMsg = ajc$this.msg;
        // Builds one message per project UUID, each carrying the request's full virtual ID list.
        // With projects A and B and IDs x, y, z, two messages are built, both naming x, y, z, and
        // each is addressed by its own project UUID for the iam2 service.
        projectUuids.forEach((Consumer<String>) ((projectUuid) -> {
            RemoveIAM2VirtualIDsFromProjectMsg projectMsg = new RemoveIAM2VirtualIDsFromProjectMsg();
            projectMsg.setProjectUuid(projectUuid);
            projectMsg.setVirtualIDUuids(apiMsg.getVirtualIDUuids());
            ajc$this.this$0.bus.makeTargetServiceIdByResourceUuid(projectMsg, "iam2", projectMsg.getProjectUuid());
            msgs.add(projectMsg);
        }));
        // Wrapped with Collections.synchronizedList so that adds from the per-message callbacks,
        // which all receive this list, are serialized. The While loop then visits each message
        // through sendProjectMsg, and the object passed to run gets the same list and the event.
        final List errorCodes = Collections.synchronizedList(new LinkedList());
        (new While(msgs)).each((projectMsg, completion) -> {
            ajc$this.sendProjectMsg(errorCodes, (RemoveIAM2VirtualIDsFromProjectMsg) projectMsg, completion);
        }).run(new IAM2ManagerImpl$6$2(ajc$this, ajc$this.msg, new AsyncBackup[0], errorCodes, event));
        // Returns null whatever happens; the result travels through the completion object, not
        // through this return value.
        return null;
    }

    /**
     * Sends one project message on the bus; the reply callback receives the loop completion and
     * the shared error list.
     */
    static final void lambda$1_aroundBody2(IAM2ManagerImpl$6 ajc$this, List errorCodes,
            RemoveIAM2VirtualIDsFromProjectMsg projectMsg, WhileCompletion completion, JoinPoint point) {
        ajc$this.this$0.bus.send(projectMsg, new IAM2ManagerImpl$6$1(ajc$this, completion, new AsyncBackup[0], errorCodes, completion));
    }

    /**
     * Runs from the static initializer, so ajc$tjp_0 exists before any sendProjectMsg call builds
     * a join point from it; it describes the lambda's execution with its three parameter types and
     * void return.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("IAM2ManagerImpl.java", IAM2ManagerImpl$6.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$1", "org.fenlario.iam2.IAM2ManagerImpl$6",
                "java.util.List:org.fenlario.iam2.message.RemoveIAM2VirtualIDsFromProjectMsg:org.fenlario.header.core.WhileCompletion",
                "arg0:projectMsg:c", "", "void"), 466);
    }
}
