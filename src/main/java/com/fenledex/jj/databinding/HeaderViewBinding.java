/*
 * Wraps the header_view layout, a RelativeLayout root holding an ImageView and a CircleImageView,
 * both required and exposed as final fields. inflate builds the tree and passes it to bind. bind
 * resolves both children before construction and throws if either is absent, so a returned binding
 * never has a null field.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HeaderViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHander;

  @NonNull
  public final CircleImageView userIcon;

  private HeaderViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHander,
      @NonNull CircleImageView userIcon) {
    this.rootView = rootView;
    this.ivHander = ivHander;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params, and attaching happens through addView below.
    // Because of that, attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view in order; the first missing one is reported by its resource name.
    int id;
    // iv_hander is checked before user_icon, so if both are missing the message names iv_hander.
    missingId: {
      id = R.id.iv_hander;
      ImageView ivHander = ViewBindings.findChildViewById(rootView, id);
      if (ivHander == null) {
        break missingId;
      }

      id = R.id.user_icon;
      CircleImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new HeaderViewBinding((RelativeLayout) rootView, ivHander, userIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
