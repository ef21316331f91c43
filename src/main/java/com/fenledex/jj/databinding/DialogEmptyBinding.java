/*
 * Wraps the dialog_empty layout, whose FrameLayout root is also the only bound view, so no child
 * lookup is made and none can fail.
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

public final class DialogEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout root;

  private DialogEmptyBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmptyBinding bind(@NonNull View rootView) {
    // With no lookups, nothing else touches rootView here, and casting null succeeds silently.
    // Without this check a null argument would yield a binding whose fields are null, so it fails
    // early with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // After this cast, root and rootView are the same object. The cast throws ClassCastException
    // if the layout's root is not a FrameLayout.
    FrameLayout root = (FrameLayout) rootView;

    return new DialogEmptyBinding((FrameLayout) rootView, root);
  }
}
