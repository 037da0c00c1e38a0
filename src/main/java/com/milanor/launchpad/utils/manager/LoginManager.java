package com.milanor.launchpad.utils.manager;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.milanor.launchpad.callback.LoginManagerCallback;
import com.milanor.launchpad.model.UserManager;

public class LoginManager {
    private final Context context;
    private final RequestQueue requestQueue;
    private final UserManager userManager;
    private LoginManagerCallback callback;

    public LoginManager(Context context, RequestQueue requestQueue, UserManager userManager) {
        this.context = context;
        this.requestQueue = requestQueue;
        this.userManager = userManager;
    }

    public void setCallback(LoginManagerCallback callback) {
        this.callback = callback;
    }

    public void autoLogin() {
    }

    public LoginManager login(String username, String password, String schoolCode, boolean isUnic) {
        return this;
    }

    public void setRemamberPassword(boolean rememberPassword, boolean isUnic) {
    }

    public void loginWithDomainName(String domainName) {
    }
}
