/*
 * Parses a response body into a ClassesDetailsResponse using GsonParser's shared settings and null
 * check.
 */
package com.milanor.launchpad.http.parser;

import com.milanor.launchpad.model.classes.ClassesDetailsResponse;

public class ClassesDetailsParser extends GsonParser<ClassesDetailsResponse> {
    public ClassesDetailsParser() {
        super(ClassesDetailsResponse.class);
    }
}
