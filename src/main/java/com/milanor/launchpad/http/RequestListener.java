package com.milanor.launchpad.http;

import com.android.volley.Response;

/**
 * Receives the parsed answer of an ApiRequest, or the Volley error that replaced it.
 */
public interface RequestListener<T> extends Response.Listener<T>, Response.ErrorListener {
}
