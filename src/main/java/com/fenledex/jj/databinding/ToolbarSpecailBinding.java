/*
 * Binds the toolbar_specail layout, whose root is a LinearLayout, without exposing any child
 * views. The inflate overloads inflate the layout and pass the root to bind, which only checks for
 * null and casts.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenledex.jj.R;

public final class ToolbarSpecailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ToolbarSpecailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSpecailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSpecailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_specail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSpecailBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, a null root is the only case turned into a
    // NullPointerException here, despite the NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ToolbarSpecailBinding((LinearLayout) rootView);
  }
}
