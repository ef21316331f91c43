/*
 * Wraps a layout whose root is a single TextView, so the binding holds nothing but that root and
 * bind makes no child lookups.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenledex.jj.R;

public final class LayoutFragmentMessageRecyclerHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutFragmentMessageRecyclerHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentMessageRecyclerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentMessageRecyclerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true the view is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_fragment_message_recycler_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentMessageRecyclerHeaderBinding bind(@NonNull View rootView) {
    // With no child lookups to fail first, a null root is rejected explicitly, and the exception
    // message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the given root is any view other than a TextView.
    return new LayoutFragmentMessageRecyclerHeaderBinding((TextView) rootView);
  }
}
