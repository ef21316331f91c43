/*
 * Binds the activity_splash layout: a `RelativeLayout` root with an ad frame, an image view, an
 * inner ad relative layout, four text views and two linear layouts, nine child views in all.
 * `inflate` creates the tree from the layout resource and passes the root to `bind`. `bind`
 * resolves every view by id and builds the immutable binding, or throws if any id is absent. No
 * state is kept beyond the final view references.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * The constructor is private, so the only way to get an instance is through `inflate` or `bind`,
 * and both verify every view first.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout splashFlAdContainer;

  @NonNull
  public final ImageView splashIvDefaultOrAd;

  @NonNull
  public final RelativeLayout splashRlAd;

  @NonNull
  public final TextView splashTvAppversion;

  @NonNull
  public final TextView splashTvCopyright;

  @NonNull
  public final TextView splashTvSkip;

  @NonNull
  public final TextView splashTvTagad;

  @NonNull
  public final LinearLayout splashVAppversion;

  @NonNull
  public final LinearLayout splashVLoading;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout splashFlAdContainer, @NonNull ImageView splashIvDefaultOrAd,
      @NonNull RelativeLayout splashRlAd, @NonNull TextView splashTvAppversion,
      @NonNull TextView splashTvCopyright, @NonNull TextView splashTvSkip,
      @NonNull TextView splashTvTagad, @NonNull LinearLayout splashVAppversion,
      @NonNull LinearLayout splashVLoading) {
    this.rootView = rootView;
    this.splashFlAdContainer = splashFlAdContainer;
    this.splashIvDefaultOrAd = splashIvDefaultOrAd;
    this.splashRlAd = splashRlAd;
    this.splashTvAppversion = splashTvAppversion;
    this.splashTvCopyright = splashTvCopyright;
    this.splashTvSkip = splashTvSkip;
    this.splashTvTagad = splashTvTagad;
    this.splashVAppversion = splashVAppversion;
    this.splashVLoading = splashVLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // `id` lives outside the labeled block so the error path below can read which lookup failed.
    int id;
    missingId: {
      // Mixed-case ids such as splash_fl_adContainer map to camel-case fields. The lookup uses the
      // resource id as declared, so renaming it in the layout breaks this line at compile time.
      id = R.id.splash_fl_adContainer;
      FrameLayout splashFlAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashFlAdContainer == null) {
        break missingId;
      }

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

      id = R.id.splash_tv_skip;
      TextView splashTvSkip = ViewBindings.findChildViewById(rootView, id);
      if (splashTvSkip == null) {
        break missingId;
      }

      id = R.id.splash_tv_tagad;
      TextView splashTvTagad = ViewBindings.findChildViewById(rootView, id);
      if (splashTvTagad == null) {
        break missingId;
      }

      id = R.id.splash_v_appversion;
      LinearLayout splashVAppversion = ViewBindings.findChildViewById(rootView, id);
      if (splashVAppversion == null) {
        break missingId;
      }

      id = R.id.splash_v_loading;
      LinearLayout splashVLoading = ViewBindings.findChildViewById(rootView, id);
      if (splashVLoading == null) {
        break missingId;
      }

      // All nine lookups have succeeded at this point. The cast requires the layout root to be a
      // `RelativeLayout`.
      return new ActivitySplashBinding((RelativeLayout) rootView, splashFlAdContainer,
          splashIvDefaultOrAd, splashRlAd, splashTvAppversion, splashTvCopyright, splashTvSkip,
          splashTvTagad, splashVAppversion, splashVLoading);
    }
    // Reached only through a break. If, say, splash_tv_skip is absent, the message ends in that
    // id's full resource name and the checks after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as `NullPointerException` so a missing view fails immediately during binding, not at
    // a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
