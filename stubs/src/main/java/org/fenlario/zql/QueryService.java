// Stand-in for the host: the query service: answers @AutoQuery API messages from the database ("field=value"
// conditions on the inventory's entity) with the restrictions the ZQL extensions add.
package org.fenlario.zql;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SQL;
import org.fenlario.header.AbstractService;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.message.Message;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.search.Inventory;
import org.fenlario.header.zql.ASTNode;
import org.fenlario.header.zql.MarshalZQLASTTreeExtensionPoint;
import org.fenlario.header.zql.RestrictByExprExtensionPoint;
import org.fenlario.header.zql.ZQLCustomizeContextExtensionPoint;
import org.fenlario.header.zql.ZQLExtensionContext;
import org.springframework.beans.factory.annotation.Autowired;

import static org.fenlario.core.Platform.argerr;
import static org.fenlario.core.Platform.inerr;

public class QueryService extends AbstractService {
    public static final String SERVICE_ID = "query";

    @Autowired
    private CloudBus bus;
    @Autowired
    private PluginRegistry pluginRgty;
    @Autowired
    private DatabaseFacade dbf;

    @Override
    public String getId() {
        return SERVICE_ID;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof APIQueryMessage && msg.getClass().isAnnotationPresent(AutoQuery.class)) {
            handle((APIQueryMessage) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handle(APIQueryMessage msg) {
        AutoQuery aq = msg.getClass().getAnnotation(AutoQuery.class);
        APIQueryReply reply;
        try {
            reply = (APIQueryReply) aq.replyClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ZQLContext.set(msg.getSession(), aq.inventoryClass().getName());
        List<Runnable> afters = new ArrayList<>();
        try {
            ASTNode.Query node = new ASTNode.Query();
            for (ZQLCustomizeContextExtensionPoint ext : pluginRgty.getExtensionList(ZQLCustomizeContextExtensionPoint.class)) {
                Runnable r = ext.zqlCustomizeContext(node);
                if (r != null) {
                    afters.add(r);
                }
            }
            pluginRgty.getExtensionList(MarshalZQLASTTreeExtensionPoint.class).forEach(ext -> ext.marshalZQLASTTree(node));
            query(msg, aq, node, reply);
        } catch (OperationFailureException e) {
            reply.setError(e.getErrorCode());
        } catch (RuntimeException e) {
            reply.setError(inerr("query failed: %s", e.toString()));
        } finally {
            afters.forEach(Runnable::run);
            ZQLContext.clean();
        }
        bus.reply(msg, reply);
    }

    private void query(APIQueryMessage msg, AutoQuery aq, ASTNode.Query node, APIQueryReply reply) {
        Class<?> invClass = aq.inventoryClass();
        Class<?> voClass = invClass.getAnnotation(Inventory.class).mappingVOClass();
        String alias = invClass.getSimpleName();
        List<String> where = new ArrayList<>();
        List<Object> params = new ArrayList<>();
        for (String cond : msg.getConditions() == null ? new ArrayList<String>() : msg.getConditions()) {
            int i = cond.indexOf('=');
            String field = i < 0 ? "" : cond.substring(0, i).trim();
            if (!field.matches("\\w+")) {
                throw new OperationFailureException(argerr("invalid query condition[%s], use field=value", cond));
            }
            params.add(toFieldType(voClass, field, cond.substring(i + 1).trim()));
            where.add(String.format("%s.%s = :p%d", alias, field, params.size() - 1));
        }
        ZQLExtensionContext ctx = new ZQLExtensionContext();
        for (ASTNode.RestrictExpr expr : node.getRestrictExprs()) {
            for (RestrictByExprExtensionPoint ext : pluginRgty.getExtensionList(RestrictByExprExtensionPoint.class)) {
                try {
                    String s = ext.restrictByExpr(ctx, expr);
                    if (s != null) {
                        where.add("(" + s + ")");
                        break;
                    }
                } catch (RestrictByExprExtensionPoint.SkipThisRestrictExprException e) {
                    break;
                }
            }
        }
        String from = String.format(" from %s %s%s", voClass.getSimpleName(), alias, where.isEmpty() ? "" : " where " + String.join(" and ", where));
        dbf.inTx(() -> {
            if (msg.isCount() || msg.isReplyWithCount()) {
                reply.setTotal(bind(SQL.New("select count(" + alias + ")" + from, Long.class), params).find());
            }
            if (!msg.isCount()) {
                List<?> vos = bind(SQL.New("select " + alias + from, voClass), params).limit(msg.getLimit()).offset(msg.getStart()).list();
                setInventories(reply, vos.stream().map(vo -> toInventory(invClass, vo)).collect(Collectors.toList()));
            }
            return null;
        });
    }

    private static <T> SQL<T> bind(SQL<T> sql, List<Object> params) {
        for (int i = 0; i < params.size(); i++) {
            sql.param("p" + i, params.get(i));
        }
        return sql;
    }

    private Object toFieldType(Class<?> voClass, String field, String value) {
        Class<?> t;
        try {
            t = dbf.getEntityManager().getMetamodel().entity(voClass).getAttribute(field).getJavaType();
        } catch (IllegalArgumentException e) {
            throw new OperationFailureException(argerr("no field[%s] to query on %s", field, voClass.getSimpleName()));
        }
        if (t.isEnum()) {
            return Enum.valueOf((Class<? extends Enum>) t, value);
        } else if (t == Long.class || t == long.class) {
            return Long.valueOf(value);
        } else if (t == Integer.class || t == int.class) {
            return Integer.valueOf(value);
        } else if (t == Boolean.class || t == boolean.class) {
            return Boolean.valueOf(value);
        }
        return value;
    }

    private static Object toInventory(Class<?> invClass, Object vo) {
        try {
            for (Method m : invClass.getMethods()) {
                if (m.getName().equals("valueOf") && m.getParameterCount() == 1 && m.getParameterTypes()[0].isInstance(vo)
                        && invClass.isAssignableFrom(m.getReturnType())) {
                    return m.invoke(null, vo);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no valueOf(" + vo.getClass().getSimpleName() + ") in " + invClass.getName());
    }

    private static void setInventories(APIQueryReply reply, List<Object> inventories) {
        try {
            reply.getClass().getMethod("setInventories", List.class).invoke(reply, inventories);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no setInventories(List) in " + reply.getClass().getName(), e);
        }
    }
}
