/*
 * Binds layout_custom_toast, a FrameLayout root that must contain an ImageView, a TextView and a
 * LinearLayout. bind resolves the three IDs in field order and returns a binding whose fields are
 * typed references into the tree. If any is missing, it throws a NullPointerException naming the
 * first missing ID. Both inflate overloads produce the tree and call bind.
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

public final class LayoutCustomToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView layoutCustomToastIvIcon;

  @NonNull
  public final TextView layoutCustomToastTvMsg;

  /**
   * A LinearLayout found inside the tree, distinct from the outer FrameLayout that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout layoutCustomToastVRoot;

  private LayoutCustomToastBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView layoutCustomToastIvIcon, @NonNull TextView layoutCustomToastTvMsg,
      @NonNull LinearLayout layoutCustomToastVRoot) {
    this.rootView = rootView;
    this.layoutCustomToastIvIcon = layoutCustomToastIvIcon;
    this.layoutCustomToastTvMsg = layoutCustomToastTvMsg;
    this.layoutCustomToastVRoot = layoutCustomToastVRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; only when attachToParent is true is it added to parent,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.layout_custom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomToastBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // First of three lookups; when several children are missing, this icon's ID is the one
      // reported.
      id = R.id.layout_custom_toast_iv_icon;
      ImageView layoutCustomToastIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomToastIvIcon == null) {
        break missingId;
      }

      id = R.id.layout_custom_toast_tv_msg;
      TextView layoutCustomToastTvMsg = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomToastTvMsg == null) {
        break missingId;
      }

      // Looked up last, so a missing inner LinearLayout is reported only when the icon and message
      // views are both present.
      id = R.id.layout_custom_toast_v_root;
      LinearLayout layoutCustomToastVRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomToastVRoot == null) {
        break missingId;
      }

      // Each field is the exact object found in the tree, so changes made through the binding show
      // up on the inflated views.
      return new LayoutCustomToastBinding((FrameLayout) rootView, layoutCustomToastIvIcon,
          layoutCustomToastTvMsg, layoutCustomToastVRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
