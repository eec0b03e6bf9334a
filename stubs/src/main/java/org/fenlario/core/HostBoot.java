// Stand-in for the host: boots the host in this process (one Spring context from
// classpath*:host/*.xml then classpath*:plugin/*.xml, global properties and configs, static
// initializers, components and services) and offers the API path: interceptors, request
// checkers, then the message's service, waiting for its event or reply.
package org.fenlario.core;

import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusImpl;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.defer.Defer;
import org.fenlario.header.Component;
import org.fenlario.header.Service;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.core.StaticInit;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.identity.AccountConstant;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.identity.extension.AuthorizationBackend;
import org.fenlario.header.identity.rbac.RBACEntity;
import org.fenlario.header.managementnode.ManagementNodeChangeListener;
import org.fenlario.header.managementnode.ManagementNodeInventory;
import org.fenlario.header.managementnode.ManagementNodeReadyExtensionPoint;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.Message;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.identity.APIRequestChecker;
import org.fenlario.identity.Session;
import org.fenlario.utils.BeanUtils;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import static org.fenlario.core.Platform.argerr;
import static org.fenlario.core.Platform.err;
import static org.fenlario.core.Platform.inerr;
import static org.fenlario.core.Platform.operr;

public class HostBoot {
    private static final CLogger logger = Utils.getLogger(HostBoot.class);
    public static final long API_TIMEOUT_MS = Long.getLong("host.api.timeoutMs", TimeUnit.MINUTES.toMillis(2));
    private static HostBoot instance;
    // Hibernate's start-up notes on the plug-in's metamodels go to java.util.logging; only errors are shown
    private static final java.util.logging.Logger hibernateLog = java.util.logging.Logger.getLogger("org.hibernate");

    static {
        hibernateLog.setLevel(java.util.logging.Level.SEVERE);
    }

    private final ClassPathXmlApplicationContext ctx;
    private final CloudBusImpl bus;
    private final List<Component> components = new ArrayList<>();

    private HostBoot() {
        GlobalPropertyLoader.load();
        ctx = new ClassPathXmlApplicationContext(new String[]{"classpath*:host/*.xml", "classpath*:plugin/*.xml"}, false);
        Platform.setApplicationContext(ctx);
        ctx.refresh();
        bus = (CloudBusImpl) ctx.getBean(CloudBus.class);
        runStaticInits();
        for (Service s : ctx.getBeansOfType(Service.class).values()) {
            bus.registerService(s);
        }
        for (Component c : ctx.getBeansOfType(Component.class).values()) {
            try {
                if (!c.start()) {
                    throw new CloudRuntimeException(String.format("component[%s] failed to start", c.getClass().getName()));
                }
            } finally {
                Defer.runDeferred();
            }
            components.add(c);
        }
        ManagementNodeInventory self = new ManagementNodeInventory();
        self.setUuid(Platform.getManagementServerId());
        self.setHostName("127.0.0.1");
        ctx.getBeansOfType(ManagementNodeChangeListener.class).values().forEach(l -> l.iJoin(self));
        ctx.getBeansOfType(ManagementNodeReadyExtensionPoint.class).values().forEach(ManagementNodeReadyExtensionPoint::managementNodeReady);
        Defer.runDeferred();
        logger.info("host booted");
    }

    public static synchronized HostBoot boot() {
        if (instance == null) {
            instance = new HostBoot();
        }
        return instance;
    }

    public ClassPathXmlApplicationContext getContext() {
        return ctx;
    }

    public <T> T getBean(Class<T> clazz) {
        return ctx.getBean(clazz);
    }

    public CloudBus getBus() {
        return bus;
    }

    public SessionInventory adminSession() {
        return Session.login(AccountConstant.INITIAL_SYSTEM_ADMIN_UUID, AccountConstant.INITIAL_SYSTEM_ADMIN_UUID);
    }

    public SessionInventory session(String uuid) {
        return Session.get(uuid);
    }

    private void runStaticInits() {
        for (Class<?> c : BeanUtils.reflections.scan((reader, f) -> reader.getAnnotationMetadata().hasAnnotatedMethods(StaticInit.class.getName()), false)) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(StaticInit.class) && Modifier.isStatic(m.getModifiers())) {
                    try {
                        m.setAccessible(true);
                        m.invoke(null);
                    } catch (ReflectiveOperationException e) {
                        throw new CloudRuntimeException(String.format("static init %s.%s failed", c.getName(), m.getName()), e);
                    }
                }
            }
        }
    }

    public Message call(APIMessage msg, SessionInventory session) {
        msg.setSession(session);
        try {
            boolean gone = validateParams(msg);
            msg = intercept(msg);
            if (gone) {
                // a resource already gone: the host answers success and the service never sees it
                return (Message) msg.getClass().getAnnotation(RestRequest.class).responseClass().getConstructor(String.class).newInstance(msg.getId());
            }
            authorize(msg);
        } catch (OperationFailureException e) {
            return bus.makeApiErrorAnswer(msg, e.getErrorCode());
        } catch (RuntimeException | ReflectiveOperationException e) {
            logger.warn(String.format("API path threw on %s", msg.getClass().getName()), e);
            return bus.makeApiErrorAnswer(msg, inerr(e.toString()));
        }
        bus.routeApiMessage(msg);
        try {
            return bus.sendApi(msg).get(API_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            return bus.makeApiErrorAnswer(msg, err(SysErrors.TIMEOUT, "no answer to %s in %d ms", msg.getClass().getName(), API_TIMEOUT_MS));
        } catch (Exception e) {
            return bus.makeApiErrorAnswer(msg, inerr(e.toString()));
        }
    }

    // The host checks each @APIParam field before any interceptor sees the message: a resourceType
    // uuid (or each of a list) must name a row of that type; true when a successIfResourceNotExisting
    // field names none.
    private static boolean validateParams(APIMessage msg) {
        for (Class<?> c = msg.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                APIParam p = f.getAnnotation(APIParam.class);
                if (p == null) {
                    continue;
                }
                f.setAccessible(true);
                Object v;
                try {
                    v = f.get(msg);
                } catch (IllegalAccessException e) {
                    throw new CloudRuntimeException(e);
                }
                if (v == null) {
                    if (p.required()) {
                        throw new OperationFailureException(argerr("field[%s] of message[%s] is mandatory, can not be null", f.getName(), msg.getClass().getName()));
                    }
                    continue;
                }
                for (Object u : p.resourceType() == Object.class ? Collections.emptyList() : v instanceof Collection ? (Collection<?>) v : Collections.singletonList(v)) {
                    if (DatabaseFacade.get().findByUuid((String) u, p.resourceType()) == null) {
                        if (p.successIfResourceNotExisting()) {
                            return true;
                        }
                        throw new OperationFailureException(argerr("invalid field[%s] of message[%s], resource[uuid:%s, type:%s] is not found", f.getName(), msg.getClass().getName(), u, p.resourceType().getSimpleName()));
                    }
                }
                if (p.nonempty() && v instanceof Collection && ((Collection<?>) v).isEmpty()) {
                    throw new OperationFailureException(argerr("field[%s] of message[%s] must not be empty", f.getName(), msg.getClass().getName()));
                }
                if (p.maxLength() > 0 && v instanceof String && ((String) v).length() > p.maxLength()) {
                    throw new OperationFailureException(argerr("field[%s] of message[%s] exceeds the max length of %d chars", f.getName(), msg.getClass().getName(), p.maxLength()));
                }
                if (p.validValues().length > 0 && !Arrays.asList(p.validValues()).contains(v.toString())) {
                    throw new OperationFailureException(argerr("valid value for field[%s] of message[%s] are %s, but %s found", f.getName(), msg.getClass().getName(), Arrays.toString(p.validValues()), v));
                }
            }
        }
        return false;
    }

    private void authorize(APIMessage msg) {
        if (msg.getSession() == null) {
            throw new OperationFailureException(err(SysErrors.INVALID_ARGUMENT_ERROR, "no session for %s", msg.getClass().getSimpleName()));
        }
        // the session must be live whoever authorizes it (a backend that takes it over checks no liveness)
        if (Session.get(msg.getSession().getUuid()) == null) {
            throw new OperationFailureException(operr("invalid or expired session"));
        }
        for (AuthorizationBackend b : ctx.getBeansOfType(AuthorizationBackend.class).values()) {
            if (b.takeOverAuthorization(msg.getSession())) {
                b.authorize(msg);
                return;
            }
        }
        for (String name : ctx.getBeanNamesForType(APIRequestChecker.class)) {
            String from = ctx.getBeanFactory().getBeanDefinition(name).getResourceDescription();
            if (from == null || !from.contains("host/")) {
                continue;
            }
            APIRequestChecker c = ctx.getBean(name, APIRequestChecker.class);
            RBACEntity entity = new RBACEntity(msg);
            if (!c.bypass(entity)) {
                c.check(entity);
            }
        }
    }

    private APIMessage intercept(APIMessage msg) {
        List<GlobalApiMessageInterceptor> globals = new ArrayList<>(ctx.getBeansOfType(GlobalApiMessageInterceptor.class).values());
        globals.sort((a, b) -> a.getPosition().compareTo(b.getPosition()));
        for (GlobalApiMessageInterceptor g : globals) {
            if (g.getPosition() != GlobalApiMessageInterceptor.InterceptorPosition.END) {
                msg = interceptBy(g, msg);
            }
        }
        for (ApiMessageInterceptor i : ctx.getBeansOfType(ApiMessageInterceptor.class).values()) {
            if (!(i instanceof GlobalApiMessageInterceptor)) {
                msg = i.intercept(msg);
            }
        }
        for (GlobalApiMessageInterceptor g : globals) {
            if (g.getPosition() == GlobalApiMessageInterceptor.InterceptorPosition.END) {
                msg = interceptBy(g, msg);
            }
        }
        return msg;
    }

    private static APIMessage interceptBy(GlobalApiMessageInterceptor g, APIMessage msg) {
        List<Class> classes = g.getMessageClassToIntercept();
        if (classes != null && classes.stream().noneMatch(c -> c.isInstance(msg))) {
            return msg;
        }
        return g.intercept(msg);
    }

    public void shutdown() {
        for (int i = components.size() - 1; i >= 0; i--) {
            components.get(i).stop();
        }
        ctx.close();
    }
}
