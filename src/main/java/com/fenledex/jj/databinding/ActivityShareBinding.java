/*
 * Binds the activity_share layout to typed fields. `inflate` builds the view tree from the layout
 * resource and hands its root to `bind`. `bind` looks up the web view, toolbar and image view by
 * id and stores them next to the root. The binding keeps no other state; once built, every field
 * is final and non-null. A layout that lacks any of the three ids fails inside `bind` rather than
 * later, at first use.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.ProgressWebView;

public final class ActivityShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressWebView shareProgressWebView;

  @NonNull
  public final Toolbar shareToolbar;

  @NonNull
  public final ImageView shareToolbarIvShare;

  private ActivityShareBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressWebView shareProgressWebView, @NonNull Toolbar shareToolbar,
      @NonNull ImageView shareToolbarIvShare) {
    this.rootView = rootView;
    this.shareProgressWebView = shareProgressWebView;
    this.shareToolbar = shareToolbar;
    this.shareToolbarIvShare = shareToolbarIvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can give the root layout params from it. Attaching is
    // always false here and is done by hand below, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      // A non-null parent is required when `attachToParent` is true. The one-argument `inflate`
      // passes null with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.share_progressWebView;
      ProgressWebView shareProgressWebView = ViewBindings.findChildViewById(rootView, id);
      if (shareProgressWebView == null) {
        break missingId;
      }

      id = R.id.share_toolbar;
      Toolbar shareToolbar = ViewBindings.findChildViewById(rootView, id);
      if (shareToolbar == null) {
        break missingId;
      }

      id = R.id.share_toolbar_iv_share;
      ImageView shareToolbarIvShare = ViewBindings.findChildViewById(rootView, id);
      if (shareToolbarIvShare == null) {
        break missingId;
      }

      return new ActivityShareBinding((LinearLayout) rootView, shareProgressWebView, shareToolbar,
          shareToolbarIvShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
