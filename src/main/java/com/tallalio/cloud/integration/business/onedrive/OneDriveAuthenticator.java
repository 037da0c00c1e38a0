package com.tallalio.cloud.integration.business.onedrive;

import android.app.Activity;
import android.content.Context;

import com.tallalio.cloud.integration.business.base.CloudAuthenticator;
import com.tallalio.cloud.integration.model.callback.AuthenticationCallback;

public class OneDriveAuthenticator implements CloudAuthenticator {
    private final Context context;
    private final String clientId;

    private OneDriveAuthenticator(Context context, String clientId) {
        this.context = context;
        this.clientId = clientId;
    }

    @Override
    public void login(Activity activity, AuthenticationCallback callback) {
        callback.onAuthenticationFailed();
    }

    @Override
    public void logout() {
    }

    @Override
    public boolean isLoggedIn() {
        return false;
    }

    public static class Builder {
        private final Context context;
        private final String clientId;

        public Builder(Context context, String clientId) {
            this.context = context;
            this.clientId = clientId;
        }

        public OneDriveAuthenticator build() {
            return new OneDriveAuthenticator(context, clientId);
        }
    }
}
