/*
 * Maps a JSON body onto the class given at construction, using one shared Gson and a date pattern
 * with no time zone.
 */
package com.milanor.launchpad.http.parser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonParser<T> implements ResponseParser<T> {
    public static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();

    private final Class<T> type;

    public GsonParser(Class<T> type) {
        this.type = type;
    }

    @Override
    public T parse(String body) throws Exception {
        T result = GSON.fromJson(body, type);
        // Gson returns null for a JSON null body, and ApiRequest turns the exception thrown here
        // into a ParseError.
        if (result == null) {
            throw new IllegalArgumentException("Empty response");
        }
        return result;
    }
}
