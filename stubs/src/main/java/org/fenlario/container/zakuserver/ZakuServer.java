// Stand-in for the host: the container management server, an HTTP server on a loopback port that
// keeps its state in a ZakuStore and accepts only requests signed with one of its access keys.
package org.fenlario.container.zakuserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.fenlario.utils.ak.AccessKeyUtils;

public class ZakuServer {
    /** The client's URL context; signed paths start after it. */
    public static final String CONTEXT = "/ze";
    private static final String API = "/open-api/v1";
    private static final Duration DATE_WINDOW = Duration.ofMinutes(15);

    private final Gson gson = new Gson();
    private final ZakuStore store;
    private final HttpServer server;
    private final ExecutorService actions = Executors.newSingleThreadExecutor(daemon("zaku-action"));
    /** action id -> finished JSON body; absent while running. */
    private final Map<String, String> results = new ConcurrentHashMap<>();
    private final Map<String, Boolean> pending = new ConcurrentHashMap<>();

    private interface Route {
        Object handle(Matcher m, Request r);
    }

    private static class Request {
        String method;
        JsonObject body;
        Map<String, String> query = new HashMap<>();
        String accessKeyId;
    }

    private static class Accepted {
        final String actionId;

        Accepted(String actionId) {
            this.actionId = actionId;
        }
    }

    private final Map<String, Route> routes = new LinkedHashMap<>();

    public ZakuServer(int port, List<String> clusterNames, List<String> images) throws IOException {
        store = new ZakuStore(clusterNames, images);
        route("POST", "/cloud/projects", (m, r) -> store.createProject(str(r, "uuid"), str(r, "name"), str(r, "description")));
        route("PUT", "/cloud/projects", (m, r) -> store.updateProject(str(r, "uuid"), str(r, "name"), str(r, "description")));
        route("POST", "/cloud/projects/users", (m, r) -> {
            store.changeMembers(list(r.body, "usernames"), list(r.body, "projectUuids"), true);
            return null;
        });
        route("DELETE", "/cloud/projects/users", (m, r) -> {
            store.changeMembers(split(r.query.get("usernames")), split(r.query.get("projectUuids")), false);
            return null;
        });
        route("DELETE", "/cloud/projects/([^/]+)", (m, r) -> {
            String uuid = m.group(1);
            store.checkProject(uuid);
            return async(() -> {
                store.deleteProject(uuid);
                return null;
            });
        });
        route("PUT", "/cloud/projects/([^/]+)/clusters/(\\d+)/quota", (m, r) -> store.setQuota(m.group(1), Long.parseLong(m.group(2)),
                r.body == null || !r.body.has("projectQuotas") || r.body.get("projectQuotas").isJsonNull() ? null
                        : gson.fromJson(r.body.get("projectQuotas"), List.class)));
        route("GET", "/cloud/projects/([^/]+)/clusters/(\\d+)/quota", (m, r) -> store.getQuota(m.group(1), Long.parseLong(m.group(2))));
        route("POST", "/cloud/users", (m, r) -> store.createUser(str(r, "name"), str(r, "description")));
        route("PUT", "/cloud/users/([^/]+)/(setadmin|unsetadmin)", (m, r) -> {
            store.setAdmin(m.group(1), m.group(2).equals("setadmin"));
            return null;
        });
        route("GET", "/cloud/clusters", (m, r) -> store.listClusters());
        route("GET", "/cluster/(\\d+)", (m, r) -> store.cluster(Long.parseLong(m.group(1))));
        route("GET", "/cluster/(\\d+)/kubeconfig", (m, r) -> Map.of("kubeConfig", store.cluster(Long.parseLong(m.group(1))).getKubeConfig()));
        route("GET", "/authorized-project", (m, r) -> store.authorizedProjects(r.accessKeyId));
        route("GET", "/project/(\\d+)/repository", (m, r) -> page(store.repositories(Integer.parseInt(m.group(1))), null));
        route("GET", "/project/(\\d+)/repository/(\\d+)/image", (m, r) -> page(store.images(Integer.parseInt(m.group(1)), Long.parseLong(m.group(2))), r));
        route("GET", "/project/(\\d+)/repository/(\\d+)/image/(.+)/tag", (m, r) -> page(store.tags(Integer.parseInt(m.group(1)),
                Long.parseLong(m.group(2)), decode(decode(m.group(3)))), r));

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(CONTEXT, this::serve);
        server.setExecutor(Executors.newCachedThreadPool(daemon("zaku-http")));
    }

    private static java.util.concurrent.ThreadFactory daemon(String name) {
        return r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        };
    }

    private void route(String method, String pathRegex, Route route) {
        routes.put(method + " " + API + pathRegex, route);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
        actions.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public ZakuStore getStore() {
        return store;
    }

    /** Registers an access key pair owned by a server user (e.g. "admin"). */
    public void addAccessKey(String id, String secret, String owner) {
        store.addAccessKey(id, secret, owner);
    }

    private Accepted async(Supplier<Object> work) {
        String id = UUID.randomUUID().toString().replace("-", "");
        pending.put(id, true);
        actions.submit(() -> {
            String body;
            try {
                body = ok(work.get());
            } catch (ZakuStore.ZakuException e) {
                body = error(e);
            }
            results.put(id, body);
            pending.remove(id);
        });
        return new Accepted(id);
    }

    private void serve(HttpExchange ex) throws IOException {
        int status;
        String body;
        try {
            String raw = ex.getRequestURI().getRawPath().substring(CONTEXT.length());
            String query = ex.getRequestURI().getRawQuery();
            Request r = new Request();
            r.method = ex.getRequestMethod();
            r.accessKeyId = authenticate(ex, raw + (query == null ? "" : "?" + query));
            if (query != null) {
                for (String kv : query.split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) {
                        r.query.put(kv.substring(0, i), decode(kv.substring(i + 1)));
                    }
                }
            }
            try (InputStream in = ex.getRequestBody()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                JsonElement json = text.isBlank() ? null : JsonParser.parseString(text);
                r.body = json != null && json.isJsonObject() ? json.getAsJsonObject() : null;
            }

            Matcher result = Pattern.compile(API + "/result/([0-9a-f]+)").matcher(raw);
            if (r.method.equals("GET") && result.matches()) {
                String id = result.group(1);
                if (pending.containsKey(id)) {
                    status = 202;
                    body = "{\"success\":true}";
                } else if (results.containsKey(id)) {
                    status = 200;
                    body = results.remove(id);
                } else {
                    throw ZakuStore.notFound("CLOUD.1008", "action[id:%s] not exist", id);
                }
            } else {
                Object content = dispatch(r, raw);
                if (content instanceof Accepted) {
                    status = 202;
                    body = ok(Map.of("actionId", ((Accepted) content).actionId));
                } else {
                    status = 200;
                    body = ok(content);
                }
            }
        } catch (ZakuStore.ZakuException e) {
            status = e.status;
            body = error(e);
        } catch (RuntimeException e) {
            status = 400;
            body = error(ZakuStore.badRequest("%s", e.toString()));
        }

        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object dispatch(Request r, String path) {
        boolean pathKnown = false;
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            String[] mp = e.getKey().split(" ", 2);
            Matcher m = Pattern.compile(mp[1]).matcher(path);
            if (m.matches()) {
                pathKnown = true;
                if (mp[0].equals(r.method)) {
                    return e.getValue().handle(m, r);
                }
            }
        }
        throw new ZakuStore.ZakuException(pathKnown ? 405 : 404, "CLOUD.1009", "no API for %s %s", r.method, path);
    }

    /** Returns the access key id whose secret reproduces the Authorization header over method, date and path. */
    private String authenticate(HttpExchange ex, String signedPath) {
        String date = ex.getRequestHeaders().getFirst("Date");
        String authorization = ex.getRequestHeaders().getFirst("Authorization");
        if (date == null || authorization == null) {
            throw new ZakuStore.ZakuException(401, "CLOUD.1010", "missing Date or Authorization header");
        }
        ZonedDateTime signedAt;
        try {
            signedAt = ZonedDateTime.parse(date, DateTimeFormatter.RFC_1123_DATE_TIME);
        } catch (RuntimeException e) {
            throw new ZakuStore.ZakuException(401, "CLOUD.1010", "bad Date header[%s]", date);
        }
        if (Duration.between(signedAt, ZonedDateTime.now()).abs().compareTo(DATE_WINDOW) > 0) {
            throw new ZakuStore.ZakuException(401, "CLOUD.1010", "request date[%s] is out of the allowed window", date);
        }
        for (Map.Entry<String, String> key : store.accessKeys().entrySet()) {
            if (authorization.equals(AccessKeyUtils.generateAuthorization(key.getKey(), key.getValue(), ex.getRequestMethod(), date, signedPath))) {
                return key.getKey();
            }
        }
        throw new ZakuStore.ZakuException(401, "CLOUD.1010", "signature does not match any access key");
    }

    private Map<String, Object> page(List<?> all, Request r) {
        int start = 0;
        int limit = all.size();
        if (r != null) {
            start = number(r.query.get("start"), 0);
            limit = number(r.query.get("limit"), all.size());
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", all.subList(Math.min(start, all.size()), Math.min(start + Math.max(limit, 0), all.size())));
        m.put("totalCount", all.size());
        return m;
    }

    /** An absent or non-numeric paging value ("null") takes the default. */
    private static int number(String s, int dflt) {
        return s != null && s.matches("\\d+") ? Integer.parseInt(s) : dflt;
    }

    private static String str(Request r, String name) {
        return r.body != null && r.body.has(name) && !r.body.get(name).isJsonNull() ? r.body.get(name).getAsString() : null;
    }

    private List<String> list(JsonObject body, String name) {
        return body == null || !body.has(name) || body.get(name).isJsonNull() ? null : Arrays.asList(gson.fromJson(body.get(name), String[].class));
    }

    private static List<String> split(String s) {
        return s == null ? null : s.isEmpty() ? List.of() : Arrays.asList(s.split(","));
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private String ok(Object content) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        if (content != null) {
            o.add("content", gson.toJsonTree(content));
        }
        return gson.toJson(o);
    }

    private String error(ZakuStore.ZakuException e) {
        JsonObject err = new JsonObject();
        err.addProperty("code", e.code);
        err.addProperty("description", e.getMessage());
        err.addProperty("details", e.getMessage());
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.add("error", err);
        return gson.toJson(o);
    }
}
