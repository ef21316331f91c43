/*
 * Wraps an inflated layout rooted at a RelativeLayout, exposing an ImageView and a MyEditView
 * found inside it. Inflation always ends in bind, which resolves the two children in a fixed
 * order, image first, and builds the binding only when both are present.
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
import com.fenledex.jj.widget.MyEditView;

/**
 * A view binding type which allows you to reference the inflated layout
 * without using findViewById(int). Use the static `inflate` methods
 * defined in each binding to inflate a new layout or `bind` it to
 * existing views in an already-inflated layout.
 */
public final class RightClickableEdittextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final MyEditView search;

  private RightClickableEdittextBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView rightIcon, @NonNull MyEditView search) {
    this.rootView = rootView;
    this.rightIcon = rightIcon;
    this.search = search;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RightClickableEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RightClickableEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the view is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.right_clickable_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RightClickableEdittextBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order right_icon then search; if both are absent the exception reports
    // right_icon, because the first break stops further checks.
    missingId: {
      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.search;
      MyEditView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new RightClickableEdittextBinding((RelativeLayout) rootView, rightIcon, search);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
