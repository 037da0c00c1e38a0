package com.milanor.launchpad.http.parser;

/**
 * Turns a response body into the answer an ApiRequest delivers. A thrown VolleyError is delivered
 * as it is; any other exception as a ParseError.
 */
public interface ResponseParser<T> {
    T parse(String body) throws Exception;
}
