/*
 * Builds a Volley request step by step. The constructor fixes the method, URL, listener and
 * parser, and chained with-methods add the token header, form fields or a raw JSON body before the
 * request is queued. Volley then reads headers and body through the overrides, parses the answer
 * on its worker thread and delivers it to the listener.
 */
package com.milanor.launchpad.http.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.milanor.launchpad.http.RequestListener;
import com.milanor.launchpad.http.parser.ResponseParser;
import com.milanor.launchpad.model.UserManager;
import com.milanor.launchpad.model.domain.User;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * A backend call: form fields or a JSON body, the stored user's token when asked, and the parser
 * that turns the body into the listener's answer. Without listener and parser the answer is dropped.
 */
public class ApiRequest<T> extends Request<T> {
    /**
     * Set by ApplicationModule when the user manager is created; null before that.
     */
    private static UserManager userManager;

    private final RequestListener<T> listener;
    private final ResponseParser<T> parser;
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, String> headers = new HashMap<>();
    private String json;

    public ApiRequest(int method, String url, RequestListener<T> listener, ResponseParser<T> parser) {
        // The listener doubles as Volley's error listener, so failures reach the same object.
        super(method, url, listener);
        this.listener = listener;
        this.parser = parser;
        setShouldCache(false);
    }

    public ApiRequest(int method, String url) {
        this(method, url, null, null);
    }

    public static void setUserManager(UserManager userManager) {
        ApiRequest.userManager = userManager;
    }

    public ApiRequest<T> withAuth() {
        // The token is copied into the header now, so this request does not see a user saved
        // later.
        User user = userManager != null ? userManager.getUser() : null;
        if (user != null) {
            headers.put("Authorization", "Bearer " + user.getGWSToken());
        }
        return this;
    }

    public ApiRequest<T> withParam(String name, String value) {
        params.put(name, value);
        return this;
    }

    public ApiRequest<T> withJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    public String getBodyContentType() {
        // With no JSON set, Volley's form encoding of getParams applies.
        return json != null ? "application/json; charset=utf-8" : super.getBodyContentType();
    }

    @Override
    public byte[] getBody() throws com.android.volley.AuthFailureError {
        return json != null ? json.getBytes(Charset.forName("UTF-8")) : super.getBody();
    }

    @Override
    public Response<T> parseNetworkResponse(NetworkResponse response) {
        // Requests built without a parser succeed with a null answer and no cache entry.
        if (parser == null) {
            return Response.success(null, null);
        }
        try {
            // The charset comes from the Content-Type header and defaults to UTF-8.
            String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(parser.parse(body), HttpHeaderParser.parseCacheHeaders(response));
        } catch (VolleyError error) {
            return Response.error(error);
        } catch (Exception exception) {
            return Response.error(new ParseError(exception));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
