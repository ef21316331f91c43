/*
 * Inflates the fragment_qingdou_log layout and keeps typed references to a RecyclerView and a
 * SmartRefreshLayout found under its LinearLayout root. Both inflate overloads end in bind, which
 * can also wrap a tree inflated elsewhere. bind creates the object only if both ids resolve.
 * Otherwise it throws a NullPointerException naming the first id that failed.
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

import com.fenledex.jj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentQingdouLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView qingdouFragmentRecyclerView;

  @NonNull
  public final SmartRefreshLayout qingdouFragmentRefreshLayout;

  private FragmentQingdouLogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView qingdouFragmentRecyclerView,
      @NonNull SmartRefreshLayout qingdouFragmentRefreshLayout) {
    this.rootView = rootView;
    this.qingdouFragmentRecyclerView = qingdouFragmentRecyclerView;
    this.qingdouFragmentRefreshLayout = qingdouFragmentRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQingdouLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQingdouLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, so it returns the root itself. Attaching happens
    // afterwards by hand and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_qingdou_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQingdouLogBinding bind(@NonNull View rootView) {
    // The ids here mix underscores and capitals, as in qingdou_fragment_recyclerView. id keeps
    // whichever one failed, so the message shows it in that exact form.
    int id;
    missingId: {
      id = R.id.qingdou_fragment_recyclerView;
      RecyclerView qingdouFragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (qingdouFragmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.qingdou_fragment_refreshLayout;
      SmartRefreshLayout qingdouFragmentRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (qingdouFragmentRefreshLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentQingdouLogBinding((LinearLayout) rootView, qingdouFragmentRecyclerView,
          qingdouFragmentRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
