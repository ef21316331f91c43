/*
 * Wraps the item_o5wang_vp_homework_detail2 layout, whose root is a NestedScrollView. No child
 * views are bound, so bind only checks the root for null and casts it, and getRoot is the only
 * view this binding offers.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.fenledex.jj.R;

public final class ItemO5wangVpHomeworkDetail2Binding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  private ItemO5wangVpHomeworkDetail2Binding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemO5wangVpHomeworkDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemO5wangVpHomeworkDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root because attachToRoot is false; a parent, when
    // given, only supplies layout params here.
    View root = inflater.inflate(R.layout.item_o5wang_vp_homework_detail2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemO5wangVpHomeworkDetail2Binding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check on the argument, and the exception message is
    // just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a NestedScrollView.
    return new ItemO5wangVpHomeworkDetail2Binding((NestedScrollView) rootView);
  }
}
