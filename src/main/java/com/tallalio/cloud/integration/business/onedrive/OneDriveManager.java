/*
 * Exposes a OneDriveAuthenticator as a CloudManager, so the inherited isLoggedIn checks its stored
 * token. Instances come only from Builder, which takes the authenticator up front.
 */
package com.tallalio.cloud.integration.business.onedrive;

import com.tallalio.cloud.integration.business.base.CloudManager;

public class OneDriveManager extends CloudManager {
    private final OneDriveAuthenticator authenticator;

    private OneDriveManager(OneDriveAuthenticator authenticator) {
        this.authenticator = authenticator;
    }

    public OneDriveAuthenticator getAuthenticator() {
        return authenticator;
    }

    public static class Builder {
        private final OneDriveAuthenticator authenticator;

        public Builder(OneDriveAuthenticator authenticator) {
            this.authenticator = authenticator;
        }

        public OneDriveManager build() {
            return new OneDriveManager(authenticator);
        }
    }
}
