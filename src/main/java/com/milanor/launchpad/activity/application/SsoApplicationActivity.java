/*
 * Loads the SSO extension of the app passed in the intent through the shared Volley queue, then
 * shows it in an SsoApplicationFragment. This activity is the request's listener, so the parsed
 * result arrives in onResponse and failures go to onErrorResponse.
 */
package com.milanor.launchpad.activity.application;

import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.milanor.launchpad.LaunchpadApp;
import com.milanor.launchpad.activity.base.BaseActivity;
import com.milanor.launchpad.http.RequestListener;
import com.milanor.launchpad.http.parser.SsoExtensionParser;
import com.milanor.launchpad.http.request.ApiRequest;
import com.milanor.launchpad.model.apps.AppModel;
import com.milanor.launchpad.model.ssoapps.SsoExtension;
import com.milanor.launchpad.ui.fragments.application.SsoApplicationFragment;
import com.milanor.launchpad.utils.CollectionUtils;

import java.util.Locale;

/**
 * The screen of a BE_SSO app (extra "nu.application.key"): its extension, then SsoApplicationFragment.
 */
public class SsoApplicationActivity extends BaseActivity implements RequestListener<SsoExtension> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetches only on first creation; after recreation the fragment manager restores the
        // fragment shown earlier.
        if (savedInstanceState == null) {
            // Locale.ENGLISH keeps %d in ASCII digits on any device locale, so an app with id 42
            // always yields a path ending in "/sso/42".
            AppModel app = getIntent().getParcelableExtra("nu.application.key");
            ((LaunchpadApp) getApplication()).getInjector().requestQueue().add(new ApiRequest<>(Request.Method.GET,
                    String.format(Locale.ENGLISH, "https://api.vendor.example/extensions/sso/%d", app.getId()),
                    this, new SsoExtensionParser()).withAuth());
        }
    }

    @Override
    public void onResponse(SsoExtension extension) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("nu.ssoExtension.key", extension);
        // Passes the first user-auth entry, or null when the list is null or empty.
        arguments.putParcelable("nu.userAuth.key", CollectionUtils.isEmpty(extension.getUserauth()) ? null : extension.getUserauth().get(0));
        SsoApplicationFragment fragment = new SsoApplicationFragment();
        fragment.setArguments(arguments);
        // Not added to the back stack, so Back leaves the activity instead of returning to an
        // empty container.
        showFragment(fragment, false);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Shows the server's error label or the generic message as a toast.
        handleError(error);
    }
}
