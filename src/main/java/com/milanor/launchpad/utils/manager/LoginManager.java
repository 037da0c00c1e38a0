/*
 * Sends login requests through a Volley queue and routes each outcome to one shared callback, or
 * to the ADFS screen when one is given. Username, password, school code and isUnic are kept from
 * the last login call, so loginWithDomainName can resend them with a chosen domain after the
 * backend answers with a domain list. Remembered credentials in the "login" preferences drive
 * autoLogin and are updated by changePassword. Each instance registers on greenrobot's default
 * EventBus at construction to receive Google sign-in events.
 */
package com.milanor.launchpad.utils.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.milanor.launchpad.callback.LoginManagerCallback;
import com.milanor.launchpad.http.RequestListener;
import com.milanor.launchpad.http.parser.BaseResponseParser;
import com.milanor.launchpad.http.parser.LoginParser;
import com.milanor.launchpad.http.request.ApiRequest;
import com.milanor.launchpad.model.UserManager;
import com.milanor.launchpad.model.base.BaseResponse;
import com.milanor.launchpad.model.events.AdfsAuthenticationEvent;
import com.milanor.launchpad.model.events.GoogleAuthenticationEvent;
import com.milanor.launchpad.model.login.LoginResponse;

import de.greenrobot.event.EventBus;

/**
 * Logs in at the backend with credentials, a chosen domain, an ADFS or a Google token; stores the user.
 */
public class LoginManager {
    private static final String LOGIN_URL = "https://api.launchpad.example/login";

    private final Context context;
    private final RequestQueue requestQueue;
    private final UserManager userManager;
    /**
     * Optional: every use is null-checked, so without it outcomes are dropped, except on the ADFS
     * path, which finishes its activity.
     */
    private LoginManagerCallback callback;
    /**
     * Set by login and read by loginWithDomainName and setRemamberPassword, so those rely on login
     * having run first.
     */
    private String username;
    private String password;
    private String schoolCode;
    private boolean isUnic;

    public LoginManager(Context context, RequestQueue requestQueue, UserManager userManager) {
        this.context = context;
        this.requestQueue = requestQueue;
        this.userManager = userManager;
        // greenrobot delivers posted GoogleAuthenticationEvents to onEvent once this is
        // registered.
        EventBus.getDefault().register(this);
    }

    public void setCallback(LoginManagerCallback callback) {
        this.callback = callback;
    }

    public void autoLogin() {
        SharedPreferences preferences = preferences();
        // A stored password marks remembered credentials; setRemamberPassword writes all four keys
        // together, so the other reads find values.
        if (preferences.contains("password")) {
            login(preferences.getString("username", null), preferences.getString("password", null),
                    preferences.getString("school_code", null), preferences.getBoolean("unic", false));
        }
    }

    public LoginManager login(String username, String password, String schoolCode, boolean isUnic) {
        this.username = username;
        this.password = password;
        this.schoolCode = schoolCode;
        this.isUnic = isUnic;
        // Null domain marks the first attempt; if the backend answers with domains, the listener
        // shows the domain dialog instead of saving the user.
        loginWithDomainName(null);
        return this;
    }

    public void setRemamberPassword(boolean rememberPassword, boolean isUnic) {
        // Clearing first means turning "remember" off erases saved credentials. The stored values
        // come from the last login, except isUnic, which comes from the argument.
        SharedPreferences.Editor editor = preferences().edit().clear();
        if (rememberPassword) {
            editor.putString("username", username)
                    .putString("password", password)
                    .putString("school_code", schoolCode)
                    .putBoolean("unic", isUnic);
        }
        editor.apply();
    }

    public void loginWithDomainName(String domainName) {
        ApiRequest<LoginResponse> request = new ApiRequest<>(Request.Method.POST, LOGIN_URL,
                new LoginListener(domainName, null), new LoginParser())
                .withParam("username", username)
                .withParam("password", password)
                .withParam("schoolCode", schoolCode)
                .withParam("isUnic", String.valueOf(isUnic));
        // Sent only on the second attempt, after a domain was picked from the backend's list.
        if (domainName != null) {
            request.withParam("domainName", domainName);
        }
        send(request);
    }

    public void changePassword(final String username, final String schoolCode, final String newPassword) {
        send(new ApiRequest<>(Request.Method.POST, LOGIN_URL + "/password", new RequestListener<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                // Updates the password only when credentials are remembered, so autoLogin keeps
                // working. It then logs in again, reusing isUnic from the last login.
                if (preferences().contains("password")) {
                    preferences().edit().putString("password", newPassword).apply();
                }
                login(username, newPassword, schoolCode, isUnic);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onLoginError(error);
                }
            }
        }, new BaseResponseParser())
                .withParam("username", username)
                .withParam("schoolCode", schoolCode)
                .withParam("newPassword", newPassword));
    }

    public void onEvent(GoogleAuthenticationEvent event) {
        if (event.isSuccess()) {
            // Exchanges the Google ID token at /google; the listener has no domain and no ADFS
            // activity, so it reports to the callback.
            send(new ApiRequest<>(Request.Method.POST, LOGIN_URL + "/google", new LoginListener(null, null),
                    new LoginParser()).withParam("token", event.getIdToken()));
        } else if (callback != null) {
            // A failed Google sign-in reaches the callback as an empty VolleyError.
            callback.onLoginError(new VolleyError());
        }
    }

    /**
     * Finishes the ADFS screen: with RESULT_OK once the user is stored, else after a failed event.
     */
    public void loginWithAdfsToken(String token, Activity adfsActivity) {
        // Queued directly, not through send, so onStartLogin is not called for ADFS.
        requestQueue.add(new ApiRequest<>(Request.Method.POST, LOGIN_URL + "/adfs",
                new LoginListener(null, adfsActivity), new LoginParser()).withParam("token", token));
    }

    /**
     * Tells the callback a login is starting, then queues the request; Volley calls the listener
     * later on the main thread.
     */
    private void send(ApiRequest<?> request) {
        if (callback != null) {
            callback.onStartLogin();
        }
        requestQueue.add(request);
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    /**
     * Each request gets its own listener, fixing the domain and ADFS activity for that attempt.
     */
    private class LoginListener implements RequestListener<LoginResponse> {
        private final String domainName;
        private final Activity adfsActivity;

        LoginListener(String domainName, Activity adfsActivity) {
            this.domainName = domainName;
            this.adfsActivity = adfsActivity;
        }

        @Override
        public void onResponse(LoginResponse response) {
            // A domain list means the user must choose; nothing is saved and completion is not
            // reported.
            if (response.getDomains() != null) {
                if (callback != null) {
                    callback.showDomainNameDialog(response.getDomains());
                }
                return;
            }
            // Records which domain, possibly null, this login used before the user is saved.
            response.setUserDomainName(domainName);
            userManager.saveUser(response);
            if (adfsActivity != null) {
                // The ADFS screen ends with RESULT_OK; the callback is not told.
                adfsActivity.setResult(Activity.RESULT_OK);
                adfsActivity.finish();
            } else if (callback != null) {
                callback.onLoginCompleted();
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            if (adfsActivity != null) {
                // The screen finishes without setResult, so its caller sees RESULT_CANCELED; the
                // failed event carries the outcome to subscribers.
                EventBus.getDefault().post(new AdfsAuthenticationEvent(false));
                adfsActivity.finish();
            } else if (callback != null) {
                callback.onLoginError(error);
            }
        }
    }
}
