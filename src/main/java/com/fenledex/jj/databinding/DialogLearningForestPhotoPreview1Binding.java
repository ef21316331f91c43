/*
 * Wraps the dialog_learning_forest_photo_preview1 layout, exposing only its RelativeLayout root;
 * both inflate overloads end in bind, which null-checks and casts that root.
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

public final class DialogLearningForestPhotoPreview1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DialogLearningForestPhotoPreview1Binding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLearningForestPhotoPreview1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLearningForestPhotoPreview1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root afterward, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_learning_forest_photo_preview1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLearningForestPhotoPreview1Binding bind(@NonNull View rootView) {
    // The explicit check is needed because casting null would succeed and leave getRoot returning
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than RelativeLayout throws ClassCastException here.
    return new DialogLearningForestPhotoPreview1Binding((RelativeLayout) rootView);
  }
}
