/*
 * Binds the item_spinner_exercies_book layout, whose root is itself a TextView, so the holder has
 * no child fields and getRoot returns that TextView. Inflate builds the view and hands it to bind,
 * which rejects null and casts.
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

public final class ItemSpinnerExerciesBookBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemSpinnerExerciesBookBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerExerciesBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerExerciesBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params because attach is false.
    View root = inflater.inflate(R.layout.item_spinner_exercies_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerExerciesBookBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast needs the layout root to be a TextView; any other root type fails with
    // ClassCastException.
    return new ItemSpinnerExerciesBookBinding((TextView) rootView);
  }
}
