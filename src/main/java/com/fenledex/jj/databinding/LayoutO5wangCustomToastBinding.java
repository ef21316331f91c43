/*
 * Inflates the custom toast layout and keeps typed references to its FrameLayout root and to the
 * ImageView, TextView and LinearLayout inside it. Both inflate overloads end in bind, and the
 * constructor is private, so bind is the only way to make an instance. bind either returns a
 * binding with every field set or throws, so callers can use the fields without null checks.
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

public final class LayoutO5wangCustomToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView layoutCustomToastIvIcon;

  @NonNull
  public final TextView layoutCustomToastTvMsg;

  @NonNull
  public final LinearLayout layoutCustomToastVRoot;

  private LayoutO5wangCustomToastBinding(@NonNull FrameLayout rootView,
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
  public static LayoutO5wangCustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutO5wangCustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; a non-null parent only lends its layout params.
    // Attaching happens below, so the same root reaches bind in both cases.
    View root = inflater.inflate(R.layout.layout_o5wang_custom_toast, parent, false);
    // If this flag is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutO5wangCustomToastBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a break leaves it on the first view not found, and
    // only that one is reported.
    missingId: {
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

      id = R.id.layout_custom_toast_v_root;
      LinearLayout layoutCustomToastVRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomToastVRoot == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a FrameLayout.
      return new LayoutO5wangCustomToastBinding((FrameLayout) rootView, layoutCustomToastIvIcon,
          layoutCustomToastTvMsg, layoutCustomToastVRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
