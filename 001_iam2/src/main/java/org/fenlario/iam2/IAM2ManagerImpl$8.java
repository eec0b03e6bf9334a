/*
 * Runs one request that adds a set of virtual IDs, with their roles, to several projects as a task
 * keyed by a sync signature. call() applies thread-context and logging advice, then hands control
 * to call_aroundBody0, which builds one AddIAM2VirtualIDsToProjectMsg per project UUID and walks
 * them with a While loop. Each step goes through sendProjectMsg, whose AsyncSafeAspect around
 * advice ends in lambda$1_aroundBody2 sending the message on the manager's bus. One synchronized
 * error-code list and the API event are shared by every send callback and by the completion given
 * to While.run.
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
import org.fenlario.iam2.api.APIAddIAM2VirtualIDsToProjectsEvent;
import org.fenlario.iam2.api.APIAddIAM2VirtualIDsToProjectsMsg;
import org.fenlario.iam2.message.AddIAM2VirtualIDsToProjectMsg;

class IAM2ManagerImpl$8 implements SyncTask<Void> {
    final IAM2ManagerImpl manager;
    private final APIAddIAM2VirtualIDsToProjectsMsg msg;
    /**
     * The four context fields are set by the aspects' field initializers in the constructor and
     * read or replaced through the public interFieldGet and interFieldSet pairs below.
     */
    public Map<String, String> threadContext;
    public List<String> threadContextStack;
    public Map<Object, Object> taskContext;
    public Map<String, String> maskWords;
    /**
     * Join point description for sendProjectMsg, built once in the static block and reused for
     * every send.
     */
    private static JoinPoint.StaticPart sendStaticPart;

    static {
        initStaticParts();
    }

    IAM2ManagerImpl$8(IAM2ManagerImpl impl, APIAddIAM2VirtualIDsToProjectsMsg msg) {
        this.manager = impl;
        this.msg = msg;
        // The fields are initialized before either after advice runs, so each advice receives this
        // with its context fields already set by their initializers.
        HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext(this);
        HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack(this);
        HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext(this);
        PassMaskWordsAspect.ajc$interFieldInit$org_fenlario_header_PassMaskWordsAspect$org_fenlario_header_PassMaskWords$maskWords(this);
        // The finally block makes the mask-words advice run even when the thread-context advice
        // throws; the exception still propagates afterwards.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    @Override
    public String getSyncSignature() {
        return "add-IAM2VirtualIDs-to-projects";
    }

    @Override
    public int getSyncLevel() {
        return 1;
    }

    @Override
    public String getName() {
        return getSyncSignature();
    }

    @Override
    public Void call() throws Exception {
        // The before advice runs first, so the context it sets up is in place before the body
        // starts; the one-slot state hands the closure this, the only value the body needs.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$1$93be3762(this);
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] state = new Object[1];
        state[0] = this;
        return aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$2$2cb68277(this,
                new IAM2ManagerImpl$8$AjcClosure1(state));
    }

    /**
     * Routes each per-project message to the iam2 service by its project UUID; for project UUIDs
     * [p1, p2], two calls add two messages, both with the request's full virtual ID and role
     * lists.
     */
    private void addProjectMsg(APIAddIAM2VirtualIDsToProjectsMsg msg, List list, String projectUuid) {
        AddIAM2VirtualIDsToProjectMsg amsg = new AddIAM2VirtualIDsToProjectMsg();
        amsg.setProjectUuid(projectUuid);
        amsg.setVirtualIDUuids(msg.getVirtualIDUuids());
        amsg.setRoleUuids(msg.getRoleUuids());
        manager.bus.makeTargetServiceIdByResourceUuid(amsg, "iam2", amsg.getProjectUuid());
        list.add(amsg);
    }

    // sends one project message, wrapped by AsyncSafeAspect
    private void sendProjectMsg(List errorCodes, AddIAM2VirtualIDsToProjectMsg amsg, WhileCompletion whileCompletion) {
        // The closure reads its five-slot state back by position, so this slot order must match
        // it.
        Object[] args = new Object[3];
        args[0] = errorCodes;
        args[1] = amsg;
        args[2] = whileCompletion;
        JoinPoint point = Factory.makeJP(sendStaticPart, this, this, args);
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        Object[] state = new Object[5];
        state[0] = this;
        state[1] = errorCodes;
        state[2] = amsg;
        state[3] = whileCompletion;
        state[4] = point;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new IAM2ManagerImpl$8$AjcClosure3(state),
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

    // body of call(), run by LogSafeAspect through the closure
    static final Void call_aroundBody0(IAM2ManagerImpl$8 task) {
        // The event is handed to the final completion, not returned; this body returns null once
        // While.run returns.
        final APIAddIAM2VirtualIDsToProjectsEvent event = new APIAddIAM2VirtualIDsToProjectsEvent(task.msg.getId());
        List<AddIAM2VirtualIDsToProjectMsg> msgs = new ArrayList<>();
        APIAddIAM2VirtualIDsToProjectsMsg msg = task.msg;
        // Messages follow the order of the project UUIDs; an empty project list leaves msgs empty.
        msg.getProjectUuids().forEach((Consumer<String>) projectUuid -> task.addProjectMsg(msg, msgs, projectUuid));

        // A single list shared by all per-project callbacks and the final completion;
        // synchronizing it serializes calls on it when those run on different threads.
        List errorCodes = Collections.synchronizedList(new LinkedList<>());
        // Each element of msgs goes through sendProjectMsg with its step's WhileCompletion; the
        // completion passed to run receives the original request, errorCodes and event.
        new While<>(msgs).each((amsg, whileCompletion) -> task.sendProjectMsg(errorCodes, amsg, whileCompletion))
                .run(new IAM2ManagerImpl$8$2(task, task.msg, new AsyncBackup[0], errorCodes, event));

        return null;
    }

    static final void lambda$1_aroundBody2(IAM2ManagerImpl$8 task, List errorCodes,
            AddIAM2VirtualIDsToProjectMsg amsg, WhileCompletion whileCompletion, JoinPoint point) {
        // The reply callback receives this step's WhileCompletion, passed twice, and the shared
        // errorCodes list.
        task.manager.bus.send(amsg, new IAM2ManagerImpl$8$1(task, whileCompletion, new AsyncBackup[0], errorCodes, whileCompletion));
    }

    /**
     * Describes the send step as a method-execution join point named lambda$1, taking a List, the
     * project message and a WhileCompletion.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("IAM2ManagerImpl.java", IAM2ManagerImpl$8.class);
        sendStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$1", "org.fenlario.iam2.IAM2ManagerImpl$8",
                "java.util.List:org.fenlario.iam2.message.AddIAM2VirtualIDsToProjectMsg:org.fenlario.header.core.WhileCompletion",
                "arg0:projectMsg:c", "", "void"), 546);
    }
}
