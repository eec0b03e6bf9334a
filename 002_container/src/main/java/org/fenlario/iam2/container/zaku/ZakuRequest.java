/*
 * Holds one HTTP call as a method, a path, a header map and an optional string body. addHeader,
 * setBody and setBodyStructure each return this, so a request can be built in one chained
 * expression.
 */
package org.fenlario.iam2.container.zaku;

import java.util.HashMap;
import java.util.Map;

import org.fenlario.utils.gson.JSONObjectUtil;

public class ZakuRequest {
    public enum HttpMethod {
        GET,
        POST,
        PUT,
        DELETE,
    }

    private HttpMethod method;
    private String path;
    /**
     * Created empty in the constructor, so getHeaders never returns null; adding an existing key
     * replaces its value.
     */
    private Map<String, String> headers;
    private String body;

    public ZakuRequest(HttpMethod method, String path) {
        this.method = method;
        this.path = path;
        this.headers = new HashMap<>();
    }

    public HttpMethod getMethod() {
        return method;
    }

    public String getPath() {
        return path;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }

    public ZakuRequest addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public ZakuRequest setBody(String body) {
        this.body = body;
        return this;
    }

    public ZakuRequest setBodyStructure(Object body) {
        // Serializes the object to JSON and replaces any body set earlier; setBody and
        // setBodyStructure overwrite each other.
        this.body = JSONObjectUtil.toJsonString(body);
        return this;
    }
}
