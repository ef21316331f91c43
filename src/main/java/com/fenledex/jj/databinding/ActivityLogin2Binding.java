/*
 * Binds the views of the activity_login2 layout to typed final fields so callers can reach them
 * without their own id lookups. The inflate overloads build the view tree from that layout and
 * pass its root to bind. bind looks up 31 child views by id in a fixed order and hands them, with
 * the root, to the private constructor. If any lookup returns null, bind throws instead of
 * building a partial object, so every field of a returned instance is set. Instances keep no other
 * state, and getRoot returns the same root view that bind received.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityLogin2Binding implements ViewBinding {
  /**
   * Top view of the inflated layout. bind casts the given root to LinearLayout, so the layout's
   * root must be one, or the cast throws ClassCastException before an instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so callers get only View methods on it; the same holds for the other
   * three divider fields.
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
   * The four et fields are EditText, so callers can read and change their text and input state
   * directly through the binding.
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
   * CircleImageView comes from the de.hdodenhof library. If the layout put a view of another class
   * under this id, the generic lookup in bind would throw ClassCastException at assignment rather
   * than report a missing view.
   */
  @NonNull
  public final CircleImageView iconLoginQq;

  @NonNull
  public final CircleImageView iconLoginWx;

  @NonNull
  public final LinearLayout llShowThirdLogin;

  @NonNull
  public final LinearLayout llThirdLoginArea;

  /**
   * bind requires both loginBy containers, so the layout must contain both at the same time.
   */
  @NonNull
  public final LinearLayout login2LlLoginByUsername;

  @NonNull
  public final LinearLayout login2LlLoginByVercode;

  @NonNull
  public final CircleImageView login2ThridloginCivUp;

  @NonNull
  public final LinearLayout login2ThridloginQq;

  @NonNull
  public final TextView login2ThridloginTvUp;

  @NonNull
  public final LinearLayout login2ThridloginUp;

  @NonNull
  public final LinearLayout login2ThridloginWx;

  /**
   * This is the AndroidX appcompat Toolbar, per the import, not android.widget.Toolbar, so the
   * layout must declare that class for login2_toolbar.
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
  public final TextView login2TvVercodeLogin;

  @NonNull
  public final TextView mesPhone;

  @NonNull
  public final TextView mesUsername;

  @NonNull
  public final TextView mesVcode;

  /**
   * mesVcode and mesVcode2 are separate views with distinct ids, and bind fails if either is
   * absent; the same holds for vcode and vcode2.
   */
  @NonNull
  public final TextView mesVcode2;

  /**
   * The only RelativeLayout field; every other container field is a LinearLayout.
   */
  @NonNull
  public final RelativeLayout rlRegisterAndForgotpwd;

  @NonNull
  public final TextView vcode;

  @NonNull
  public final TextView vcode2;

  /**
   * Only bind calls this constructor, after checking each argument for null, so no field ever
   * holds null. Argument order must match the call in bind exactly: many parameters share a type,
   * so a swap would still compile and silently bind the wrong view.
   */
  private ActivityLogin2Binding(@NonNull LinearLayout rootView, @NonNull View dividerPassword,
      @NonNull View dividerPhone, @NonNull View dividerUsername, @NonNull View dividerVcode,
      @NonNull EditText etPassword, @NonNull EditText etPhone, @NonNull EditText etUsername,
      @NonNull EditText etVcode, @NonNull CircleImageView iconLoginQq,
      @NonNull CircleImageView iconLoginWx, @NonNull LinearLayout llShowThirdLogin,
      @NonNull LinearLayout llThirdLoginArea, @NonNull LinearLayout login2LlLoginByUsername,
      @NonNull LinearLayout login2LlLoginByVercode, @NonNull CircleImageView login2ThridloginCivUp,
      @NonNull LinearLayout login2ThridloginQq, @NonNull TextView login2ThridloginTvUp,
      @NonNull LinearLayout login2ThridloginUp, @NonNull LinearLayout login2ThridloginWx,
      @NonNull Toolbar login2Toolbar, @NonNull TextView login2TvForgetPassword,
      @NonNull TextView login2TvLogin, @NonNull TextView login2TvRegister,
      @NonNull TextView login2TvVercodeLogin, @NonNull TextView mesPhone,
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
    this.login2LlLoginByUsername = login2LlLoginByUsername;
    this.login2LlLoginByVercode = login2LlLoginByVercode;
    this.login2ThridloginCivUp = login2ThridloginCivUp;
    this.login2ThridloginQq = login2ThridloginQq;
    this.login2ThridloginTvUp = login2ThridloginTvUp;
    this.login2ThridloginUp = login2ThridloginUp;
    this.login2ThridloginWx = login2ThridloginWx;
    this.login2Toolbar = login2Toolbar;
    this.login2TvForgetPassword = login2TvForgetPassword;
    this.login2TvLogin = login2TvLogin;
    this.login2TvRegister = login2TvRegister;
    this.login2TvVercodeLogin = login2TvVercodeLogin;
    this.mesPhone = mesPhone;
    this.mesUsername = mesUsername;
    this.mesVcode = mesVcode;
    this.mesVcode2 = mesVcode2;
    this.rlRegisterAndForgotpwd = rlRegisterAndForgotpwd;
    this.vcode = vcode;
    this.vcode2 = vcode2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind, which on the inflate paths is the root inflated
    // from activity_login2. The ViewBinding return type is narrowed to LinearLayout here.
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a container. The
   * caller must then place getRoot in a window or container itself.
   */
  @NonNull
  public static ActivityLogin2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it directly
   * and a null parent throws NullPointerException.
   */
  @NonNull
  public static ActivityLogin2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching. The only attach happens below, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_login2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. A missing-view exception therefore leaves the root already
    // attached to parent when attachToParent is true.
    return bind(root);
  }

  /**
   * rootView must be the root inflated from activity_login2, or a LinearLayout with the same ids
   * beneath it. Lookups search its descendants, not rootView itself, so the root needs no id of
   * its own.
   */
  @NonNull
  public static ActivityLogin2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the throw. The
    // String named missingId below is a separate local, since Java keeps labels and variables in
    // separate namespaces.
    missingId: {
      // Lookups run in field order, and the first null stops the search. For example, if both
      // et_phone and vcode are missing, et_phone is looked up first, so its id is the one left in
      // id and reported.
      id = R.id.divider_password;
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

      id = R.id.login2_thridlogin_civ_up;
      CircleImageView login2ThridloginCivUp = ViewBindings.findChildViewById(rootView, id);
      if (login2ThridloginCivUp == null) {
        break missingId;
      }

      id = R.id.login2_thridlogin_qq;
      LinearLayout login2ThridloginQq = ViewBindings.findChildViewById(rootView, id);
      if (login2ThridloginQq == null) {
        break missingId;
      }

      id = R.id.login2_thridlogin_tv_up;
      TextView login2ThridloginTvUp = ViewBindings.findChildViewById(rootView, id);
      if (login2ThridloginTvUp == null) {
        break missingId;
      }

      id = R.id.login2_thridlogin_up;
      LinearLayout login2ThridloginUp = ViewBindings.findChildViewById(rootView, id);
      if (login2ThridloginUp == null) {
        break missingId;
      }

      id = R.id.login2_thridlogin_wx;
      LinearLayout login2ThridloginWx = ViewBindings.findChildViewById(rootView, id);
      if (login2ThridloginWx == null) {
        break missingId;
      }

      // A view of another class under this id throws ClassCastException here, not the
      // NullPointerException below.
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

      id = R.id.login2_tv_vercode_login;
      TextView login2TvVercodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (login2TvVercodeLogin == null) {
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

      // Reached only when all 31 lookups returned non-null. The cast to LinearLayout happens only
      // at this point, so a wrong root type with every id present fails here rather than earlier.
      return new ActivityLogin2Binding((LinearLayout) rootView, dividerPassword, dividerPhone,
          dividerUsername, dividerVcode, etPassword, etPhone, etUsername, etVcode, iconLoginQq,
          iconLoginWx, llShowThirdLogin, llThirdLoginArea, login2LlLoginByUsername,
          login2LlLoginByVercode, login2ThridloginCivUp, login2ThridloginQq, login2ThridloginTvUp,
          login2ThridloginUp, login2ThridloginWx, login2Toolbar, login2TvForgetPassword,
          login2TvLogin, login2TvRegister, login2TvVercodeLogin, mesPhone, mesUsername, mesVcode,
          mesVcode2, rlRegisterAndForgotpwd, vcode, vcode2);
    }
    // This is reached only through a break above. The id is one of this app's R.id values, so its
    // name resolves in the "package:type/entry" form. For example, a missing phone field is
    // reported as "Missing required view with ID: com.fenledex.jj:id/et_phone".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
