package com.milanor.launchpad.model.events;

public class GoogleAuthenticationEvent {
    private String idToken;

    /**
     * A failed Google sign-in: no tokens.
     */
    public GoogleAuthenticationEvent() {
    }

    public GoogleAuthenticationEvent(String idToken, String accessToken, String refreshToken) {
        this.idToken = idToken;
    }

    public boolean isSuccess() {
        return idToken != null;
    }

    public String getIdToken() {
        return idToken;
    }
}
