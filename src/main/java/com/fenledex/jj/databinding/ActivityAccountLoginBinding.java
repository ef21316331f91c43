/*
 * Binds the activity_account_login layout, which holds text fields, a check box, a Toolbar,
 * labels, dividers and the containers that group them under a LinearLayout root. inflate builds
 * the tree from the resource and passes it to bind. bind looks up all thirty-one descendants by ID
 * in a fixed order and constructs the binding only if every one exists, so callers can use any
 * public field without a null check. Views that may be hidden at run time must still be present in
 * the layout, because a missing one fails binding with a NullPointerException that names its ID.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityAccountLoginBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is typed as LinearLayout to match the cast in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountLoginSwitchLoginMode;

  @NonNull
  public final TextView accountLoginTvTitle;

  /**
   * Typed as plain View, so only View methods such as visibility and background are available
   * without a cast; the lookup in bind accepts any view class for this ID.
   */
  @NonNull
  public final View dividerPassword;

  @NonNull
  public final View dividerPhone;

  @NonNull
  public final View dividerRegister;

  @NonNull
  public final View dividerUsername;

  @NonNull
  public final View dividerVcode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etRegisterPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final EditText etVcode;

  @NonNull
  public final CheckBox login2CbUserPrivacyAgreement;

  @NonNull
  public final LinearLayout login2LlLoginByUsername;

  @NonNull
  public final LinearLayout login2LlLoginByVercode;

  @NonNull
  public final LinearLayout login2LlUserPrivacyAgreement;

  /**
   * This is the androidx appcompat Toolbar, so the layout must use that class for login2_toolbar;
   * a framework android.widget.Toolbar would fail the typed lookup in bind.
   */
  @NonNull
  public final Toolbar login2Toolbar;

  @NonNull
  public final TextView login2TvForgetPassword;

  @NonNull
  public final TextView login2TvLogin;

  @NonNull
  public final TextView login2TvRegister;

  @NonNull
  public final TextView login2TvUserAgreementAndPolicy;

  @NonNull
  public final TextView login2TvVercodeLogin;

  @NonNull
  public final EditText loginCode;

  @NonNull
  public final ImageView loginCodeImg;

  @NonNull
  public final TextView mesPhone;

  @NonNull
  public final TextView mesUsername;

  @NonNull
  public final TextView mesVcode;

  @NonNull
  public final TextView mesVcode2;

  @NonNull
  public final RelativeLayout rlRegisterAndForgotpwd;

  @NonNull
  public final TextView vcode;

  @NonNull
  public final TextView vcode2;

  /**
   * Takes the root plus one argument per field, in the same order as the lookups in bind. Many
   * arguments share a type, such as the six EditTexts and the five plain Views, so a transposition
   * still compiles and binds the wrong view to a field.
   */
  private ActivityAccountLoginBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountLoginSwitchLoginMode, @NonNull TextView accountLoginTvTitle,
      @NonNull View dividerPassword, @NonNull View dividerPhone, @NonNull View dividerRegister,
      @NonNull View dividerUsername, @NonNull View dividerVcode, @NonNull EditText etPassword,
      @NonNull EditText etPhone, @NonNull EditText etRegisterPassword, @NonNull EditText etUsername,
      @NonNull EditText etVcode, @NonNull CheckBox login2CbUserPrivacyAgreement,
      @NonNull LinearLayout login2LlLoginByUsername, @NonNull LinearLayout login2LlLoginByVercode,
      @NonNull LinearLayout login2LlUserPrivacyAgreement, @NonNull Toolbar login2Toolbar,
      @NonNull TextView login2TvForgetPassword, @NonNull TextView login2TvLogin,
      @NonNull TextView login2TvRegister, @NonNull TextView login2TvUserAgreementAndPolicy,
      @NonNull TextView login2TvVercodeLogin, @NonNull EditText loginCode,
      @NonNull ImageView loginCodeImg, @NonNull TextView mesPhone, @NonNull TextView mesUsername,
      @NonNull TextView mesVcode, @NonNull TextView mesVcode2,
      @NonNull RelativeLayout rlRegisterAndForgotpwd, @NonNull TextView vcode,
      @NonNull TextView vcode2) {
    // Each field is assigned once and is final, so a binding keeps pointing at the views found
    // when it was created, even if the tree is changed later.
    this.rootView = rootView;
    this.accountLoginSwitchLoginMode = accountLoginSwitchLoginMode;
    this.accountLoginTvTitle = accountLoginTvTitle;
    this.dividerPassword = dividerPassword;
    this.dividerPhone = dividerPhone;
    this.dividerRegister = dividerRegister;
    this.dividerUsername = dividerUsername;
    this.dividerVcode = dividerVcode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etRegisterPassword = etRegisterPassword;
    this.etUsername = etUsername;
    this.etVcode = etVcode;
    this.login2CbUserPrivacyAgreement = login2CbUserPrivacyAgreement;
    this.login2LlLoginByUsername = login2LlLoginByUsername;
    this.login2LlLoginByVercode = login2LlLoginByVercode;
    this.login2LlUserPrivacyAgreement = login2LlUserPrivacyAgreement;
    this.login2Toolbar = login2Toolbar;
    this.login2TvForgetPassword = login2TvForgetPassword;
    this.login2TvLogin = login2TvLogin;
    this.login2TvRegister = login2TvRegister;
    this.login2TvUserAgreementAndPolicy = login2TvUserAgreementAndPolicy;
    this.login2TvVercodeLogin = login2TvVercodeLogin;
    this.loginCode = loginCode;
    this.loginCodeImg = loginCodeImg;
    this.mesPhone = mesPhone;
    this.mesUsername = mesUsername;
    this.mesVcode = mesVcode;
    this.mesVcode2 = mesVcode2;
    this.rlRegisterAndForgotpwd = rlRegisterAndForgotpwd;
    this.vcode = vcode;
    this.vcode2 = vcode2;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    // Returns the exact view given to bind, so changes made through it appear in the inflated
    // tree.
    return rootView;
  }

  @NonNull
  public static ActivityAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent, when given, only supplies layout parameters,
    // and a true attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_account_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is also public, so a tree obtained another way, for example one already shown on
    // screen, can be bound without inflating.
    return bind(root);
  }

  @NonNull
  public static ActivityAccountLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the next ID into id before the search, so a break exits with id naming the
    // view that was not found. For example, if every view up to et_phone is present and et_phone
    // is absent, the block exits at R.id.et_phone and none of the later IDs are searched.
    missingId: {
      id = R.id.account_login_switch_login_mode;
      TextView accountLoginSwitchLoginMode = ViewBindings.findChildViewById(rootView, id);
      if (accountLoginSwitchLoginMode == null) {
        break missingId;
      }

      id = R.id.account_login_tv_title;
      TextView accountLoginTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountLoginTvTitle == null) {
        break missingId;
      }

      id = R.id.divider_password;
      // The divider lookups accept any View, so only the absence of a divider can fail binding,
      // never its class.
      View dividerPassword = ViewBindings.findChildViewById(rootView, id);
      if (dividerPassword == null) {
        break missingId;
      }

      id = R.id.divider_phone;
      View dividerPhone = ViewBindings.findChildViewById(rootView, id);
      if (dividerPhone == null) {
        break missingId;
      }

      id = R.id.divider_register;
      View dividerRegister = ViewBindings.findChildViewById(rootView, id);
      if (dividerRegister == null) {
        break missingId;
      }

      id = R.id.divider_username;
      View dividerUsername = ViewBindings.findChildViewById(rootView, id);
      if (dividerUsername == null) {
        break missingId;
      }

      id = R.id.divider_vcode;
      View dividerVcode = ViewBindings.findChildViewById(rootView, id);
      if (dividerVcode == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_register_password;
      EditText etRegisterPassword = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterPassword == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.et_vcode;
      EditText etVcode = ViewBindings.findChildViewById(rootView, id);
      if (etVcode == null) {
        break missingId;
      }

      id = R.id.login2_cb_user_privacy_agreement;
      // A view with this ID that is not a CheckBox makes the typed assignment throw
      // ClassCastException rather than the NullPointerException used for missing IDs.
      CheckBox login2CbUserPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (login2CbUserPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.login2_ll_loginByUsername;
      LinearLayout login2LlLoginByUsername = ViewBindings.findChildViewById(rootView, id);
      if (login2LlLoginByUsername == null) {
        break missingId;
      }

      id = R.id.login2_ll_loginByVercode;
      LinearLayout login2LlLoginByVercode = ViewBindings.findChildViewById(rootView, id);
      if (login2LlLoginByVercode == null) {
        break missingId;
      }

      id = R.id.login2_ll_user_privacy_agreement;
      LinearLayout login2LlUserPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (login2LlUserPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.login2_toolbar;
      Toolbar login2Toolbar = ViewBindings.findChildViewById(rootView, id);
      if (login2Toolbar == null) {
        break missingId;
      }

      id = R.id.login2_tv_forget_password;
      TextView login2TvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (login2TvForgetPassword == null) {
        break missingId;
      }

      id = R.id.login2_tv_login;
      TextView login2TvLogin = ViewBindings.findChildViewById(rootView, id);
      if (login2TvLogin == null) {
        break missingId;
      }

      id = R.id.login2_tv_register;
      TextView login2TvRegister = ViewBindings.findChildViewById(rootView, id);
      if (login2TvRegister == null) {
        break missingId;
      }

      id = R.id.login2_tv_user_agreement_and_policy;
      TextView login2TvUserAgreementAndPolicy = ViewBindings.findChildViewById(rootView, id);
      if (login2TvUserAgreementAndPolicy == null) {
        break missingId;
      }

      id = R.id.login2_tv_vercode_login;
      TextView login2TvVercodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (login2TvVercodeLogin == null) {
        break missingId;
      }

      id = R.id.login_code;
      EditText loginCode = ViewBindings.findChildViewById(rootView, id);
      if (loginCode == null) {
        break missingId;
      }

      id = R.id.login_code_img;
      ImageView loginCodeImg = ViewBindings.findChildViewById(rootView, id);
      if (loginCodeImg == null) {
        break missingId;
      }

      id = R.id.mes_phone;
      TextView mesPhone = ViewBindings.findChildViewById(rootView, id);
      if (mesPhone == null) {
        break missingId;
      }

      id = R.id.mes_username;
      TextView mesUsername = ViewBindings.findChildViewById(rootView, id);
      if (mesUsername == null) {
        break missingId;
      }

      id = R.id.mes_vcode;
      TextView mesVcode = ViewBindings.findChildViewById(rootView, id);
      if (mesVcode == null) {
        break missingId;
      }

      id = R.id.mes_vcode2;
      TextView mesVcode2 = ViewBindings.findChildViewById(rootView, id);
      if (mesVcode2 == null) {
        break missingId;
      }

      id = R.id.rl_register_and_forgotpwd;
      RelativeLayout rlRegisterAndForgotpwd = ViewBindings.findChildViewById(rootView, id);
      if (rlRegisterAndForgotpwd == null) {
        break missingId;
      }

      id = R.id.vcode;
      TextView vcode = ViewBindings.findChildViewById(rootView, id);
      if (vcode == null) {
        break missingId;
      }

      id = R.id.vcode2;
      TextView vcode2 = ViewBindings.findChildViewById(rootView, id);
      if (vcode2 == null) {
        break missingId;
      }

      // Order must match the constructor's parameters exactly, and the root cast fails with
      // ClassCastException if the layout's root is not a LinearLayout; adding a view means
      // updating the field, the constructor, this call and a lookup step together.
      return new ActivityAccountLoginBinding((LinearLayout) rootView, accountLoginSwitchLoginMode,
          accountLoginTvTitle, dividerPassword, dividerPhone, dividerRegister, dividerUsername,
          dividerVcode, etPassword, etPhone, etRegisterPassword, etUsername, etVcode,
          login2CbUserPrivacyAgreement, login2LlLoginByUsername, login2LlLoginByVercode,
          login2LlUserPrivacyAgreement, login2Toolbar, login2TvForgetPassword, login2TvLogin,
          login2TvRegister, login2TvUserAgreementAndPolicy, login2TvVercodeLogin, loginCode,
          loginCodeImg, mesPhone, mesUsername, mesVcode, mesVcode2, rlRegisterAndForgotpwd, vcode,
          vcode2);
    }
    // getResourceName gives the full package:type/entry form, for example ending in id/vcode2 when
    // that view is missing, which points to the layout entry that needs to be restored.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though no null was dereferenced, so code catching errors
    // from bind or inflate should expect this type for a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
