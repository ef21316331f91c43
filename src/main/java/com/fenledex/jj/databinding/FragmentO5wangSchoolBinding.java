/*
 * Binds the fragment_o5wang_school layout to four typed fields: one ErrorAndEmptyLayout and three
 * RecyclerViews, under a LinearLayout root. It follows the same path as the me binding. Both
 * inflate methods end in bind, which looks up each id in order and throws naming the first one
 * missing, and getRoot returns the root passed to bind.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jj.o5wang.common.ErrorAndEmptyLayout;
import com.fenledex.jj.R;

public final class FragmentO5wangSchoolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ErrorAndEmptyLayout schoolEael;

  @NonNull
  public final RecyclerView schoolRv;

  @NonNull
  public final RecyclerView schoolRvSchool;

  @NonNull
  public final RecyclerView schoolRvTable;

  /**
   * Stores its arguments unchecked; the three RecyclerView parameters share a type, so their order
   * must match the call in bind or they would be silently swapped.
   */
  private FragmentO5wangSchoolBinding(@NonNull LinearLayout rootView,
      @NonNull ErrorAndEmptyLayout schoolEael, @NonNull RecyclerView schoolRv,
      @NonNull RecyclerView schoolRvSchool, @NonNull RecyclerView schoolRvTable) {
    this.rootView = rootView;
    this.schoolEael = schoolEael;
    this.schoolRv = schoolRv;
    this.schoolRvSchool = schoolRvSchool;
    this.schoolRvTable = schoolRvTable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentO5wangSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentO5wangSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's root rather than parent; parent only
    // supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_o5wang_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentO5wangSchoolBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      // school_eael is checked first, so a view lacking both it and a RecyclerView id reports
      // school_eael.
      id = R.id.school_eael;
      ErrorAndEmptyLayout schoolEael = ViewBindings.findChildViewById(rootView, id);
      if (schoolEael == null) {
        break missingId;
      }

      id = R.id.school_rv;
      RecyclerView schoolRv = ViewBindings.findChildViewById(rootView, id);
      if (schoolRv == null) {
        break missingId;
      }

      id = R.id.school_rv_school;
      RecyclerView schoolRvSchool = ViewBindings.findChildViewById(rootView, id);
      if (schoolRvSchool == null) {
        break missingId;
      }

      id = R.id.school_rv_table;
      RecyclerView schoolRvTable = ViewBindings.findChildViewById(rootView, id);
      if (schoolRvTable == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root class fails here with
      // ClassCastException after all four lookups have passed.
      return new FragmentO5wangSchoolBinding((LinearLayout) rootView, schoolEael, schoolRv,
          schoolRvSchool, schoolRvTable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
