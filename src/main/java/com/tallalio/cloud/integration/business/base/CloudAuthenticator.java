/*
 * A drive's sign-in contract: login starts from an activity and reports through the callback;
 * logout and isLoggedIn manage the state.
 */
package com.tallalio.cloud.integration.business.base;

import android.app.Activity;

import com.tallalio.cloud.integration.model.callback.AuthenticationCallback;

public interface CloudAuthenticator {
    void login(Activity activity, AuthenticationCallback callback);

    void logout();

    boolean isLoggedIn();
}
