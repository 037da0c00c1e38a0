/*
 * Parses a response body into an AppsResponse using GsonParser's shared settings.
 */
package com.milanor.launchpad.http.parser;

import com.milanor.launchpad.model.apps.AppsResponse;

public class AppsParser extends GsonParser<AppsResponse> {
    public AppsParser() {
        super(AppsResponse.class);
    }
}
