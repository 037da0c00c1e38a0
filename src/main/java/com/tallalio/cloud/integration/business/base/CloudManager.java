package com.tallalio.cloud.integration.business.base;

/**
 * A drive the Files section can list.
 */
public abstract class CloudManager {
    public abstract CloudAuthenticator getAuthenticator();

    public boolean isLoggedIn() {
        return getAuthenticator().isLoggedIn();
    }
}
