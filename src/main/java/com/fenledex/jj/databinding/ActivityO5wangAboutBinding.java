/*
 * Binds the activity_o5wang_about layout, whose root is a RelativeLayout, to ten child views: six
 * TextViews, two ImageViews, one RelativeLayout and one LinearLayout. Control runs from inflate to
 * bind to the private constructor. bind looks up each view by id in a fixed order and builds the
 * binding only after all ten are found. Each field is final, so the binding reflects the hierarchy
 * as it was when bind ran and never re-resolves views.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityO5wangAboutBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout aboutToolbar;

  @NonNull
  public final ImageView aboutToolbarIvBack;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView splashTvAppversion;

  @NonNull
  public final TextView splashTvCopyright;

  @NonNull
  public final TextView toolbarTvTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView userAgreement;

  @NonNull
  public final LinearLayout versionInfo;

  /**
   * Argument order must match the order in which bind passes the found views. With six TextView
   * parameters, swapping two of them would still compile but would bind the wrong views.
   */
  private ActivityO5wangAboutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout aboutToolbar, @NonNull ImageView aboutToolbarIvBack,
      @NonNull ImageView iv, @NonNull TextView privacyPolicy,
      @NonNull TextView splashTvAppversion, @NonNull TextView splashTvCopyright,
      @NonNull TextView toolbarTvTitle, @NonNull TextView tvDesc, @NonNull TextView userAgreement,
      @NonNull LinearLayout versionInfo) {
    this.rootView = rootView;
    this.aboutToolbar = aboutToolbar;
    this.aboutToolbarIvBack = aboutToolbarIvBack;
    this.iv = iv;
    this.privacyPolicy = privacyPolicy;
    this.splashTvAppversion = splashTvAppversion;
    this.splashTvCopyright = splashTvCopyright;
    this.toolbarTvTitle = toolbarTvTitle;
    this.tvDesc = tvDesc;
    this.userAgreement = userAgreement;
    this.versionInfo = versionInfo;
  }

  /**
   * Narrows ViewBinding.getRoot to RelativeLayout, so no cast is needed at the call site.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false builds the root without parent layout params and leaves it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false. Parent serves only for layout params, and adding to it happens below
    // when asked.
    View root = inflater.inflate(R.layout.activity_o5wang_about, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangAboutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break jumps past the return to the error lines with id naming the missing view. If
    // privacyPolicy is absent, id is R.id.privacyPolicy and the six lookups after it are skipped.
    missingId: {
      id = R.id.about_toolbar;
      RelativeLayout aboutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (aboutToolbar == null) {
        break missingId;
      }

      id = R.id.about_toolbar_iv_back;
      ImageView aboutToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (aboutToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.splash_tv_appversion;
      TextView splashTvAppversion = ViewBindings.findChildViewById(rootView, id);
      if (splashTvAppversion == null) {
        break missingId;
      }

      id = R.id.splash_tv_copyright;
      TextView splashTvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (splashTvCopyright == null) {
        break missingId;
      }

      id = R.id.toolbar_tv_title;
      TextView toolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.userAgreement;
      TextView userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      id = R.id.version_info;
      LinearLayout versionInfo = ViewBindings.findChildViewById(rootView, id);
      if (versionInfo == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root and throws ClassCastException otherwise.
      return new ActivityO5wangAboutBinding((RelativeLayout) rootView, aboutToolbar,
          aboutToolbarIvBack, iv, privacyPolicy, splashTvAppversion, splashTvCopyright,
          toolbarTvTitle, tvDesc, userAgreement, versionInfo);
    }
    // Resolves the int id to its full resource name, so the message shows a name rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
