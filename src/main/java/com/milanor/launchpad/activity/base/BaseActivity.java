/*
 * Base activity that injects a LoginManager, sets the root layout, and binds it to a RootViewModel
 * that holds the toolbar title. Subclasses call super.onCreate first and then put their content
 * into R.id.container, directly or with showFragment. Title editing runs in steps:
 * enableTitleChange, user input, then onEditorAction, which posts a TitleChangedEvent so listeners
 * can read getChangedTitle. It also offers one progress dialog at a time and toast-based error
 * display.
 */
package com.milanor.launchpad.activity.base;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;

import com.milanor.launchpad.BR;
import com.milanor.launchpad.LaunchpadApp;
import com.milanor.launchpad.R;
import com.milanor.launchpad.databinding.RootBinding;
import com.milanor.launchpad.model.ApiError;
import com.milanor.launchpad.model.events.TitleChangedEvent;
import com.milanor.launchpad.ui.binding.model.RootViewModel;
import com.milanor.launchpad.utils.manager.LoginManager;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

/**
 * Every screen: the root layout's toolbar, whose title fragments set and may make editable, and the
 * container their fragments go in.
 */
public class BaseActivity extends AppCompatActivity implements TextView.OnEditorActionListener {
    /**
     * Package-private so BaseActivity_MembersInjector can assign it; it is null until inject runs
     * in onCreate.
     */
    @Inject
    LoginManager loginManager;

    private RootBinding rootBinding;
    private RootViewModel rootViewModel;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((LaunchpadApp) getApplication()).getInjector().inject(this);
        rootBinding = DataBindingUtil.setContentView(this, R.layout.root);
        // The initial title is the activity's own title; the view model also receives this
        // activity, which is the editor-action listener.
        rootViewModel = new RootViewModel(String.valueOf(getTitle()), this);
        rootBinding.setViewModel(rootViewModel);
        setSupportActionBar(rootBinding.toolbar);
        // The action bar's own title is hidden; the bound title view in the root layout shows it
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    public LoginManager getLoginManager() {
        return loginManager;
    }

    public void setScreenTitle(String title) {
        // The field is set directly, so notifying BR.title is what makes the bound view redraw.
        rootViewModel.title = title;
        rootViewModel.notifyPropertyChanged(BR.title);
    }

    public void enableTitleChange() {
        rootViewModel.setTitleChangeEnabled(true);
        rootBinding.title.requestFocus();
    }

    public String getChangedTitle() {
        return rootBinding.title.getText().toString();
    }

    /**
     * Stores the typed text without notifying, since the view already shows it. It then turns
     * editing off, hides the keyboard and posts the event. Returning true marks the action as
     * handled.
     */
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        rootViewModel.title = getChangedTitle();
        rootViewModel.setTitleChangeEnabled(false);
        dismissKeyboardFor(view);
        EventBus.getDefault().post(new TitleChangedEvent());
        return true;
    }

    /**
     * Shows the fragment in the container; with addToBackStack, Back returns to the previous one.
     */
    public void showFragment(Fragment fragment, boolean addToBackStack) {
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // Allowing state loss lets this run after onSaveInstanceState, for example from a late
        // network response, but such a change can be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    public void showProgress(String message) {
        // Dismissing first keeps at most one dialog open; the new one is indeterminate.
        dismissProgress();
        progressDialog = ProgressDialog.show(this, null, message, true);
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Shows the error's label, or a generic message when it has none.
     */
    public void handleError(VolleyError error) {
        // A null ApiError or an empty label both fall back to the generic message.
        ApiError apiError = ApiError.from(error);
        Toast.makeText(this, apiError != null && !TextUtils.isEmpty(apiError.getErrorLabel())
                ? apiError.getErrorLabel() : getString(R.string.generic_error), Toast.LENGTH_LONG).show();
    }

    public void dismissKeyboardFor(View view) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
