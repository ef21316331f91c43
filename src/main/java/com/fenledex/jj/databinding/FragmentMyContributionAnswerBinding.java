/*
 * Binds the fragment_my_contribution_answer layout, a RelativeLayout root with one required
 * RecyclerView under the id rv. Both inflate overloads feed bind, which finds rv beneath the root
 * and throws with its resource name if it is absent.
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

/**
 * Holds references only; each inflate or bind call creates a new instance around whatever root it
 * is given.
 */
public final class FragmentMyContributionAnswerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rv;

  private FragmentMyContributionAnswerBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyContributionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyContributionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root, which bind then casts; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_contribution_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyContributionAnswerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only descendants of this root are searched, so a view with id rv outside the layout does
      // not count.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException even though rv
      // was found.
      return new FragmentMyContributionAnswerBinding((RelativeLayout) rootView, rv);
    }
    // Reached only when rv was null, so the message always names rv here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
