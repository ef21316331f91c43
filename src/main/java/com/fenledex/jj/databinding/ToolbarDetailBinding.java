/*
 * Binds the toolbar_detail layout, a FrameLayout root that exposes a title TextView, a
 * ProgressBar, an inner FrameLayout and two ImageViews. inflate creates the tree and passes it to
 * bind. bind resolves all five children in a fixed order and either builds the binding or throws
 * on the first one missing, so a binding never exists with a null field.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ToolbarDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cTitle;

  @NonNull
  public final ProgressBar detailLoading;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIv;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ToolbarDetailBinding(@NonNull FrameLayout rootView, @NonNull TextView cTitle,
      @NonNull ProgressBar detailLoading, @NonNull FrameLayout fl, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIv) {
    this.rootView = rootView;
    this.cTitle = cTitle;
    this.detailLoading = detailLoading;
    this.fl = fl;
    this.leftIcon = leftIcon;
    this.rightIv = rightIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent shapes the root's layout parameters; when attachToParent is true it must be non-null,
   * because addView is called on it.
   */
  @NonNull
  public static ToolbarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run c_title, detail_loading, fl, left_icon, right_iv, and id holds the current one.
    // For example, with the first three found and left_icon absent, the message names left_icon
    // and right_iv is never searched.
    missingId: {
      id = R.id.c_title;
      TextView cTitle = ViewBindings.findChildViewById(rootView, id);
      if (cTitle == null) {
        break missingId;
      }

      id = R.id.detail_loading;
      ProgressBar detailLoading = ViewBindings.findChildViewById(rootView, id);
      if (detailLoading == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.right_iv;
      ImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other type throws ClassCastException.
      return new ToolbarDetailBinding((FrameLayout) rootView, cTitle, detailLoading, fl, leftIcon,
          rightIv);
    }
    // Reached only by a break. The resource name of the failing id becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
