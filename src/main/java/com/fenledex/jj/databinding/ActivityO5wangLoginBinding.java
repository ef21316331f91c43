/*
 * Holds typed references to the child views of the login layout so callers can reach them without
 * repeated lookups. Either inflate overload builds the tree from R.layout.activity_o5wang_login
 * and passes it to bind, which resolves nine required ids in a fixed order. bind either returns a
 * binding with every field set or throws an exception naming the first id it could not find, so a
 * live instance never has a null field. The fields are final, so one binding stays tied to the
 * views it was built from.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityO5wangLoginBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root through getRoot, which returns it typed as the
   * LinearLayout that bind cast it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loginCbPrivacy;

  @NonNull
  public final TextView loginTvPrivacy;

  @NonNull
  public final FrameLayout loginVMobile;

  @NonNull
  public final FrameLayout loginVTest;

  @NonNull
  public final FrameLayout loginVTestLogin;

  @NonNull
  public final FrameLayout loginVTestRegister;

  @NonNull
  public final FrameLayout loginVWeixin;

  @NonNull
  public final FrameLayout loginVWeixinQr;

  @NonNull
  public final TextView loginVWelcome;

  private ActivityO5wangLoginBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loginCbPrivacy, @NonNull TextView loginTvPrivacy,
      @NonNull FrameLayout loginVMobile, @NonNull FrameLayout loginVTest,
      @NonNull FrameLayout loginVTestLogin, @NonNull FrameLayout loginVTestRegister,
      @NonNull FrameLayout loginVWeixin, @NonNull FrameLayout loginVWeixinQr,
      @NonNull TextView loginVWelcome) {
    this.rootView = rootView;
    this.loginCbPrivacy = loginCbPrivacy;
    this.loginTvPrivacy = loginTvPrivacy;
    this.loginVMobile = loginVMobile;
    this.loginVTest = loginVTest;
    this.loginVTestLogin = loginVTestLogin;
    this.loginVTestRegister = loginVTestRegister;
    this.loginVWeixin = loginVWeixin;
    this.loginVWeixinQr = loginVWeixinQr;
    this.loginVWelcome = loginVWelcome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's XML layout parameters are not resolved against any
    // container, and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout
    // parameters here. Attaching happens below, and a true flag with a null parent fails there
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_o5wang_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup leaves id holding the id just tried and breaks out of this block to the
    // throw. The return at the end of the block is reached only when all nine views were found.
    // For example, if login_v_mobile is absent, the two privacy views are found, id becomes
    // R.id.login_v_mobile, the block is left, and the six later ids are never looked up.
    missingId: {
      id = R.id.login_cb_privacy;
      ImageView loginCbPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (loginCbPrivacy == null) {
        break missingId;
      }

      id = R.id.login_tv_privacy;
      TextView loginTvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (loginTvPrivacy == null) {
        break missingId;
      }

      id = R.id.login_v_mobile;
      FrameLayout loginVMobile = ViewBindings.findChildViewById(rootView, id);
      if (loginVMobile == null) {
        break missingId;
      }

      id = R.id.login_v_test;
      FrameLayout loginVTest = ViewBindings.findChildViewById(rootView, id);
      if (loginVTest == null) {
        break missingId;
      }

      id = R.id.login_v_test_login;
      FrameLayout loginVTestLogin = ViewBindings.findChildViewById(rootView, id);
      if (loginVTestLogin == null) {
        break missingId;
      }

      id = R.id.login_v_test_register;
      FrameLayout loginVTestRegister = ViewBindings.findChildViewById(rootView, id);
      if (loginVTestRegister == null) {
        break missingId;
      }

      id = R.id.login_v_weixin;
      FrameLayout loginVWeixin = ViewBindings.findChildViewById(rootView, id);
      if (loginVWeixin == null) {
        break missingId;
      }

      id = R.id.login_v_weixin_qr;
      FrameLayout loginVWeixinQr = ViewBindings.findChildViewById(rootView, id);
      if (loginVWeixinQr == null) {
        break missingId;
      }

      id = R.id.login_v_welcome;
      TextView loginVWelcome = ViewBindings.findChildViewById(rootView, id);
      if (loginVWelcome == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here rather than a missing-id error.
      return new ActivityO5wangLoginBinding((LinearLayout) rootView, loginCbPrivacy, loginTvPrivacy,
          loginVMobile, loginVTest, loginVTestLogin, loginVTestRegister, loginVWeixin, loginVWeixinQr,
          loginVWelcome);
    }
    // getResourceName turns the numeric id left by the break into its readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
