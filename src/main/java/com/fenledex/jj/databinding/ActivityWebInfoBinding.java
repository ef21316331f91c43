/*
 * Inflates or wraps the activity_web_info layout and gives typed access to its LinearLayout root
 * and four children: a FrameLayout, an ImageView, a TextView and a WebView. bind performs all
 * lookups and throws if any is missing, so both inflate overloads either return a complete binding
 * or fail.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityWebInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout webInfoRlLoading;

  @NonNull
  public final ImageView webInfoToolbarIvBack;

  @NonNull
  public final TextView webInfoToolbarTvTitle;

  @NonNull
  public final WebView webInfoToolbarWvContent;

  private ActivityWebInfoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout webInfoRlLoading, @NonNull ImageView webInfoToolbarIvBack,
      @NonNull TextView webInfoToolbarTvTitle, @NonNull WebView webInfoToolbarWvContent) {
    this.rootView = rootView;
    this.webInfoRlLoading = webInfoRlLoading;
    this.webInfoToolbarIvBack = webInfoToolbarIvBack;
    this.webInfoToolbarTvTitle = webInfoToolbarTvTitle;
    this.webInfoToolbarWvContent = webInfoToolbarWvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached with no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root that bind expects; addView then
    // attaches it only when requested and needs parent non-null.
    View root = inflater.inflate(R.layout.activity_web_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebInfoBinding bind(@NonNull View rootView) {
    int id;
    // Checks run loading frame, back icon, title, web view; id tracks the current one so the error
    // names the first absent view.
    missingId: {
      id = R.id.web_info_rl_loading;
      FrameLayout webInfoRlLoading = ViewBindings.findChildViewById(rootView, id);
      if (webInfoRlLoading == null) {
        break missingId;
      }

      id = R.id.web_info_toolbar_iv_back;
      ImageView webInfoToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (webInfoToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.web_info_toolbar_tv_title;
      TextView webInfoToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (webInfoToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.web_info_toolbar_wv_content;
      WebView webInfoToolbarWvContent = ViewBindings.findChildViewById(rootView, id);
      if (webInfoToolbarWvContent == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind was given a view of a
      // different class.
      return new ActivityWebInfoBinding((LinearLayout) rootView, webInfoRlLoading,
          webInfoToolbarIvBack, webInfoToolbarTvTitle, webInfoToolbarWvContent);
    }
    // getResourceName itself throws Resources.NotFoundException if the ID has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
