/*
 * Wraps the inflated fragment_test_life_cycle layout, whose root must be a FrameLayout, and
 * exposes no child views. Both inflate overloads build the tree and pass it to bind, which is also
 * the entry point for a tree inflated elsewhere.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenledex.jj.R;

public final class FragmentTestLifeCycleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentTestLifeCycleBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestLifeCycleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestLifeCycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the root take its layout params from that parent;
    // attachToParent true needs a non-null parent for addView below.
    View root = inflater.inflate(R.layout.fragment_test_life_cycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestLifeCycleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a FrameLayout.
    return new FragmentTestLifeCycleBinding((FrameLayout) rootView);
  }
}
