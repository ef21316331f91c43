/*
 * Binds the test_o5wang_dialog layout, whose RelativeLayout root is the only view it exposes.
 * There are no child fields, so bind looks nothing up and only checks and casts the root.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenledex.jj.R;

public final class TestO5wangDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private TestO5wangDialogBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestO5wangDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestO5wangDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the addView below attaches only on request, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.test_o5wang_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The null check replaces the child lookups that other bindings do. After it, the view is only
   * cast to RelativeLayout, which throws ClassCastException for any other root type.
   */
  @NonNull
  public static TestO5wangDialogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TestO5wangDialogBinding((RelativeLayout) rootView);
  }
}
