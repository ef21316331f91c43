/*
 * Binds the fragment_my_contribution_plasticbook layout: a RelativeLayout root holding a
 * RecyclerView (rv) and a TextView (upload). bind looks up rv, then upload, beneath the root. It
 * builds the binding only if both exist, and otherwise throws naming the first missing id.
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

/**
 * Each field is final and set once by the private constructor, which only bind calls.
 */
public final class FragmentMyContributionPlasticbookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView upload;

  private FragmentMyContributionPlasticbookBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rv, @NonNull TextView upload) {
    this.rootView = rootView;
    this.rv = rv;
    this.upload = upload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyContributionPlasticbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyContributionPlasticbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root, not parent; when attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_my_contribution_plasticbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyContributionPlasticbookBinding bind(@NonNull View rootView) {
    int id;
    // The order is rv, then upload, and the first null breaks out. If rv is found but upload is
    // not, id is R.id.upload and the message names upload.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.upload;
      TextView upload = ViewBindings.findChildViewById(rootView, id);
      if (upload == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, after both lookups, so a wrong root type shows up as
      // ClassCastException rather than a missing view.
      return new FragmentMyContributionPlasticbookBinding((RelativeLayout) rootView, rv, upload);
    }
    // getResourceName gives the id's "package:type/entry" name; this line runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
