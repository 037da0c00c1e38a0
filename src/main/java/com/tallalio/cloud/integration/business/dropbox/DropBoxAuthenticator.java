/*
 * Holds a Dropbox API client built from an OAuth2 token and keeps that token in the default shared
 * preferences so later instances can reuse it. Instances come from Builder, and a token passed
 * there replaces the stored one. login registers the instance on the event bus and starts
 * DropBoxLoginActivity with the Dropbox SDK's auth intent. A later DropBoxAuthenticationEvent
 * unregisters it, reads the token from the SDK, builds the client, saves the token and reports to
 * the callback. Being logged in means only that a client exists.
 */
package com.tallalio.cloud.integration.business.dropbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.android.Auth;
import com.dropbox.core.android.AuthActivity;
import com.dropbox.core.http.OkHttp3Requestor;
import com.dropbox.core.v2.DbxClientV2;
import com.google.common.eventbus.Subscribe;
import com.tallalio.cloud.integration.activity.DropBoxLoginActivity;
import com.tallalio.cloud.integration.business.EventBusManager;
import com.tallalio.cloud.integration.business.base.CloudAuthenticator;
import com.tallalio.cloud.integration.model.callback.AuthenticationCallback;
import com.tallalio.cloud.integration.model.event.DropBoxAuthenticationEvent;

public class DropBoxAuthenticator implements CloudAuthenticator {

    private static final String ACCESS_TOKEN_KEY = "dropbox_access_token";
    private Context context;
    private String appKey;
    private String appIdentifier;
    private DbxClientV2 client;
    private AuthenticationCallback authenticationCallback;

    public static class Builder {
        private Context context;
        private String appKey;
        private String appIdentifier;
        private String accessToken;

        public Builder(Context context, String appKey, String appIdentifier) {
            this.context = context;
            this.appKey = appKey;
            this.appIdentifier = appIdentifier;
        }

        public Builder setAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public DropBoxAuthenticator build() {
            return new DropBoxAuthenticator(context, appKey, appIdentifier, accessToken);
        }
    }

    private DropBoxAuthenticator(Context context, String appKey, String appIdentifier, String accessToken) {
        this.context = context;
        this.appKey = appKey;
        this.appIdentifier = appIdentifier;
        // A null or empty token falls back to the stored one; a non-empty token overwrites what is
        // stored.
        if (TextUtils.isEmpty(accessToken)) {
            accessToken = PreferenceManager.getDefaultSharedPreferences(context).getString(ACCESS_TOKEN_KEY, null);
        } else {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(ACCESS_TOKEN_KEY, accessToken).apply();
        }

        // With no token from either source the client stays null, so isLoggedIn is false until
        // login succeeds.
        if (!TextUtils.isEmpty(accessToken)) {
            init(accessToken);
        }
    }

    @Override
    public void login(Activity activity, AuthenticationCallback callback) {
        this.authenticationCallback = callback;
        // Registering before the login screen starts ensures the completion event is not missed.
        EventBusManager.getInstance().register(this);
        Intent intent = AuthActivity.makeIntent(context, appKey, "www.dropbox.com", "1");
        // setClass keeps the extras the SDK put in the intent but sends it to DropBoxLoginActivity
        // instead of the SDK's AuthActivity.
        intent.setClass(context, DropBoxLoginActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void logout() {
        // Only the local token and client are cleared; the callback from the last login is kept.
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(ACCESS_TOKEN_KEY).apply();
        this.client = null;
    }

    @Override
    public boolean isLoggedIn() {
        return client != null;
    }

    @Subscribe
    public void onEvent(DropBoxAuthenticationEvent event) {
        // Unregistering first means each login handles one event; later events are ignored until
        // login runs again.
        EventBusManager.getInstance().unregister(this);

        String token = Auth.getOAuth2Token();
        // An empty or null token from the SDK reports failure; a non-empty one is applied to the
        // client, saved and passed to the callback.
        if (!TextUtils.isEmpty(token)) {
            init(token);
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(ACCESS_TOKEN_KEY, token).apply();
            if (authenticationCallback != null) {
                authenticationCallback.onAuthSucceeded(token);
            }
        } else if (authenticationCallback != null) {
            authenticationCallback.onAuthenticationFailed();
        }
    }

    /**
     * Package-private, so classes in this package can reach the client; it is null while logged
     * out.
     */
    DbxClientV2 getClient() {
        return client;
    }

    private void init(String token) {
        // appIdentifier is the client identifier, and OkHttp3 does the HTTP work; any earlier
        // client is replaced.
        DbxRequestConfig requestConfig = DbxRequestConfig.newBuilder(appIdentifier).withHttpRequestor(
                OkHttp3Requestor.INSTANCE).build();
        this.client = new DbxClientV2(requestConfig, token);
    }
}
