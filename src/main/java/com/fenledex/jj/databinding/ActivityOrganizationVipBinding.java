/*
 * Wraps a LinearLayout root with two FrameLayouts and a WebView. bind resolves all three by id in
 * a fixed order and throws naming the first one missing; both inflate overloads end in bind. The
 * fields are final and assigned once, so they always point into the tree that was bound.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityOrganizationVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout webInfoRlLoading;

  @NonNull
  public final FrameLayout webInfoToolbarContent;

  /**
   * Looked up like the other children; bind neither configures the WebView nor loads any content.
   */
  @NonNull
  public final WebView webInfoToolbarWvContent;

  private ActivityOrganizationVipBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout webInfoRlLoading, @NonNull FrameLayout webInfoToolbarContent,
      @NonNull WebView webInfoToolbarWvContent) {
    this.rootView = rootView;
    this.webInfoRlLoading = webInfoRlLoading;
    this.webInfoToolbarContent = webInfoToolbarContent;
    this.webInfoToolbarWvContent = webInfoToolbarWvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrganizationVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganizationVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is this layout's root. A non-null parent is
    // required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_organization_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrganizationVipBinding bind(@NonNull View rootView) {
    int id;
    // Example: if web_info_rl_loading is found and web_info_toolbar_content is not, id still holds
    // web_info_toolbar_content when the block is left, and the message names it.
    missingId: {
      id = R.id.web_info_rl_loading;
      FrameLayout webInfoRlLoading = ViewBindings.findChildViewById(rootView, id);
      if (webInfoRlLoading == null) {
        break missingId;
      }

      id = R.id.web_info_toolbar_content;
      FrameLayout webInfoToolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (webInfoToolbarContent == null) {
        break missingId;
      }

      id = R.id.web_info_toolbar_wv_content;
      WebView webInfoToolbarWvContent = ViewBindings.findChildViewById(rootView, id);
      if (webInfoToolbarWvContent == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; otherwise it throws
      // ClassCastException after all three lookups succeed.
      return new ActivityOrganizationVipBinding((LinearLayout) rootView, webInfoRlLoading,
          webInfoToolbarContent, webInfoToolbarWvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
