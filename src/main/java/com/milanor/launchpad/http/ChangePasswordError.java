package com.milanor.launchpad.http;

import com.android.volley.VolleyError;

/**
 * The backend accepted the credentials but asks for a new password first.
 */
public class ChangePasswordError extends VolleyError {
    public ChangePasswordError(String message) {
        super(message);
    }
}
