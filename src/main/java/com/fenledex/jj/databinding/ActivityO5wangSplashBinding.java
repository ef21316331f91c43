/*
 * Binds the splash layout, rooted at a RelativeLayout, to five child views: an image, an inner
 * RelativeLayout, two text views and a LinearLayout. inflate builds the view tree from
 * R.layout.activity_o5wang_splash and passes the root view to bind. bind looks up the ids in order
 * and throws, naming the first one it cannot find.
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

public final class ActivityO5wangSplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView splashIvDefaultOrAd;

  @NonNull
  public final RelativeLayout splashRlAd;

  @NonNull
  public final TextView splashTvAppversion;

  @NonNull
  public final TextView splashTvCopyright;

  @NonNull
  public final LinearLayout splashVLoading;

  /**
   * Private and fed only by bind with views it has already null-checked, so each field is non-null
   * once an instance exists.
   */
  private ActivityO5wangSplashBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView splashIvDefaultOrAd, @NonNull RelativeLayout splashRlAd,
      @NonNull TextView splashTvAppversion, @NonNull TextView splashTvCopyright,
      @NonNull LinearLayout splashVLoading) {
    this.rootView = rootView;
    this.splashIvDefaultOrAd = splashIvDefaultOrAd;
    this.splashRlAd = splashRlAd;
    this.splashTvAppversion = splashTvAppversion;
    this.splashTvCopyright = splashTvCopyright;
    this.splashVLoading = splashVLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root's layout_*
    // attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_o5wang_splash, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangSplashBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break leaves id set to the failed lookup; for example, if only the loading view is
    // missing, the first four lookups succeed and the message names splash_v_loading.
    missingId: {
      id = R.id.splash_iv_defaultOrAd;
      ImageView splashIvDefaultOrAd = ViewBindings.findChildViewById(rootView, id);
      if (splashIvDefaultOrAd == null) {
        break missingId;
      }

      id = R.id.splash_rl_ad;
      RelativeLayout splashRlAd = ViewBindings.findChildViewById(rootView, id);
      if (splashRlAd == null) {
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

      id = R.id.splash_v_loading;
      LinearLayout splashVLoading = ViewBindings.findChildViewById(rootView, id);
      if (splashVLoading == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups, so a root that is not a RelativeLayout
      // throws ClassCastException at this point.
      return new ActivityO5wangSplashBinding((RelativeLayout) rootView, splashIvDefaultOrAd,
          splashRlAd, splashTvAppversion, splashTvCopyright, splashVLoading);
    }
    // getResourceName expands id into its full package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
