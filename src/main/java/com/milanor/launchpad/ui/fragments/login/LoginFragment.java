/*
 * Login screen that collects username, password and school code, hands them to the login manager,
 * and also offers ADFS and Google sign-in. The fragment sets itself as the manager's callback in
 * onCreate and clears it in onDestroy. Between those points the manager reports back through
 * onStartLogin, onLoginError, showDomainNameDialog and onLoginCompleted. A chosen domain comes
 * back through domainNameSelected. ADFS success arrives either as an activity result or as an
 * EventBus event, and both end in onLoginCompleted, which opens the main menu and finishes the
 * host activity. Boolean and string resources decide which fields and buttons are visible.
 */
package com.milanor.launchpad.ui.fragments.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.milanor.launchpad.R;
import com.milanor.launchpad.activity.MainMenuActivity;
import com.milanor.launchpad.activity.login.GoogleLoginActivity;
import com.milanor.launchpad.callback.DomainNameDialogCallback;
import com.milanor.launchpad.callback.LoginManagerCallback;
import com.milanor.launchpad.http.ChangePasswordError;
import com.milanor.launchpad.model.drive.Drive;
import com.milanor.launchpad.model.events.AdfsAuthenticationEvent;
import com.milanor.launchpad.model.events.GoogleAuthenticationEvent;
import com.milanor.launchpad.model.login.UserDomainName;
import com.milanor.launchpad.ui.dialogs.DomainsNameDialog;
import com.milanor.launchpad.ui.fragments.base.BaseFragment;
import com.milanor.launchpad.utils.NavigationUtils;
import com.tallalio.cloud.integration.activity.GoogleDriveLoginActivity;
import com.tallalio.cloud.integration.business.CloudManagerFactory;
import com.tallalio.cloud.integration.business.google.GoogleCloudAuthenticator;
import com.tallalio.cloud.integration.business.google.GoogleCloudManager;
import com.tallalio.cloud.integration.model.callback.AuthenticationCallback;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LoginFragment extends BaseFragment implements DomainNameDialogCallback, LoginManagerCallback {

    /**
     * Marks the ADFS screen's result in onActivityResult; results with any other code are ignored
     * here.
     */
    private static final int ADFS_LOGIN_REQUEST_CODE = 999;
    /**
     * Assigned by LoginFragment$$ViewInjector, which is why these fields are package-private
     * rather than private.
     */
    @InjectView(R.id.login_username) EditText textUsername;
    @InjectView(R.id.login_password) EditText textPassword;
    @InjectView(R.id.login_school_code) EditText textSchoolCode;

    @InjectView(R.id.remember_password_checkbox) CheckBox rememberPasswordCheckBox;
    @InjectView(R.id.enableUNIC) CheckBox unicLogin;

    @InjectView(R.id.login) Button loginButton;
    @InjectView(R.id.adfs_login) Button adfsLoginButton;
    @InjectView(R.id.google_login) Button googleLoginButton;

    @InjectView(R.id.fields_container) View fieldsContainer;
    @InjectView(R.id.school_code_container) View schoolCodeContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The callback is in place before onViewCreated calls autoLogin, so the outcome of that
        // automatic attempt reaches this fragment.
        getLoginManager().setCallback(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs each time the view is created, including when it is rebuilt from the back stack.
        getLoginManager().autoLogin();

        // The checkbox is shown only when isUnicLogin is true. Its listener shows or hides the
        // school-code field as the box changes.
        unicLogin.setVisibility(getResources().getBoolean(R.bool.isUnicLogin) ? View.VISIBLE : View.GONE);
        unicLogin.setOnCheckedChangeListener(new CheckboxChangeListener(this));

        textSchoolCode.setText(R.string.app_code);
        if (!getResources().getBoolean(R.bool.show_school_code)) {
            schoolCodeContainer.setVisibility(View.GONE);
        }

        String code = getString(R.string.adfs_code);
        if (code.isEmpty()) {
            adfsLoginButton.setVisibility(View.GONE);
        }

        boolean hidePasswordCheckBox = getResources().getBoolean(R.bool.hide_remember_pass);
        if (hidePasswordCheckBox) {
            rememberPasswordCheckBox.setVisibility(View.GONE);
        }

        boolean onlyGoogleLogin = getResources().getBoolean(R.bool.only_google_login);
        // only_google_login overrides google_login. It hides the credential fields and the other
        // buttons, and forces the Google button visible even when google_login is false.
        if (onlyGoogleLogin) {
            fieldsContainer.setVisibility(View.GONE);
            loginButton.setVisibility(View.GONE);
            adfsLoginButton.setVisibility(View.GONE);
            googleLoginButton.setVisibility(View.VISIBLE);
        } else {
            boolean showGoogleLogin = getResources().getBoolean(R.bool.google_login);
            if (!showGoogleLogin) {
                googleLoginButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clearing the callback stops the manager from calling back into a destroyed fragment.
        getLoginManager().setCallback(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the ADFS screen counts; a cancelled screen leaves the user on this
        // one.
        if (requestCode == ADFS_LOGIN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            onLoginCompleted();
        }
    }

    @Override
    public void onLoginError(VolleyError error) {
        dismissProgress();
        // A ChangePasswordError opens the password screen with the typed username and school code;
        // any other error goes to handleError.
        if(error instanceof ChangePasswordError) {
            addFragment(PasswordFragment.newInstance(textUsername.getText().toString(),
                    textSchoolCode.getText().toString()));
        } else {
            handleError(error);
        }
    }

    @Override
    public void onStartLogin() {
        showProgress(R.string.logging);
    }

    @Override
    public void showDomainNameDialog(List<UserDomainName> domains) {
        DomainsNameDialog domainsNameDialog = DomainsNameDialog.newInstance(new ArrayList<>(domains));
        // The target fragment gives the dialog a reference to this fragment, which implements
        // DomainNameDialogCallback.
        domainsNameDialog.setTargetFragment(this, 0);
        domainsNameDialog.show(getFragmentManager(), null);
    }

    @Override
    public void onLoginCompleted() {
        // getActivity() is null once the fragment is detached, and a callback or event can still
        // arrive then; in that case nothing is done.
        if(getActivity() != null) {
            startActivity(new Intent(getActivity(), MainMenuActivity.class));
            getActivity().finish();
        }
    }

    public void onEvent(AdfsAuthenticationEvent event) {
        if(event.isSuccess()) {
            onLoginCompleted();
        } else {
            showToastMessage(R.string.invalid_cloud_user);
        }
    }

    @OnClick(R.id.login)
    protected void onLoginClick() {
        dismissKeyboardFor(textUsername);
        // Checks the username first, then the password, so only the first empty field gets an
        // error. The school code is not checked.
        if(isInputValid()) {
            // The checkbox states are read at click time. The remember flag and the UNIC flag are
            // passed to the object that login returns.
            getLoginManager()
                    .login(textUsername.getText().toString(),
                            textPassword.getText().toString(),
                            textSchoolCode.getText().toString(),
                            unicLogin.isChecked())
                    .setRemamberPassword(rememberPasswordCheckBox.isChecked(), unicLogin.isChecked());
        }
    }

    @OnClick(R.id.privacy)
    protected void onPrivacyButtonClicked() {
        String url = "https://www.launchpad.example/privacy/";
        NavigationUtils.navigateToWebContent(getString(R.string.privacy), url, getActivity());
    }

    @OnClick(R.id.adfs_login)
    protected void onAdfsLoginButtonClicked() {
        NavigationUtils.navigateToAdfsLoginScreen(ADFS_LOGIN_REQUEST_CODE, this);
    }

    @OnClick(R.id.google_login)
    protected void onGoogleLogin() {
        // The builder is kept so the success callback can rebuild it with the Drive login activity
        // and register a Google Drive cloud manager.
        GoogleCloudAuthenticator.Builder googleAuthenticatorBuilder =
                new GoogleCloudAuthenticator.Builder(getContext(), R.raw.client);
        googleAuthenticatorBuilder.setLoginActivity(GoogleLoginActivity.class);

        googleAuthenticatorBuilder
                .build().login(getActivity(), new AuthenticationCallback() {
            @Override
            public void onAuthenticationFailed() {
                EventBus.getDefault().post(new GoogleAuthenticationEvent());
            }

            @Override
            public void onAuthSucceeded(String... tokens) {
                // Reads exactly three tokens; fewer than three would throw
                // ArrayIndexOutOfBoundsException here.
                EventBus.getDefault().post(new GoogleAuthenticationEvent(tokens[0], tokens[1], tokens[2]));

                CloudManagerFactory.registerCouldManager(Drive.GOOGLE_DRIVE,
                        new GoogleCloudManager.Builder(googleAuthenticatorBuilder
                                .setLoginActivity(GoogleDriveLoginActivity.class)
                                .build())
                                .build());
            }
        });
    }

    private void setIsUNICLogin(boolean isUNIC) {
        // Only the EditText is toggled; schoolCodeContainer keeps whatever visibility
        // onViewCreated gave it.
        if (isUNIC) {
            textSchoolCode.setVisibility(View.GONE);
        } else {
            textSchoolCode.setVisibility(View.VISIBLE);
        }
    }

    private boolean isInputValid() {
        boolean valid = false;
        // TextUtils.isEmpty is true for both null and zero-length text.
        if(TextUtils.isEmpty(textUsername.getText())) {
            textUsername.setError(getString(R.string.login_user_name_mandatory));
        } else if(TextUtils.isEmpty(textPassword.getText())) {
            textPassword.setError(getString(R.string.login_password_mandatory));
        } else valid = true;
        return valid;
    }

    @Override
    public void domainNameSelected(String domainName) {
        getLoginManager().loginWithDomainName(domainName);
    }

    /**
     * Reaches the fragment through a weak reference. Once that reference has been cleared,
     * checkbox changes are ignored.
     */
    private class CheckboxChangeListener implements CompoundButton.OnCheckedChangeListener {
        private WeakReference<LoginFragment> loginFragmentWeakReference;

        CheckboxChangeListener(LoginFragment fragment) {
            this.loginFragmentWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (loginFragmentWeakReference.get() != null) {
                loginFragmentWeakReference.get().setIsUNICLogin(isChecked);
            }
        }
    }
}
