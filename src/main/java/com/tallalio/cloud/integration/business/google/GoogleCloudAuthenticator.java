/*
 * Manages Google OAuth2 credentials for the Drive and profile scopes, building an authorization
 * code flow from client secrets read from a raw JSON resource. The constructor restores a
 * credential from shared preferences, else from a refresh and access token pair, else by
 * exchanging an authorization code in the background. Interactive login builds the authorization
 * URL off the main thread and opens the login activity with it. It then waits on the event bus for
 * a GoogleAuthorizationEvent; the code that event carries is exchanged by AccessTokenTask, and the
 * credential is stored and reported. The credential field is the only logged-in state, and
 * storeCredential keeps it and the preferences in step.
 */
package com.tallalio.cloud.integration.business.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.annotation.RawRes;
import android.text.TextUtils;
import android.util.Pair;

import com.google.api.client.auth.oauth2.AuthorizationCodeResponseUrl;
import com.google.api.client.auth.oauth2.Credential;
import com.google.api.client.googleapis.auth.oauth2.GoogleAuthorizationCodeFlow;
import com.google.api.client.googleapis.auth.oauth2.GoogleAuthorizationCodeRequestUrl;
import com.google.api.client.googleapis.auth.oauth2.GoogleClientSecrets;
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.api.client.googleapis.auth.oauth2.GoogleTokenResponse;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.apache.ApacheHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.common.eventbus.Subscribe;
import com.tallalio.cloud.integration.activity.GoogleDriveLoginActivity;
import com.tallalio.cloud.integration.business.EventBusManager;
import com.tallalio.cloud.integration.business.base.CloudAuthenticator;
import com.tallalio.cloud.integration.model.callback.AuthenticationCallback;
import com.tallalio.cloud.integration.model.constants.Constants;
import com.tallalio.cloud.integration.model.event.GoogleAuthorizationEvent;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class GoogleCloudAuthenticator implements CloudAuthenticator {

    private static final String ACCESS_TOKEN_KEY = "google_access_token";
    private static final String REFRESH_TOKEN_KEY = "google_refresh_token";
    static final JsonFactory JSON_FACTORY = JacksonFactory.getDefaultInstance();
    /**
     * The flow and every credential built here share this transport and JSON factory.
     */
    static HttpTransport HTTP_TRANSPORT = new ApacheHttpTransport();

    /**
     * Filled once by the static block and passed to the flow as the requested scopes.
     */
    private static List<String> SCOPES = new ArrayList<>();
    private static final String APPROVAL_PROMPT = "auto";
    private static final String PROFILE = "profile";
    
    static {
        SCOPES.add("https://www.googleapis.com/auth/drive");
        SCOPES.add(PROFILE);
    }

    private Context context;
    private Credential credential;
    private GoogleAuthorizationCodeFlow flow;
    private AuthenticationCallback authenticationCallback;
    /**
     * Default login screen; Builder.setLoginActivity replaces it after construction.
     */
    private Class<?> loginActivity = GoogleDriveLoginActivity.class;

    public static class Builder {
        private Context context;
        private int clientJsonId;
        private String authorizationCode;
        private String refreshToken;
        private String accessToken;
        private Class<?> loginActivity = GoogleDriveLoginActivity.class;

        public Builder(Context context, @RawRes int clientJsonId) {
            this.context = context;
            this.clientJsonId = clientJsonId;
        }

        public Builder setAuthorizationCode(String code) {
            this.authorizationCode = code;
            return this;
        }

        public Builder setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
            return this;
        }

        public Builder setAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        /**
         * The chosen activity gets the authorization URL in the AUTH_URL_KEY extra, and login
         * completes only once a GoogleAuthorizationEvent is posted.
         */
        public <T extends Activity> Builder setLoginActivity(Class<T> loginActivityClass) {
            this.loginActivity = loginActivityClass;
            return this;
        }

        public GoogleCloudAuthenticator build() {
            GoogleCloudAuthenticator authenticator = new GoogleCloudAuthenticator(context, clientJsonId, authorizationCode, refreshToken,
                    accessToken);

            // Set after construction, so a code exchange started by the constructor does not use
            // it.
            authenticator.setLoginActivity(loginActivity);
            return authenticator;
        }
    }

    private GoogleCloudAuthenticator(Context context, @RawRes int clientJsonId, String authorizationCode, String refreshToken,
                                     String accessToken) {
        this.context = context;
        // An IOException while reading the secrets is only printed, leaving flow and credential
        // null and isLoggedIn false.
        try {
            GoogleClientSecrets clientSecrets = GoogleClientSecrets.load(JSON_FACTORY,
                    new InputStreamReader(context.getResources().openRawResource(clientJsonId)));
            this.flow = new GoogleAuthorizationCodeFlow.Builder(HTTP_TRANSPORT, JSON_FACTORY, clientSecrets, SCOPES).setApprovalPrompt(
                    APPROVAL_PROMPT).build();

            this.credential = getStoredCredentials(clientSecrets);
            // Stored tokens win over Builder input, and a Builder token pair counts only if both
            // values are non-empty. For example, with both tokens stored, new tokens passed to
            // Builder are ignored. The authorization code is used only when no token pair is
            // available.
            if (this.credential == null) {
                if (!TextUtils.isEmpty(refreshToken) && !TextUtils.isEmpty(accessToken)) {
                    this.credential = createCredential(clientSecrets, refreshToken, accessToken);
                    storeCredential(credential);
                } else if (!TextUtils.isEmpty(authorizationCode)) {
                    // The exchange runs asynchronously, and no callback is set yet, so success is
                    // only stored, not reported.
                    authenticate(authorizationCode);
                }
            }
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void login(Activity activity, AuthenticationCallback callback) {
        this.authenticationCallback = callback;
        EventBusManager.getInstance().register(this);
        // The calling activity serves as the context that starts the login activity once the URL
        // is ready.
        new AuthenticationUrlTask(activity, flow, loginActivity, callback).execute();
    }

    @Override
    public void logout() {
        // Removes both tokens and drops the credential; the flow is kept for the next login.
        PreferenceManager.getDefaultSharedPreferences(this.context).edit().remove(REFRESH_TOKEN_KEY).remove(ACCESS_TOKEN_KEY).apply();
        this.credential = null;
    }

    @Override
    public boolean isLoggedIn() {
        return credential != null;
    }

    @Subscribe
    public void onEvent(GoogleAuthorizationEvent event) {
        // Unregistering first limits each login to one handled event.
        EventBusManager.getInstance().unregister(this);
        AuthorizationCodeResponseUrl responseUrl = event.getAuthorizationCodeResponseUrl();
        // An error redirect, such as the access_denied one sent on back press, has no code and
        // reports failure.
        if (!TextUtils.isEmpty(responseUrl.getCode())) {
            authenticate(responseUrl.getCode());
        } else if (authenticationCallback != null) {
            authenticationCallback.onAuthenticationFailed();
        }
    }

    private void setLoginActivity(Class<?> loginActivity) {
        this.loginActivity = loginActivity;
    }

    Credential getCredential() {
        return credential;
    }

    /**
     * Both callback paths run on the main thread from onPostExecute. On success the credential is
     * stored before the id token, access token and refresh token are reported.
     */
    private void authenticate(final String authCode) {
        new AccessTokenTask(flow, authCode, new GoogleAuthenticationCallback() {
            @Override
            public void onAuthenticationFailed() {
                if (authenticationCallback != null) {
                    authenticationCallback.onAuthenticationFailed();
                }
            }

            @Override
            public void onAuthSucceeded(String idToken, Credential credential) {
                storeCredential(credential);
                if (authenticationCallback != null) {
                    authenticationCallback.onAuthSucceeded(idToken, credential.getAccessToken(), credential.getRefreshToken());
                }
            }
        }).execute();
    }

    private Credential getStoredCredentials(GoogleClientSecrets googleClientSecrets) {
        SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
        String refreshToken = sharedPreference.getString(REFRESH_TOKEN_KEY, null);
        String accessToken = sharedPreference.getString(ACCESS_TOKEN_KEY, null);

        Credential credential = null;
        // Both tokens must be non-empty; if either is missing, nothing is restored and null is
        // returned.
        if (!TextUtils.isEmpty(refreshToken) && !TextUtils.isEmpty(accessToken)) {
            credential = createCredential(googleClientSecrets, refreshToken, accessToken);
        }

        return credential;
    }

    private void storeCredential(Credential credential) {
        this.credential = credential;
        SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
        // If the token response had no refresh token, putString with null removes that key, so a
        // later instance will not restore from preferences.
        sharedPreference.edit().putString(REFRESH_TOKEN_KEY, credential.getRefreshToken())
                        .putString(ACCESS_TOKEN_KEY, credential.getAccessToken())
                        .apply();
    }

    private GoogleCredential createCredential(GoogleClientSecrets googleClientSecrets, String refreshToken, String accessToken) {
        // The client secrets let the credential refresh itself; setRefreshToken and setAccessToken
        // return the credential, so the chain yields it.
        return new GoogleCredential.Builder().setJsonFactory(JSON_FACTORY)
                                             .setTransport(HTTP_TRANSPORT)
                                             .setClientSecrets(googleClientSecrets)
                                             .build()
                                             .setRefreshToken(refreshToken)
                                             .setAccessToken(accessToken);
    }

    /**
     * Internal result that carries the id token with the full credential; authenticate adapts it
     * to the public AuthenticationCallback.
     */
    private interface GoogleAuthenticationCallback {
        void onAuthSucceeded(String idToken, Credential credential);

        void onAuthenticationFailed();
    }

    /**
     * Static, so it holds only the references passed in, not the authenticator.
     */
    private static class AuthenticationUrlTask extends AsyncTask<Void, Void, String> {

        private Context context;
        private Class<?> loginActivity;
        private AuthenticationCallback callback;
        private GoogleAuthorizationCodeFlow flow;

        private AuthenticationUrlTask(Context context, GoogleAuthorizationCodeFlow flow, Class<?> loginActivity, AuthenticationCallback callback) {
            this.context = context;
            this.flow = flow;
            this.loginActivity = loginActivity;
            this.callback = callback;
        }

        @Override
        protected String doInBackground(Void... voids) {
            // This redirect URI must match the one the login activity watches for and the one the
            // token request sends.
            GoogleAuthorizationCodeRequestUrl urlBuilder = flow.newAuthorizationUrl().setRedirectUri(Constants.LOCALHOST_REDIRECT_URI);
            return urlBuilder.build();
        }

        @Override
        protected void onPostExecute(String result) {
            // An empty URL is reported as failure instead of opening the login screen.
            if (!TextUtils.isEmpty(result)) {
                Intent intent = new Intent(context, loginActivity);
                intent.putExtra(GoogleDriveLoginActivity.AUTH_URL_KEY, result);
                context.startActivity(intent);
            } else if (callback != null) {
                callback.onAuthenticationFailed();
            }
        }
    }

    /**
     * The code arrives through the constructor; execute is called with no parameters, so params
     * goes unused.
     */
    private static class AccessTokenTask extends AsyncTask<String, Void, Pair<String, Credential>> {
        private GoogleAuthorizationCodeFlow flow;
        private String authorizationCode;
        private GoogleAuthenticationCallback callback;

        AccessTokenTask(GoogleAuthorizationCodeFlow flow, String authorizationCode, GoogleAuthenticationCallback callback) {
            this.flow = flow;
            this.authorizationCode = authorizationCode;
            this.callback = callback;
        }

        @Override
        protected Pair<String, Credential> doInBackground(String... params) {
            Pair<String, Credential> result = null;
            try {
                // A network call, which is why it runs in doInBackground; the redirect URI must
                // equal the one used to build the authorization URL.
                GoogleTokenResponse response = flow.newTokenRequest(authorizationCode).setRedirectUri(Constants.LOCALHOST_REDIRECT_URI).execute();
                result = Pair.create(response.getIdToken(), flow.createAndStoreCredential(response, null));
            } catch (IOException exception) {
                exception.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Pair<String, Credential> result) {
            // Without a callback the result is dropped.
            if (callback != null) {
                if (result != null) {
                    callback.onAuthSucceeded(result.first, result.second);
                } else {
                    callback.onAuthenticationFailed();
                }
            }
        }
    }
}
