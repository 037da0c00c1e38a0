package com.tallalio.cloud.integration.model.event;

import com.google.api.client.auth.oauth2.AuthorizationCodeResponseUrl;

/**
 * Holds the parsed OAuth redirect URL of a Google authorization, from which a receiver reads the
 * authorization code or error.
 */
public class GoogleAuthorizationEvent {
    private final AuthorizationCodeResponseUrl authorizationCodeResponseUrl;

    public GoogleAuthorizationEvent(AuthorizationCodeResponseUrl authorizationCodeResponseUrl) {
        this.authorizationCodeResponseUrl = authorizationCodeResponseUrl;
    }

    public AuthorizationCodeResponseUrl getAuthorizationCodeResponseUrl() {
        return authorizationCodeResponseUrl;
    }
}
