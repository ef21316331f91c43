/*
 * Binds the activity_o5wang_web_info layout. It exposes the root LinearLayout through getRoot and
 * four descendants, among them a WebView, as final fields. inflate builds the tree and calls bind.
 * bind checks the four ids in order and throws with the name of the first missing id.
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

public final class ActivityO5wangWebInfoBinding implements ViewBinding {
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

  /**
   * Private; called only from bind, after all four views have been found.
   */
  private ActivityO5wangWebInfoBinding(@NonNull LinearLayout rootView,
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
  public static ActivityO5wangWebInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. attachToRoot stays false so that bind
   * receives the layout root, not parent.
   */
  @NonNull
  public static ActivityO5wangWebInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_o5wang_web_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to LinearLayout only at the return, after every lookup has passed.
   */
  @NonNull
  public static ActivityO5wangWebInfoBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the throw. Lookup order decides which missing id
    // is named, and web_info_rl_loading is checked first.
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
      // Assigned to a WebView local, so a view of another class with this id throws
      // ClassCastException.
      WebView webInfoToolbarWvContent = ViewBindings.findChildViewById(rootView, id);
      if (webInfoToolbarWvContent == null) {
        break missingId;
      }

      return new ActivityO5wangWebInfoBinding((LinearLayout) rootView, webInfoRlLoading,
          webInfoToolbarIvBack, webInfoToolbarTvTitle, webInfoToolbarWvContent);
    }
    // Converts the last attempted id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
