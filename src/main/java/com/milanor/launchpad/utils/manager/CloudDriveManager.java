package com.milanor.launchpad.utils.manager;

import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.tallalio.cloud.integration.business.base.CloudAuthenticator;
import com.tallalio.cloud.integration.business.base.CloudManager;

/**
 * The launchpad's own drives ("cloud" and "mapped"), reached with the user's token.
 */
public class CloudDriveManager extends CloudManager {
    private final String token;

    public CloudDriveManager(RequestQueue requestQueue, DownloadManager downloadManager, String token, String type) {
        this.token = token;
    }

    /**
     * Signed in with the app's own login; nothing to sign in here.
     */
    @Override
    public CloudAuthenticator getAuthenticator() {
        return null;
    }

    @Override
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(token);
    }
}
