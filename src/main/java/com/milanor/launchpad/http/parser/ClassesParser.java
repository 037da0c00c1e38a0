/*
 * Parses a response body into a ClassesResponse with GsonParser's shared Gson.
 */
package com.milanor.launchpad.http.parser;

import com.milanor.launchpad.model.classes.ClassesResponse;

public class ClassesParser extends GsonParser<ClassesResponse> {
    public ClassesParser() {
        super(ClassesResponse.class);
    }
}
