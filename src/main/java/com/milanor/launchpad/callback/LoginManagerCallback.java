/*
 * Callbacks from LoginManager for the start, error, domain choice and completion of a login.
 */
package com.milanor.launchpad.callback;

import com.android.volley.VolleyError;
import com.milanor.launchpad.model.login.UserDomainName;

import java.util.List;

public interface LoginManagerCallback {
    void onLoginError(VolleyError error);

    void onStartLogin();

    void showDomainNameDialog(List<UserDomainName> domains);

    void onLoginCompleted();
}
