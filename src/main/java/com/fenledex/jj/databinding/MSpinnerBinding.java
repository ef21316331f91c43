/*
 * Wraps the m_spinner layout, whose root is itself a CheckedTextView, and exposes that one view
 * twice: through getRoot() and through text1.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenledex.jj.R;

public final class MSpinnerBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView text1;

  private MSpinnerBinding(@NonNull CheckedTextView rootView, @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MSpinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.m_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MSpinnerBinding bind(@NonNull View rootView) {
    // A null root throws with the fixed message "rootView", since there is no child ID to name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 is not searched for, because the root view is the text view. Both fields therefore
    // refer to the same object, and a root of another type throws ClassCastException here.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new MSpinnerBinding((CheckedTextView) rootView, text1);
  }
}
