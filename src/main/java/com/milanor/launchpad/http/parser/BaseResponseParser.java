/*
 * Parses a body into the plain status and message envelope.
 */
package com.milanor.launchpad.http.parser;

import com.milanor.launchpad.model.base.BaseResponse;

public class BaseResponseParser extends GsonParser<BaseResponse> {
    public BaseResponseParser() {
        super(BaseResponse.class);
    }
}
