package com.milanor.launchpad.ui.fragments.login;

import android.os.Bundle;

import com.milanor.launchpad.ui.fragments.base.BaseFragment;

public class PasswordFragment extends BaseFragment {
    public static PasswordFragment newInstance(String username, String schoolCode) {
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        bundle.putString("school_code", schoolCode);
        PasswordFragment fragment = new PasswordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
