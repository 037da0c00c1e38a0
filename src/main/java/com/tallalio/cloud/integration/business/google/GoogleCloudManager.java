/*
 * Exposes a GoogleCloudAuthenticator as a CloudManager, so the base class's isLoggedIn delegates
 * to it. Construction goes only through Builder, which holds the authenticator until build is
 * called.
 */
package com.tallalio.cloud.integration.business.google;

import com.tallalio.cloud.integration.business.base.CloudManager;

public class GoogleCloudManager extends CloudManager {
    private final GoogleCloudAuthenticator authenticator;

    private GoogleCloudManager(GoogleCloudAuthenticator authenticator) {
        this.authenticator = authenticator;
    }

    public GoogleCloudAuthenticator getAuthenticator() {
        return authenticator;
    }

    public static class Builder {
        private final GoogleCloudAuthenticator authenticator;

        public Builder(GoogleCloudAuthenticator authenticator) {
            this.authenticator = authenticator;
        }

        public GoogleCloudManager build() {
            return new GoogleCloudManager(authenticator);
        }
    }
}
