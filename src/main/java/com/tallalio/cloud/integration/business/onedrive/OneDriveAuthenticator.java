/*
 * Signs in with the OAuth implicit-token flow. login opens OneDriveLoginActivity on the
 * login.live.com authorize URL; that screen stores the token in default preferences and posts an
 * event; onEvent then reports to the callback saved by login. Signed-in state is only whether that
 * preferences key exists, so logout just removes it.
 */
package com.tallalio.cloud.integration.business.onedrive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.google.common.eventbus.Subscribe;
import com.tallalio.cloud.integration.activity.GoogleDriveLoginActivity;
import com.tallalio.cloud.integration.activity.OneDriveLoginActivity;
import com.tallalio.cloud.integration.business.EventBusManager;
import com.tallalio.cloud.integration.business.base.CloudAuthenticator;
import com.tallalio.cloud.integration.model.callback.AuthenticationCallback;
import com.tallalio.cloud.integration.model.event.OneDriveAuthenticationEvent;

public class OneDriveAuthenticator implements CloudAuthenticator {
    private static final String AUTH_URL = "https://login.live.com/oauth20_authorize.srf?response_type=token"
            + "&scope=onedrive.readwrite&redirect_uri=http%3A%2F%2Flocalhost%2F&client_id=";
    private final Context context;
    private final String clientId;
    private AuthenticationCallback authenticationCallback;

    private OneDriveAuthenticator(Context context, String clientId) {
        this.context = context;
        this.clientId = clientId;
    }

    @Override
    public void login(Activity activity, AuthenticationCallback callback) {
        this.authenticationCallback = callback;
        // Registered for one sign-in only; onEvent unregisters this object when the login screen
        // reports back.
        EventBusManager.getInstance().register(this);
        // Uri.encode escapes the client id so it is safe as the final query value.
        activity.startActivity(new Intent(activity, OneDriveLoginActivity.class)
                .putExtra(GoogleDriveLoginActivity.AUTH_URL_KEY, AUTH_URL + Uri.encode(clientId)));
    }

    @Override
    public void logout() {
        preferences().edit().remove(OneDriveLoginActivity.ACCESS_TOKEN_KEY).apply();
    }

    @Override
    public boolean isLoggedIn() {
        return preferences().contains(OneDriveLoginActivity.ACCESS_TOKEN_KEY);
    }

    @Subscribe
    public void onEvent(OneDriveAuthenticationEvent event) {
        // Unregisters first so events from later sign-ins do not reach this callback.
        EventBusManager.getInstance().unregister(this);
        // The outcome is judged from preferences because the event carries no data. A denied or
        // cancelled page leaves the key absent and reports failure, unless a token from an earlier
        // sign-in is still stored.
        if (isLoggedIn()) {
            authenticationCallback.onAuthSucceeded(preferences().getString(OneDriveLoginActivity.ACCESS_TOKEN_KEY, null));
        } else {
            authenticationCallback.onAuthenticationFailed();
        }
    }

    private SharedPreferences preferences() {
        // The same default preferences the login screen writes the token to.
        return PreferenceManager.getDefaultSharedPreferences(context);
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
