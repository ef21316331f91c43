/*
 * Binds the o5wang class fragment layout, a LinearLayout root with an ErrorAndEmptyLayout and
 * three RecyclerViews, to a holder with one typed field per view. Both inflate overloads end in
 * bind, which searches for the four children by ID in field order. Each ID is stored before its
 * search, so the thrown message names the first absent view. The constructor runs only after all
 * four searches succeed, so callers can use every field without null checks.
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

public final class FragmentO5wangClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ErrorAndEmptyLayout classEael;

  @NonNull
  public final RecyclerView classRv;

  @NonNull
  public final RecyclerView classRvClass;

  @NonNull
  public final RecyclerView classRvTable;

  private FragmentO5wangClassBinding(@NonNull LinearLayout rootView,
      @NonNull ErrorAndEmptyLayout classEael, @NonNull RecyclerView classRv,
      @NonNull RecyclerView classRvClass, @NonNull RecyclerView classRvTable) {
    this.rootView = rootView;
    this.classEael = classEael;
    this.classRv = classRv;
    this.classRvClass = classRvClass;
    this.classRvTable = classRvTable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentO5wangClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentO5wangClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind receives the layout root. The addView below attaches the
    // view when asked and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.fragment_o5wang_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentO5wangClassBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.class_eael;
      ErrorAndEmptyLayout classEael = ViewBindings.findChildViewById(rootView, id);
      if (classEael == null) {
        break missingId;
      }

      id = R.id.class_rv;
      RecyclerView classRv = ViewBindings.findChildViewById(rootView, id);
      if (classRv == null) {
        break missingId;
      }

      // The three lists share one type, so only their IDs tell them apart. Swapping two IDs in
      // these lookups would swap which RecyclerView each field refers to, with no error.
      id = R.id.class_rv_class;
      RecyclerView classRvClass = ViewBindings.findChildViewById(rootView, id);
      if (classRvClass == null) {
        break missingId;
      }

      id = R.id.class_rv_table;
      RecyclerView classRvTable = ViewBindings.findChildViewById(rootView, id);
      if (classRvTable == null) {
        break missingId;
      }

      return new FragmentO5wangClassBinding((LinearLayout) rootView, classEael, classRv,
          classRvClass, classRvTable);
    }
    // For example, if class_rv_table alone is missing, the first three searches succeed, id holds
    // R.id.class_rv_table, and the message ends in id/class_rv_table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
