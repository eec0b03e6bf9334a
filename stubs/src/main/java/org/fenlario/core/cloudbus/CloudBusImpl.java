// Stand-in for the host: in-process message bus: services by id, replies to callbacks (with a timeout), events to
// the API caller waiting for them.
package org.fenlario.core.cloudbus;

import org.fenlario.core.defer.Defer;
import org.fenlario.header.Service;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIReply;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.message.Event;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.springframework.beans.factory.annotation.Autowired;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import static org.fenlario.core.Platform.err;
import static org.fenlario.core.Platform.inerr;
import static org.fenlario.core.Platform.operr;

public class CloudBusImpl implements CloudBus {
    private static final CLogger logger = Utils.getLogger(CloudBusImpl.class);
    public static final long DEFAULT_TIMEOUT_MS = Long.getLong("host.bus.timeoutMs", TimeUnit.MINUTES.toMillis(5));

    private final Map<String, Service> services = new ConcurrentHashMap<>();
    private final Map<String, Consumer<Message>> waiting = new ConcurrentHashMap<>();
    private final ExecutorService exec = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "host-bus");
        t.setDaemon(true);
        return t;
    });
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "host-bus-timer");
        t.setDaemon(true);
        return t;
    });

    @Autowired(required = false)
    private List<ApiRoute> routes = new ArrayList<>();

    @Override
    public void registerService(Service service) {
        services.put(service.getId(), service);
    }

    @Override
    public String makeLocalServiceId(String serviceId) {
        return serviceId;
    }

    @Override
    public void makeLocalServiceId(Message msg, String serviceId) {
        msg.setServiceId(makeLocalServiceId(serviceId));
    }

    @Override
    public void makeTargetServiceIdByResourceUuid(Message msg, String serviceId, String resourceUuid) {
        msg.setServiceId(makeLocalServiceId(serviceId));
    }

    @Override
    public void makeServiceIdByManagementNodeId(Message msg, String serviceId, String managementNodeId) {
        msg.setServiceId(makeLocalServiceId(serviceId));
    }

    public void routeApiMessage(APIMessage msg) {
        if (msg.getServiceId() != null) {
            return;
        }
        ApiRoute best = null;
        int bestLen = -1;
        for (ApiRoute r : routes) {
            if (r.matchesType(msg)) {
                msg.setServiceId(r.getServiceId());
                return;
            }
            if (r.prefixLength(msg) > bestLen) {
                best = r;
                bestLen = r.prefixLength(msg);
            }
        }
        if (best != null) {
            msg.setServiceId(best.getServiceId());
        }
    }

    @Override
    public void send(Message msg) {
        deliver(msg);
    }

    @Override
    public void send(NeedReplyMessage msg, CloudBusCallBack callback) {
        waitFor(msg, m -> callback.run((MessageReply) m), MessageReply.class);
        deliver(msg);
    }

    public CompletableFuture<Message> sendApi(APIMessage msg) {
        CompletableFuture<Message> f = new CompletableFuture<>();
        waitFor(msg, f::complete, Message.class);
        deliver(msg);
        return f;
    }

    private void waitFor(NeedReplyMessage msg, Consumer<Message> consumer, Class<?> accepted) {
        waiting.put(msg.getId(), m -> {
            if (accepted.isInstance(m)) {
                consumer.accept(m);
            } else {
                logger.warn(String.format("message[%s] expected a %s but got %s", msg.getClass().getName(), accepted.getSimpleName(), m.getClass().getName()));
            }
        });
        long timeout = msg.getTimeout() != null && msg.getTimeout() > 0 ? msg.getTimeout() : DEFAULT_TIMEOUT_MS;
        timer.schedule(() -> {
            MessageReply r = new MessageReply();
            r.setError(err(SysErrors.TIMEOUT, "message[%s] to service[%s] timed out after %d ms", msg.getClass().getName(), msg.getServiceId(), timeout));
            answer(msg.getId(), r);
        }, timeout, TimeUnit.MILLISECONDS);
    }

    private void answer(String id, Message m) {
        Consumer<Message> c = waiting.remove(id);
        if (c == null) {
            return;
        }
        exec.execute(() -> {
            try {
                c.accept(m);
            } catch (Throwable t) {
                logger.warn(String.format("callback for message[id:%s] threw", id), t);
            } finally {
                Defer.runDeferred();
            }
        });
    }

    private void deliver(Message msg) {
        Service s = msg.getServiceId() == null ? null : services.get(msg.getServiceId());
        exec.execute(() -> {
            try {
                if (s == null) {
                    replyErrorByMessageType(msg, operr("no service[%s] for message[%s]", msg.getServiceId(), msg.getClass().getName()));
                    return;
                }
                s.handleMessage(msg);
            } catch (OperationFailureException e) {
                replyErrorByMessageType(msg, e.getErrorCode());
            } catch (Throwable t) {
                logger.warn(String.format("service[%s] threw on message[%s]", msg.getServiceId(), msg.getClass().getName()), t);
                replyErrorByMessageType(msg, inerr(t.toString()));
            } finally {
                Defer.runDeferred();
            }
        });
    }

    public Message makeApiErrorAnswer(APIMessage msg, ErrorCode error) {
        RestRequest rest = msg.getClass().getAnnotation(RestRequest.class);
        Message answer = null;
        try {
            answer = rest == null ? null : (Message) rest.responseClass().getConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            logger.debug(String.format("cannot make %s: %s", rest.responseClass().getName(), e));
        }
        if (answer == null) {
            answer = msg instanceof APISyncCallMessage ? new APIReply() : new APIEvent();
        }
        if (answer instanceof APIEvent) {
            ((APIEvent) answer).setApiId(msg.getId());
            ((APIEvent) answer).setError(error);
        } else {
            ((MessageReply) answer).setError(error);
        }
        return answer;
    }

    @Override
    public void replyErrorByMessageType(Message msg, ErrorCode error) {
        if (msg instanceof APIMessage) {
            Message answer = makeApiErrorAnswer((APIMessage) msg, error);
            if (answer instanceof APIEvent) {
                publish((APIEvent) answer);
            } else {
                reply(msg, (MessageReply) answer);
            }
        } else if (msg instanceof NeedReplyMessage) {
            MessageReply r = new MessageReply();
            r.setError(error);
            reply(msg, r);
        } else {
            logger.warn(String.format("message[%s] failed: %s", msg.getClass().getName(), error));
        }
    }

    @Override
    public MessageReply call(NeedReplyMessage msg) {
        CompletableFuture<MessageReply> f = new CompletableFuture<>();
        send(msg, new CloudBusCallBack() {
            @Override
            public void run(MessageReply reply) {
                f.complete(reply);
            }
        });
        try {
            return f.get();
        } catch (InterruptedException | ExecutionException e) {
            MessageReply r = new MessageReply();
            r.setError(inerr(e.toString()));
            return r;
        }
    }

    @Override
    public void reply(Message request, MessageReply reply) {
        answer(request.getId(), reply);
    }

    @Override
    public void publish(Event event) {
        if (event instanceof APIEvent && ((APIEvent) event).getApiId() != null) {
            answer(((APIEvent) event).getApiId(), event);
        }
    }

    @Override
    public void dealWithUnknownMessage(Message msg) {
        replyErrorByMessageType(msg, err(SysErrors.OPERATION_ERROR, "unknown message[%s] for service[%s]", msg.getClass().getName(), msg.getServiceId()));
    }
}
