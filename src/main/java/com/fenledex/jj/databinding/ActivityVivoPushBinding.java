/*
 * Wraps the activity_vivo_push layout, whose ConstraintLayout root is its only bound view, so bind
 * just checks and casts the root without looking up any children.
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

public final class ActivityVivoPushBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityVivoPushBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVivoPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVivoPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vivo_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVivoPushBinding bind(@NonNull View rootView) {
    // No child lookup touches rootView here, so this explicit check is what turns a null argument
    // into a NullPointerException with the message "rootView". A root that is not a
    // ConstraintLayout instead fails with a ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityVivoPushBinding((ConstraintLayout) rootView);
  }
}
