/*
 * Wraps the recyclerview_header layout, whose root is a single TextView with no child views to
 * look up, so bind only checks the view for null and casts it.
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

public final class RecyclerviewHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private RecyclerviewHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recyclerview_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewHeaderBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at run time; without this check the cast would
    // pass null through and the binding would hold a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The whole layout is this TextView; a different root type throws ClassCastException.
    return new RecyclerviewHeaderBinding((TextView) rootView);
  }
}
