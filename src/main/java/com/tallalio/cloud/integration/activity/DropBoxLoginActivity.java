package com.tallalio.cloud.integration.activity;

import com.dropbox.core.android.AuthActivity;
import com.tallalio.cloud.integration.business.EventBusManager;
import com.tallalio.cloud.integration.model.event.DropBoxAuthenticationEvent;

/**
 * The Dropbox SDK's sign-in; it finishes when Dropbox's redirect (or a cancel) comes back, with
 * the result in AuthActivity.result.
 */
public class DropBoxLoginActivity extends AuthActivity {
    @Override
    public void finish() {
        super.finish();
        EventBusManager.getInstance().post(new DropBoxAuthenticationEvent());
    }
}
