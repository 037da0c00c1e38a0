/*
 * Parses the login answer. When it carries a changePassword message, it throws
 * ChangePasswordError, which ApiRequest delivers to the error listener as it is instead of
 * wrapping it as a ParseError.
 */
package com.milanor.launchpad.http.parser;

import com.milanor.launchpad.http.ChangePasswordError;
import com.milanor.launchpad.model.login.LoginResponse;

public class LoginParser extends GsonParser<LoginResponse> {
    public LoginParser() {
        super(LoginResponse.class);
    }

    @Override
    public LoginResponse parse(String body) throws Exception {
        LoginResponse response = super.parse(body);
        if (response.getChangePassword() != null) {
            throw new ChangePasswordError(response.getChangePassword());
        }
        return response;
    }
}
