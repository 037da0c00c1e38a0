package com.tallalio.cloud.integration.model.callback;

/**
 * Outcome of a drive sign-in; success passes the tokens as varargs, e.g. one access token.
 */
public interface AuthenticationCallback {
    void onAuthSucceeded(String... tokens);

    void onAuthenticationFailed();
}
