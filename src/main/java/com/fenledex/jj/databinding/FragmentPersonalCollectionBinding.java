/*
 * Inflates the fragment_personal_collection layout and keeps typed references to a RelativeLayout
 * and a RecyclerView found under its RelativeLayout root. The inflate overloads pass their result
 * to bind. bind builds the object only if both ids resolve, and otherwise throws a
 * NullPointerException naming the id that failed.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class FragmentPersonalCollectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout personalCollectionRlNoData;

  @NonNull
  public final RecyclerView personalCollectionRv;

  private FragmentPersonalCollectionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout personalCollectionRlNoData,
      @NonNull RecyclerView personalCollectionRv) {
    this.rootView = rootView;
    this.personalCollectionRlNoData = personalCollectionRlNoData;
    this.personalCollectionRv = personalCollectionRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. The root is added by hand afterwards, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_personal_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalCollectionBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. If personal_collection_rl_no_data is missing, the
    // RecyclerView is never looked up and that first id is reported.
    int id;
    missingId: {
      id = R.id.personal_collection_rl_no_data;
      RelativeLayout personalCollectionRlNoData = ViewBindings.findChildViewById(rootView, id);
      if (personalCollectionRlNoData == null) {
        break missingId;
      }

      id = R.id.personal_collection_rv;
      RecyclerView personalCollectionRv = ViewBindings.findChildViewById(rootView, id);
      if (personalCollectionRv == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, or a ClassCastException is thrown.
      return new FragmentPersonalCollectionBinding((RelativeLayout) rootView,
          personalCollectionRlNoData, personalCollectionRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
