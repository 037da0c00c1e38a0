package com.milanor.launchpad.model.events;

public class GoogleAuthenticationEvent {
    private String idToken;
    private String accessToken;
    private String refreshToken;

    /**
     * A failed Google sign-in: no tokens.
     */
    public GoogleAuthenticationEvent() {
    }

    public GoogleAuthenticationEvent(String idToken, String accessToken, String refreshToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    public boolean isSuccess() {
        return idToken != null;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
