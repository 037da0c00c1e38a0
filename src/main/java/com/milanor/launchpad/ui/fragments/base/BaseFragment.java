/*
 * Common base for the app's fragments. It binds views with ButterKnife for as long as the
 * fragment's view exists. It forwards titles, progress, errors, navigation and results to the
 * hosting BaseActivity. Most helpers cast getActivity() to BaseActivity, so they need the fragment
 * to be attached to such an activity. dismissProgress, handleError and showToastMessage check for
 * a detached fragment first, so asynchronous callbacks can call them after the fragment has left
 * its activity.
 */
package com.milanor.launchpad.ui.fragments.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.milanor.launchpad.LaunchpadApp;
import com.milanor.launchpad.R;
import com.milanor.launchpad.activity.base.BaseActivity;
import com.milanor.launchpad.utils.manager.LoginManager;

import butterknife.ButterKnife;

/**
 * Every fragment of the app, hosted by a BaseActivity.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds annotated view fields to the newly created view; subclasses that override this
        // must call super before they use any injected view field.
        ButterKnife.inject(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bindings so the fragment keeps no references into the destroyed view
        // hierarchy.
        ButterKnife.reset(this);
    }

    protected BaseActivity getBaseActivity() {
        // Throws ClassCastException if the host is not a BaseActivity, and returns null once the
        // fragment is detached, so callers other than the guarded helpers need an attached
        // fragment.
        return (BaseActivity) getActivity();
    }

    protected void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    protected void setTitle(String title) {
        getBaseActivity().setScreenTitle(title);
    }

    protected void showProgress() {
        showProgress(R.string.loading);
    }

    protected void showProgress(int messageId) {
        getBaseActivity().showProgress(getString(messageId));
    }

    protected void dismissProgress() {
        // Skipped when detached, because a network callback can arrive after the fragment has left
        // its activity.
        if (getActivity() != null) {
            getBaseActivity().dismissProgress();
        }
    }

    protected RequestQueue getRequestQueue() {
        // The queue comes from the application's injector, so every fragment adds to the same
        // queue.
        return ((LaunchpadApp) getActivity().getApplication()).getInjector().requestQueue();
    }

    protected LoginManager getLoginManager() {
        return getBaseActivity().getLoginManager();
    }

    protected void handleError(VolleyError error) {
        if (getActivity() != null) {
            getBaseActivity().handleError(error);
        }
    }

    protected void showToastMessage(int messageId) {
        showToastMessage(getString(messageId));
    }

    protected void showToastMessage(String message) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        }
    }

    protected void addFragment(Fragment fragment) {
        getBaseActivity().showFragment(fragment, true);
    }

    protected void dismissKeyboardFor(View view) {
        getBaseActivity().dismissKeyboardFor(view);
    }

    protected void setResult(int resultCode, Intent data) {
        getActivity().setResult(resultCode, data);
    }

    protected void finishWithResult(int resultCode, Intent data) {
        // The result is set before finishing so that the activity's caller receives it.
        setResult(resultCode, data);
        getActivity().finish();
    }

    protected void enableTitleChange() {
        getBaseActivity().enableTitleChange();
    }

    protected String getChangedTitle() {
        return getBaseActivity().getChangedTitle();
    }
}
