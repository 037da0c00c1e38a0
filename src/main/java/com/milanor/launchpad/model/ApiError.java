/*
 * Turns a Volley request failure into an error object with a label and a code. It prefers the
 * exception's localized message, then a response body parsed as JSON by Gson, then the raw body
 * text. from returns null when the error is null or offers neither a message nor a response.
 */
package com.milanor.launchpad.model;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ApiError {
    @SerializedName("message")
    private String errorLabel;

    private int code;

    public static ApiError from(VolleyError error) {
        ApiError response = null;
        // A non-empty message wins even when a body is present, and code stays 0 in that case.
        if(error != null && !TextUtils.isEmpty(error.getLocalizedMessage())) {
            response = new ApiError();
            response.setErrorLabel(error.getLocalizedMessage());
        } else if(error != null && error.networkResponse != null) {
            String payloadResponse = null;
            try {
                payloadResponse = new String(
                        error.networkResponse.data,
                        HttpHeaderParser.parseCharset(error.networkResponse.headers));
                Gson gson = new Gson();
                // The keys "message" and "code" fill the two fields; the HTTP status is not copied
                // on this path.
                response = gson.fromJson(payloadResponse, ApiError.class);
            } catch (Exception e) {
                e.printStackTrace();
                // On a decode or parse failure, the raw text and the HTTP status are used instead.
                // An empty body leaves the result null.
                if (!TextUtils.isEmpty(payloadResponse)) {
                    response = new ApiError();
                    response.setErrorLabel(payloadResponse);
                    response.setCode(error.networkResponse.statusCode);
                }
            }
        }
        return response;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrorLabel() {
        return errorLabel;
    }

    private void setErrorLabel(String errorLabel) {
        this.errorLabel = errorLabel;
    }
}
