/*
 * Holds direct references to the views of the activity_login3 layout, so callers read fields
 * instead of searching by id. Either inflate overload builds the layout and passes its root to
 * bind. bind looks up each required id under that root, stops at the first one it cannot find and
 * throws, and otherwise hands every found view to the private constructor. A returned instance
 * therefore has no null view field, and getRoot gives back the LinearLayout that must be the
 * layout's top element.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * All fields are final and set once by the private constructor, which only bind calls, so each
 * instance stays tied to the one view tree it was built from.
 */
public final class ActivityLogin3Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the passed root to LinearLayout, so a
   * layout whose top element is another class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class declared under this id satisfies the lookup, unlike the
   * typed fields below.
   */
  @NonNull
  public final View dividerPassword;

  @NonNull
  public final View dividerPhone;

  @NonNull
  public final View dividerUsername;

  @NonNull
  public final View dividerVcode;

  /**
   * For typed fields, the cast from the generic lookup happens where bind assigns the result, so a
   * view with this id but of another class throws ClassCastException there instead of producing
   * null.
   */
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final EditText etVcode;

  /**
   * A CircleImageView from the de.hdodenhof library, so the layout must declare that class under
   * icon_login_qq or the assignment in bind fails.
   */
  @NonNull
  public final CircleImageView iconLoginQq;

  @NonNull
  public final CircleImageView iconLoginWx;

  @NonNull
  public final LinearLayout llShowThirdLogin;

  @NonNull
  public final LinearLayout llThirdLoginArea;

  @NonNull
  public final CheckBox login2CbUserPrivacyAgreement;

  @NonNull
  public final LinearLayout login2LlLoginByUsername;

  @NonNull
  public final LinearLayout login2LlLoginByVercode;

  @NonNull
  public final LinearLayout login2LlUserPrivacyAgreement;

  @NonNull
  public final ImageView login2ThridloginCivUp;

  @NonNull
  public final ImageView login2ThridloginCivWxQr;

  @NonNull
  public final FrameLayout login2ThridloginQq;

  @NonNull
  public final TextView login2ThridloginTvUp;

  @NonNull
  public final TextView login2ThridloginTvWxQr;

  @NonNull
  public final LinearLayout login2ThridloginUp;

  @NonNull
  public final FrameLayout login2ThridloginWx;

  @NonNull
  public final LinearLayout login2ThridloginWxQr;

  @NonNull
  public final TextView login2TvForgetPassword;

  @NonNull
  public final TextView login2TvLogin;

  @NonNull
  public final TextView login2TvRegister;

  @NonNull
  public final TextView login2TvShowAccountLoginType;

  @NonNull
  public final TextView login2TvUserAgreementAndPolicy;

  @NonNull
  public final TextView login2TvVercodeLogin;

  @NonNull
  public final RelativeLayout login3Toolbar;

  @NonNull
  public final ImageView login3ToolbarClose;

  @NonNull
  public final ImageView login3ToolbarIvBack;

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

  /**
   * vcode2 is checked last in bind, so its id appears in the exception only when every other view
   * was found.
   */
  @NonNull
  public final TextView vcode2;

  /**
   * Performs no checks of its own and only stores the references; it relies on bind having already
   * rejected every null.
   */
  private ActivityLogin3Binding(@NonNull LinearLayout rootView, @NonNull View dividerPassword,
      @NonNull View dividerPhone, @NonNull View dividerUsername, @NonNull View dividerVcode,
      @NonNull EditText etPassword, @NonNull EditText etPhone, @NonNull EditText etUsername,
      @NonNull EditText etVcode, @NonNull CircleImageView iconLoginQq,
      @NonNull CircleImageView iconLoginWx, @NonNull LinearLayout llShowThirdLogin,
      @NonNull LinearLayout llThirdLoginArea, @NonNull CheckBox login2CbUserPrivacyAgreement,
      @NonNull LinearLayout login2LlLoginByUsername, @NonNull LinearLayout login2LlLoginByVercode,
      @NonNull LinearLayout login2LlUserPrivacyAgreement, @NonNull ImageView login2ThridloginCivUp,
      @NonNull ImageView login2ThridloginCivWxQr, @NonNull FrameLayout login2ThridloginQq,
      @NonNull TextView login2ThridloginTvUp, @NonNull TextView login2ThridloginTvWxQr,
      @NonNull LinearLayout login2ThridloginUp, @NonNull FrameLayout login2ThridloginWx,
      @NonNull LinearLayout login2ThridloginWxQr, @NonNull TextView login2TvForgetPassword,
      @NonNull TextView login2TvLogin, @NonNull TextView login2TvRegister,
      @NonNull TextView login2TvShowAccountLoginType,
      @NonNull TextView login2TvUserAgreementAndPolicy, @NonNull TextView login2TvVercodeLogin,
      @NonNull RelativeLayout login3Toolbar, @NonNull ImageView login3ToolbarClose,
      @NonNull ImageView login3ToolbarIvBack, @NonNull TextView mesPhone,
      @NonNull TextView mesUsername, @NonNull TextView mesVcode, @NonNull TextView mesVcode2,
      @NonNull RelativeLayout rlRegisterAndForgotpwd, @NonNull TextView vcode,
      @NonNull TextView vcode2) {
    this.rootView = rootView;
    this.dividerPassword = dividerPassword;
    this.dividerPhone = dividerPhone;
    this.dividerUsername = dividerUsername;
    this.dividerVcode = dividerVcode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etUsername = etUsername;
    this.etVcode = etVcode;
    this.iconLoginQq = iconLoginQq;
    this.iconLoginWx = iconLoginWx;
    this.llShowThirdLogin = llShowThirdLogin;
    this.llThirdLoginArea = llThirdLoginArea;
    this.login2CbUserPrivacyAgreement = login2CbUserPrivacyAgreement;
    this.login2LlLoginByUsername = login2LlLoginByUsername;
    this.login2LlLoginByVercode = login2LlLoginByVercode;
    this.login2LlUserPrivacyAgreement = login2LlUserPrivacyAgreement;
    this.login2ThridloginCivUp = login2ThridloginCivUp;
    this.login2ThridloginCivWxQr = login2ThridloginCivWxQr;
    this.login2ThridloginQq = login2ThridloginQq;
    this.login2ThridloginTvUp = login2ThridloginTvUp;
    this.login2ThridloginTvWxQr = login2ThridloginTvWxQr;
    this.login2ThridloginUp = login2ThridloginUp;
    this.login2ThridloginWx = login2ThridloginWx;
    this.login2ThridloginWxQr = login2ThridloginWxQr;
    this.login2TvForgetPassword = login2TvForgetPassword;
    this.login2TvLogin = login2TvLogin;
    this.login2TvRegister = login2TvRegister;
    this.login2TvShowAccountLoginType = login2TvShowAccountLoginType;
    this.login2TvUserAgreementAndPolicy = login2TvUserAgreementAndPolicy;
    this.login2TvVercodeLogin = login2TvVercodeLogin;
    this.login3Toolbar = login3Toolbar;
    this.login3ToolbarClose = login3ToolbarClose;
    this.login3ToolbarIvBack = login3ToolbarIvBack;
    this.mesPhone = mesPhone;
    this.mesUsername = mesUsername;
    this.mesVcode = mesVcode;
    this.mesVcode2 = mesVcode2;
    this.rlRegisterAndForgotpwd = rlRegisterAndForgotpwd;
    this.vcode = vcode;
    this.vcode2 = vcode2;
  }

  /**
   * Overrides the ViewBinding method with the narrower LinearLayout return type and returns the
   * same root that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from a container and is not attached, so the
   * caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityLogin3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogin3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false, so a non-null parent still supplies layout params
    // for the root. Attaching happens separately below, so the inflated root, not the parent, is
    // what gets bound.
    View root = inflater.inflate(R.layout.activity_login3, parent, false);
    // Precondition: attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree already built from activity_login3, not only one made by inflate.
   * rootView must be a LinearLayout and contain every id looked up below.
   */
  @NonNull
  public static ActivityLogin3Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    // The block ends only by return or break, and only a break reaches the code after it, which is
    // why that code can report a failure without checking anything first.
    missingId: {
      // Lookups run in alphabetical order of the id names, so the exception reports the first
      // missing id in that order. For example, with both divider_password and divider_phone
      // absent, only divider_password is named.
      id = R.id.divider_password;
      // findChildViewById returns null when no view with the id lies under rootView, and that null
      // is the only thing that triggers the break.
      View dividerPassword = ViewBindings.findChildViewById(rootView, id);
      if (dividerPassword == null) {
        break missingId;
      }

      id = R.id.divider_phone;
      View dividerPhone = ViewBindings.findChildViewById(rootView, id);
      if (dividerPhone == null) {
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

      id = R.id.icon_login_qq;
      // Assigning to CircleImageView is where a view of another class under this id would throw,
      // before the null check is reached.
      CircleImageView iconLoginQq = ViewBindings.findChildViewById(rootView, id);
      if (iconLoginQq == null) {
        break missingId;
      }

      id = R.id.icon_login_wx;
      CircleImageView iconLoginWx = ViewBindings.findChildViewById(rootView, id);
      if (iconLoginWx == null) {
        break missingId;
      }

      id = R.id.ll_show_third_login;
      LinearLayout llShowThirdLogin = ViewBindings.findChildViewById(rootView, id);
      if (llShowThirdLogin == null) {
        break missingId;
      }

      id = R.id.ll_third_login_area;
      LinearLayout llThirdLoginArea = ViewBindings.findChildViewById(rootView, id);
      if (llThirdLoginArea == null) {
        break missingId;
      }

      id = R.id.login2_cb_user_privacy_agreement;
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

      id = R.id.login2_thridlogin_civ_up;
      ImageView login2ThridloginCivUp = ViewBindings.findChildViewById(rootView, id);
      if (login2ThridloginCivUp == null) {
        break missingId;
      }

      id = R.id.login2_thridlogin_civ_wx_qr;
      ImageView login2ThridloginCivWxQr = ViewBindings.findChildViewById(rootView, id);
      if (login2ThridloginCivWxQr == null) {
        break missingId;
      }

      id = R.id.login2_thridlogin_qq;
      FrameLayout login2ThridloginQq = ViewBindings.findChildViewById(rootView, id);
      if (login2ThridloginQq == null) {
        break missingId;
      }

      id = R.id.login2_thridlogin_tv_up;
      TextView login2ThridloginTvUp = ViewBindings.findChildViewById(rootView, id);
      if (login2ThridloginTvUp == null) {
        break missingId;
      }

      id = R.id.login2_thridlogin_tv_wx_qr;
      TextView login2ThridloginTvWxQr = ViewBindings.findChildViewById(rootView, id);
      if (login2ThridloginTvWxQr == null) {
        break missingId;
      }

      id = R.id.login2_thridlogin_up;
      LinearLayout login2ThridloginUp = ViewBindings.findChildViewById(rootView, id);
      if (login2ThridloginUp == null) {
        break missingId;
      }

      id = R.id.login2_thridlogin_wx;
      FrameLayout login2ThridloginWx = ViewBindings.findChildViewById(rootView, id);
      if (login2ThridloginWx == null) {
        break missingId;
      }

      id = R.id.login2_thridlogin_wx_qr;
      LinearLayout login2ThridloginWxQr = ViewBindings.findChildViewById(rootView, id);
      if (login2ThridloginWxQr == null) {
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

      id = R.id.login2_tv_show_account_login_type;
      TextView login2TvShowAccountLoginType = ViewBindings.findChildViewById(rootView, id);
      if (login2TvShowAccountLoginType == null) {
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

      id = R.id.login3_toolbar;
      RelativeLayout login3Toolbar = ViewBindings.findChildViewById(rootView, id);
      if (login3Toolbar == null) {
        break missingId;
      }

      id = R.id.login3_toolbar_close;
      ImageView login3ToolbarClose = ViewBindings.findChildViewById(rootView, id);
      if (login3ToolbarClose == null) {
        break missingId;
      }

      id = R.id.login3_toolbar_iv_back;
      ImageView login3ToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (login3ToolbarIvBack == null) {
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

      // Every local here has passed its null check, so the constructor never receives null; the
      // cast still requires the layout's top element to be a LinearLayout.
      return new ActivityLogin3Binding((LinearLayout) rootView, dividerPassword, dividerPhone,
          dividerUsername, dividerVcode, etPassword, etPhone, etUsername, etVcode, iconLoginQq,
          iconLoginWx, llShowThirdLogin, llThirdLoginArea, login2CbUserPrivacyAgreement,
          login2LlLoginByUsername, login2LlLoginByVercode, login2LlUserPrivacyAgreement,
          login2ThridloginCivUp, login2ThridloginCivWxQr, login2ThridloginQq, login2ThridloginTvUp,
          login2ThridloginTvWxQr, login2ThridloginUp, login2ThridloginWx, login2ThridloginWxQr,
          login2TvForgetPassword, login2TvLogin, login2TvRegister, login2TvShowAccountLoginType,
          login2TvUserAgreementAndPolicy, login2TvVercodeLogin, login3Toolbar, login3ToolbarClose,
          login3ToolbarIvBack, mesPhone, mesUsername, mesVcode, mesVcode2, rlRegisterAndForgotpwd,
          vcode, vcode2);
    }
    // getResourceName turns the numeric id into the form package:type/entry, for example ending in
    // id/et_phone, so the message names the view by its layout id instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning a partly filled binding, is what lets every public field
    // be marked NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
