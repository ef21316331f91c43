/*
 * Binds the fragment_home_recomment layout, whose top view is a FrameLayout, to three required
 * children; inflate builds the tree and passes it to bind, which checks each child before calling
 * the private constructor.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class FragmentHomeRecommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView pleaseAdd;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Reachable only from bind, so each stored reference is non-null.
   */
  private FragmentHomeRecommentBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout ll,
      @NonNull TextView pleaseAdd, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ll = ll;
    this.pleaseAdd = pleaseAdd;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeRecommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeRecommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated FrameLayout rather than parent; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_recomment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeRecommentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      // Example: with ll present but please_add missing, id stays R.id.please_add and the thrown
      // message ends with id/please_add; recycler_view is then never searched.
      id = R.id.please_add;
      TextView pleaseAdd = ViewBindings.findChildViewById(rootView, id);
      if (pleaseAdd == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a FrameLayout.
      return new FragmentHomeRecommentBinding((FrameLayout) rootView, ll, pleaseAdd, recyclerView);
    }
    // Reached only through a break, with id naming the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
