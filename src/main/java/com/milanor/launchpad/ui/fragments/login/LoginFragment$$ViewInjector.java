/*
 * Binds LoginFragment's view fields and click handlers to views looked up by id in the given
 * source, and clears those fields again. inject asks the Finder for each required view, casts it
 * to the field's type and assigns it. The login, ADFS, Google and privacy views also get click
 * listeners that call the matching fragment methods. The description strings name the field or
 * method, so a view that cannot be found can be reported by name.
 */
package com.milanor.launchpad.ui.fragments.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.milanor.launchpad.R;

public class LoginFragment$$ViewInjector {
  /**
   * target is final so the anonymous listeners can capture it; each listener ignores the clicked
   * view and only calls the handler.
   */
  public static void inject(ButterKnife.Finder finder, final com.milanor.launchpad.ui.fragments.login.LoginFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_username, "field 'textUsername'");
    target.textUsername = (EditText) view;
    view = finder.findRequiredView(source, R.id.login_password, "field 'textPassword'");
    target.textPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.login_school_code, "field 'textSchoolCode'");
    target.textSchoolCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.remember_password_checkbox, "field 'rememberPasswordCheckBox'");
    target.rememberPasswordCheckBox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.enableUNIC, "field 'unicLogin'");
    target.unicLogin = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.login, "field 'loginButton' and method 'onLoginClick'");
    target.loginButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onLoginClick();
        }
      });
    view = finder.findRequiredView(source, R.id.adfs_login, "field 'adfsLoginButton' and method 'onAdfsLoginButtonClicked'");
    target.adfsLoginButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onAdfsLoginButtonClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.google_login, "field 'googleLoginButton' and method 'onGoogleLogin'");
    target.googleLoginButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onGoogleLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.fields_container, "field 'fieldsContainer'");
    target.fieldsContainer = view;
    view = finder.findRequiredView(source, R.id.school_code_container, "field 'schoolCodeContainer'");
    target.schoolCodeContainer = view;
    // The privacy view gets a click listener but no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.privacy, "method 'onPrivacyButtonClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onPrivacyButtonClicked();
        }
      });
  }

  /**
   * Nulls all ten injected fields so the fragment drops its references to the old layout's views.
   * Listeners already set on those views are left in place.
   */
  public static void reset(com.milanor.launchpad.ui.fragments.login.LoginFragment target) {
    target.textUsername = null;
    target.textPassword = null;
    target.textSchoolCode = null;
    target.rememberPasswordCheckBox = null;
    target.unicLogin = null;
    target.loginButton = null;
    target.adfsLoginButton = null;
    target.googleLoginButton = null;
    target.fieldsContainer = null;
    target.schoolCodeContainer = null;
  }
}
