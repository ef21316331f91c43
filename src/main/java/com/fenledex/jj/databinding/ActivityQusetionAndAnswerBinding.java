/*
 * Wraps the activity_qusetion_and_answer layout, whose binding exposes only its LinearLayout root.
 * inflate builds the tree and bind wraps it, with no child lookups that could fail.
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

public final class ActivityQusetionAndAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityQusetionAndAnswerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQusetionAndAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQusetionAndAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qusetion_and_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQusetionAndAnswerBinding bind(@NonNull View rootView) {
    // Because there are no per-view checks, a null root fails here with the message "rootView"
    // instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LinearLayout throws ClassCastException. The object holds no state
    // besides this root.
    return new ActivityQusetionAndAnswerBinding((LinearLayout) rootView);
  }
}
