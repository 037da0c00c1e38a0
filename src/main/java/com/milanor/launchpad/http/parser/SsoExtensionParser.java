/*
 * Parses a response body into an SsoExtension with the shared Gson.
 */
package com.milanor.launchpad.http.parser;

import com.milanor.launchpad.model.ssoapps.SsoExtension;

public class SsoExtensionParser extends GsonParser<SsoExtension> {
    public SsoExtensionParser() {
        super(SsoExtension.class);
    }
}
