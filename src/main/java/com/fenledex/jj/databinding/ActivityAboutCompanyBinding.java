/*
 * Binds the activity_about_company layout, exposing its RelativeLayout root and eleven descendant
 * views as final public fields. Either inflate overload builds the tree from the resource and
 * hands it to bind. bind checks each required ID in turn and only then calls the private
 * constructor, so a returned instance never has a null field. The first ID that cannot be found
 * ends binding with a NullPointerException that carries that ID's resource name.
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

public final class ActivityAboutCompanyBinding implements ViewBinding {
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
  public final TextView privacyPolicyChild;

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
   * Arguments arrive in the same order as the lookups in bind; keep the two in step when adding or
   * removing a view, because several share the type TextView and a swap would still compile.
   */
  private ActivityAboutCompanyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout aboutToolbar, @NonNull ImageView aboutToolbarIvBack,
      @NonNull ImageView iv, @NonNull TextView privacyPolicy, @NonNull TextView privacyPolicyChild,
      @NonNull TextView splashTvAppversion, @NonNull TextView splashTvCopyright,
      @NonNull TextView toolbarTvTitle, @NonNull TextView tvDesc, @NonNull TextView userAgreement,
      @NonNull LinearLayout versionInfo) {
    this.rootView = rootView;
    this.aboutToolbar = aboutToolbar;
    this.aboutToolbarIvBack = aboutToolbarIvBack;
    this.iv = iv;
    this.privacyPolicy = privacyPolicy;
    this.privacyPolicyChild = privacyPolicyChild;
    this.splashTvAppversion = splashTvAppversion;
    this.splashTvCopyright = splashTvCopyright;
    this.toolbarTvTitle = toolbarTvTitle;
    this.tvDesc = tvDesc;
    this.userAgreement = userAgreement;
    this.versionInfo = versionInfo;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the resource are not turned into
    // LayoutParams, so sizing is left to whatever container the root is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the flag is handled just below with
    // addView, which requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_about_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutCompanyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block by break skips the constructor call and falls through to the error path,
    // with id still set to the last ID tried.
    missingId: {
      id = R.id.about_toolbar;
      // Lookups run in this order, so when several views are missing only the first one reached,
      // about_toolbar before about_toolbar_iv_back and so on, is reported.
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

      id = R.id.privacyPolicy_child;
      TextView privacyPolicyChild = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyChild == null) {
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

      // Casting the root to RelativeLayout throws ClassCastException if the resource's root is a
      // different class, even when all eleven children were found.
      return new ActivityAboutCompanyBinding((RelativeLayout) rootView, aboutToolbar,
          aboutToolbarIvBack, iv, privacyPolicy, privacyPolicyChild, splashTvAppversion,
          splashTvCopyright, toolbarTvTitle, tvDesc, userAgreement, versionInfo);
    }
    // The message is built only on failure, so the name lookup costs nothing on the normal path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
