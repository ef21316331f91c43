/*
 * Binds the fragment_zyx_ext layout, whose root is a RelativeLayout containing a RecyclerView. The
 * inflate overloads inflate the layout and pass it to bind, which finds the RecyclerView by ID and
 * exposes the root twice: through getRoot and through the public root field.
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

public final class FragmentZyxExtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView lRecyclerview;

  /**
   * Holds the very same object as rootView, set from the passed view by cast rather than found by
   * an ID lookup.
   */
  @NonNull
  public final RelativeLayout root;

  private FragmentZyxExtBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView lRecyclerview, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.lRecyclerview = lRecyclerview;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZyxExtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZyxExtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_zyx_ext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZyxExtBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // The only ID that can be reported missing, since the root is never searched for.
      id = R.id.l_recyclerview;
      // findChildViewById looks among the root's descendants only and returns null when none has
      // this ID.
      RecyclerView lRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (lRecyclerview == null) {
        break missingId;
      }

      // The root element itself fills the root field, so no lookup is needed and both arguments
      // below are the same view.
      RelativeLayout root = (RelativeLayout) rootView;

      return new FragmentZyxExtBinding((RelativeLayout) rootView, lRecyclerview, root);
    }
    // Reached only when the RecyclerView is missing; getResourceName gives its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
