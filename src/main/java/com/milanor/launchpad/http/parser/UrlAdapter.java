/*
 * Reads and writes a string field, passing JSON null through as Java null in both directions.
 */
package com.milanor.launchpad.http.parser;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads AppModel.url: a string, or null for apps that have none.
 */
public class UrlAdapter extends TypeAdapter<String> {
    @Override
    public void write(JsonWriter out, String value) throws IOException {
        out.value(value);
    }

    @Override
    public String read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // nextString also accepts a number token and returns its text; an object, array or boolean
        // throws an IllegalStateException.
        return in.nextString();
    }
}
