/*
 * Wraps a DropBoxAuthenticator as a CloudManager, so the inherited isLoggedIn asks it. The private
 * constructor means instances come only from Builder, which takes the authenticator up front.
 */
package com.tallalio.cloud.integration.business.dropbox;

import com.tallalio.cloud.integration.business.base.CloudManager;

public class DropBoxManager extends CloudManager {
    private final DropBoxAuthenticator authenticator;

    private DropBoxManager(DropBoxAuthenticator authenticator) {
        this.authenticator = authenticator;
    }

    public DropBoxAuthenticator getAuthenticator() {
        return authenticator;
    }

    public static class Builder {
        private final DropBoxAuthenticator authenticator;

        public Builder(DropBoxAuthenticator authenticator) {
            this.authenticator = authenticator;
        }

        public DropBoxManager build() {
            return new DropBoxManager(authenticator);
        }
    }
}
