/*
 * Binds the my-ask-and-answer fragment layout to a holder with a TextView named empty, a
 * RecyclerView and the RelativeLayout root. bind looks up the two children in order and throws,
 * naming the first one that is absent. The rlRoot field needs no lookup because it is the root
 * view itself, so getRoot and rlRoot return the same object.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class FragmentMyaskandanswerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlRoot;

  private FragmentMyaskandanswerBinding(@NonNull RelativeLayout rootView, @NonNull TextView empty,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.empty = empty;
    this.recyclerView = recyclerView;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyaskandanswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyaskandanswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and handled by the addView below, so bind receives the inflated
    // layout root and not the parent. Passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_myaskandanswer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyaskandanswerBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup happens here, so no ID is recorded and this step cannot reach the missing-view
      // error. A root that is not a RelativeLayout fails with ClassCastException instead.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new FragmentMyaskandanswerBinding((RelativeLayout) rootView, empty, recyclerView,
          rlRoot);
    }
    // If empty is absent, id still holds R.id.empty and recyclerView is never searched, so the
    // message ends in id/empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
