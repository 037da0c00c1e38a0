/*
 * Lets the user choose a new password and passes it, with the username and school code given to
 * newInstance, to the login manager's changePassword. The fields are checked when the button is
 * tapped. An empty password or a confirmation that doesn't match puts an error on that field and
 * sends nothing.
 */
package com.milanor.launchpad.ui.fragments.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.milanor.launchpad.R;
import com.milanor.launchpad.ui.fragments.base.BaseFragment;

/**
 * Sets the new password the backend asked for; the login manager then logs in with it.
 */
public class PasswordFragment extends BaseFragment {
    /**
     * Create the fragment with this factory: the arguments stored here are read back on submit,
     * and a fragment created any other way would have no arguments.
     */
    public static PasswordFragment newInstance(String username, String schoolCode) {
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        bundle.putString("school_code", schoolCode);
        PasswordFragment fragment = new PasswordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_password, container, false);
        view.findViewById(R.id.change_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looked up on each tap from the inflated view, which is final so that the
                // listener can capture it.
                EditText newPassword = (EditText) view.findViewById(R.id.new_password);
                EditText confirmPassword = (EditText) view.findViewById(R.id.confirm_password);
                String password = newPassword.getText().toString();
                if (password.isEmpty()) {
                    newPassword.setError(getString(R.string.login_password_mandatory));
                } else if (!password.equals(confirmPassword.getText().toString())) {
                    confirmPassword.setError(getString(R.string.passwords_differ));
                } else {
                    getLoginManager().changePassword(getArguments().getString("username"),
                            getArguments().getString("school_code"), password);
                }
            }
        });
        return view;
    }
}
