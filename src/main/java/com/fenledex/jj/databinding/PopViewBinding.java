/*
 * Binds the pop_view layout, whose root is a DropEditText.WrapListView with no child views to
 * bind; bind only checks for null and casts the root.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.DropEditText.WrapListView;

public final class PopViewBinding implements ViewBinding {
  @NonNull
  private final WrapListView rootView;

  private PopViewBinding(@NonNull WrapListView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public WrapListView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is passed as false so a given parent only contributes layout params; the addView
    // below attaches and needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    return new PopViewBinding((WrapListView) rootView);
  }
}
