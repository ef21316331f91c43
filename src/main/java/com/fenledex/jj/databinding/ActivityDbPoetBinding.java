/*
 * Wraps the activity_db_poet layout, which exposes no child views, so the binding holds only its
 * ConstraintLayout root. inflate builds the tree, optionally adds it to a parent, and passes the
 * root to bind, which only checks for null and casts.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenledex.jj.R;

public final class ActivityDbPoetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityDbPoetBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDbPoetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDbPoetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root itself; attaching, if requested, happens through addView
    // below.
    View root = inflater.inflate(R.layout.activity_db_poet, parent, false);
    // A null parent with attachToParent true throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDbPoetBinding bind(@NonNull View rootView) {
    // With no child lookups, a null argument is one of only two failures, reported with the
    // message rootView. The other is a root that is not a ConstraintLayout, which fails at the
    // cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityDbPoetBinding((ConstraintLayout) rootView);
  }
}
