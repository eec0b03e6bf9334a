/*
 * Sends signed JSON requests to an HTTP service and turns each reply into a ZakuResponse. execute
 * builds an Apache request from a ZakuRequest with createHttpRequest, signs it in addHeaders,
 * sends it on a fresh client, then branches on status code and body. A 202 with polling enabled
 * hands the action id from extractActionId to pollAsyncResult, which calls execute again with
 * polling off until a final status arrives. Other non-empty bodies go through parseResponse, which
 * reads a success/content/error envelope. Any exception inside execute, polling included, is
 * rethrown as a RuntimeException.
 */
package org.fenlario.iam2.container.zaku;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.utils.Utils;
import org.fenlario.utils.ak.AccessKeyUtils;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.utils.logging.CLogger;

import static org.fenlario.core.Platform.operr;

public class ZakuHttpClient {
    protected static final CLogger logger = Utils.getLogger(ZakuHttpClient.class);

    private final String baseUrl;
    private final String accessKeyId;
    private final String accessKeySecret;

    public ZakuHttpClient(String host, int port, String context, String accessKeyId, String accessKeySecret) {
        this.baseUrl = String.format("http://%s:%d/%s", host, port, context);
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
    }

    public <T> ZakuResponse<T> execute(ZakuRequest request, Class<T> returnClass) {
        // Callers of this overload always get 202 replies polled to completion.
        return execute(request, returnClass, true);
    }

    /**
     * Passing false means a 202 is returned as is; pollAsyncResult relies on this so a
     * still-running result is not polled again from inside the poll.
     */
    public <T> ZakuResponse<T> execute(ZakuRequest request, Class<T> returnClass, boolean asyncPolling) {
        // Each call opens and closes its own client, so the outer client and response stay open
        // while polling runs its own nested calls.
        try (CloseableHttpClient httpClient = HttpClients.createDefault()){
            if (logger.isTraceEnabled()) {
                logger.trace(String.format("zaku http request: \n Method: %s\n Request content: %s", request.getMethod(), JSONObjectUtil.toJsonString(request)));
            }

            HttpRequestBase httpRequest = createHttpRequest(request);
            // Headers are added after the request is built; the signature uses the ZakuRequest
            // path, not the full URL.
            addHeaders(httpRequest, request);

            if (logger.isTraceEnabled()) {
                // log only the request line, the headers carry the authorization signature
                logger.trace(String.format("zaku http request: \n Method: %s\n Request content: %s", httpRequest.getMethod(), httpRequest.getRequestLine()));
            }

            try (CloseableHttpResponse response = httpClient.execute(httpRequest)) {
                HttpEntity entity = response.getEntity();
                // The body is read fully into a string; it is null when the response carries no
                // entity.
                String responseEntityString = entity != null ? EntityUtils.toString(entity) : null;

                if (logger.isTraceEnabled()) {
                    logger.trace(String.format("zaku http response: \n status code: %d \n response entity: %s", response.getStatusLine().getStatusCode(), responseEntityString));
                }

                int statusCode = response.getStatusLine().getStatusCode();
                ZakuResponse<T> zakuResponse;
                if (statusCode == 202 && asyncPolling) {
                    // 202 code represents async operation, we need to poll for the result
                    String actionId = extractActionId(responseEntityString);
                    if (actionId != null) {
                        return pollAsyncResult(actionId, returnClass);
                    } else {
                        zakuResponse = new ZakuResponse<>();
                        // This error response falls through to the common tail below, which gives
                        // it status 202.
                        zakuResponse.setError(operr("Failed to extract action ID from response"));
                    }
                } else if (responseEntityString != null && !StringUtils.isEmpty(responseEntityString)) {
                    // A 202 reaches here only with polling off, such as a poll of an unfinished
                    // action; the empty response with status 202 tells pollAsyncResult to keep
                    // waiting.
                    if (statusCode == 202) {
                        zakuResponse =  new ZakuResponse<T>();
                        zakuResponse.setStatusCode(statusCode);
                        return zakuResponse;
                    }

                    zakuResponse = parseResponse(responseEntityString, returnClass);
                } else {
                    // With no body, only the status is recorded; success is set false for any code
                    // from 400 to 599 and left untouched otherwise.
                    zakuResponse = new ZakuResponse<>();
                    zakuResponse.setStatusCode(statusCode);
                    if ((statusCode >= 400 && statusCode < 500) || (statusCode >= 500 && statusCode < 600)) {
                        zakuResponse.setSuccess(false);
                    }

                    return zakuResponse;
                }

                // The polling path returns the poll's own result above, so its status code is kept.
                zakuResponse.setStatusCode(statusCode);
                // A 4xx or 5xx status forces success to false even if the parsed body claimed
                // success.
                if ((statusCode >= 400 && statusCode < 500) || (statusCode >= 500 && statusCode < 600)) {
                    zakuResponse.setSuccess(false);
                }

                return zakuResponse;
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // Method to poll for async operation result
    private <T> ZakuResponse<T> pollAsyncResult(String actionId, Class<T> returnClass) throws Exception {
        // 30 attempts at 2 s intervals give up to 60 s of sleeping, plus the time of the requests
        // themselves.
        final int MAX_POLL_ATTEMPTS = 30;
        final long POLL_INTERVAL_MS = 2000; // 2 seconds
        ZakuResponse<T> result = new ZakuResponse<>();
        
        for (int attempt = 0; attempt < MAX_POLL_ATTEMPTS; attempt++) {
            ZakuRequest pollRequest = new ZakuRequest(
                ZakuRequest.HttpMethod.GET, 
                "/open-api/v1/result/" + actionId
            );
            
            ZakuResponse<T> pollResponse = execute(pollRequest, returnClass, false);
            if (logger.isTraceEnabled()) {
                logger.trace(String.format("poll result response %s", JSONObjectUtil.toJsonString(pollResponse)));
            }

            // Stop polling on a 200 or 503 status code
            if (pollResponse.getStatusCode() == 200 || pollResponse.getStatusCode() == 503) {
                // Polling stops on 200 or 503 and returns that response unchanged; any other
                // status, such as 202 or 404, leads to another attempt after the sleep.
                return pollResponse;
            }
            
            // Wait before next polling attempt
            Thread.sleep(POLL_INTERVAL_MS);
        }
        
        // The reported time is 30 * (2000 / 1000) = 60 seconds; this result carries no status
        // code.
        result.setError(operr("Async operation timed out after %d seconds", 
            MAX_POLL_ATTEMPTS * (POLL_INTERVAL_MS / 1000)));
        return result;
    }

    // Parse JSON response into ZakuResponse
    private <T> ZakuResponse<T> parseResponse(String responseBody, Class<T> returnClass) {
        ZakuResponse<T> result = new ZakuResponse<>();
        try {
            // The body must be a JSON object with a boolean "success"; a non-object body or a
            // missing field throws and is caught below.
            JsonObject jsonObject = JsonParser.parseString(responseBody).getAsJsonObject();
            boolean success = jsonObject.get("success").getAsBoolean();
            result.setSuccess(success);

            if (result.isSuccess()) {
                if (jsonObject.has("content")) {
                    // The "content" element is converted to the requested class, which can be an
                    // array type such as ZakuQuota[].
                    T content = JSONObjectUtil.toObject(jsonObject.get("content"), returnClass);
                    result.setContent(content);
                }
            } else {
                // A failed envelope without an "error" element leaves the error unset.
                if (jsonObject.has("error")) {
                    if(logger.isTraceEnabled()) {
                        logger.debug("parse error start");
                    }
                    ErrorCode error = JSONObjectUtil.toObject(jsonObject.get("error"), ErrorCode.class);
                    result.setError(error);
                    if(logger.isTraceEnabled()) {
                        logger.debug("parse error end");
                    }
                }
            }
        } catch (Exception e) {
            logger.error("Error parsing response", e);
            // Parse failures become an error response with success false; execute still stamps the
            // HTTP status code onto it.
            result.setError(operr("Failed to parse response: %s", e.getMessage()));
            result.setSuccess(false);
        }
        return result;
    }

    // Helper to extract action ID from 202 response
    private String extractActionId(String responseBody) {
        try {
            // Returns null if the body is not JSON, "content" is missing or not an object, or it
            // lacks "actionId"; execute then reports an extraction error.
            JsonObject jsonObject = JsonParser.parseString(responseBody).getAsJsonObject();
            if (jsonObject.has("content") && jsonObject.getAsJsonObject("content").has("actionId")) {
                return jsonObject.getAsJsonObject("content").get("actionId").getAsString();
            }
        } catch (Exception e) {
            logger.error("Error extracting action ID", e);
        }
        return null;
    }

    private HttpRequestBase createHttpRequest(ZakuRequest request) throws Exception {
        String url = baseUrl + request.getPath();
        switch (request.getMethod()) {
            case GET:
                return new HttpGet(url);
            case POST:
                HttpPost post = new HttpPost(url);
                // A body is attached only for POST and PUT; GET and DELETE send none even if the
                // request holds one.
                if (request.getBody() != null) {
                    post.setEntity(new StringEntity(request.getBody(), ContentType.APPLICATION_JSON));
                }
                return post;
            case PUT:
                HttpPut put = new HttpPut(url);
                if (request.getBody() != null) {
                    put.setEntity(new StringEntity(request.getBody(), ContentType.APPLICATION_JSON));
                }
                return put;
            case DELETE:
                return new HttpDelete(url);
            default:
                // Any other method fails here, and execute wraps the exception in a
                // RuntimeException.
                throw new IllegalArgumentException("Unsupported HTTP method: " + request.getMethod());
        }
    }

    private void addHeaders(HttpRequestBase httpRequest, ZakuRequest request) throws Exception {
        // The date is generated once so the Date header and the signed value are identical.
        String date = AccessKeyUtils.generateDate();
        // The signature is computed from the key pair, method name, date and request path,
        // including any query string in that path; the body is not passed in.
        String authorization = AccessKeyUtils.generateAuthorization(
                accessKeyId, accessKeySecret, request.getMethod().name(), date, request.getPath());

        // Add authentication and content headers
        httpRequest.setHeader("Date", date);
        httpRequest.setHeader("Authorization", authorization);
        // JSON content type and accept headers are set on every request, including GET and DELETE.
        httpRequest.setHeader("Content-Type", "application/json");
        httpRequest.setHeader("accept", "application/json");

        // Add any custom headers
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            // Custom headers are applied last with setHeader, so a custom header with the same
            // name replaces the default one, Date and Authorization included.
            httpRequest.setHeader(header.getKey(), header.getValue());
        }
    }
}
