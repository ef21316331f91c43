/*
 * Binds the two required children of the activity_lxcqz layout, an LRecyclerView and an androidx
 * Toolbar, under a LinearLayout root. Both inflate methods build the view tree and pass it to
 * bind. Bind looks up l_recyclerview and then lxcqz_toolbar, and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.fenledex.jj.R;

public final class ActivityLxcqzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LRecyclerView lRecyclerview;

  /**
   * Typed as androidx.appcompat.widget.Toolbar, so the layout must use that class or a subclass
   * rather than the platform android.widget.Toolbar. Otherwise the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final Toolbar lxcqzToolbar;

  private ActivityLxcqzBinding(@NonNull LinearLayout rootView,
      @NonNull LRecyclerView lRecyclerview, @NonNull Toolbar lxcqzToolbar) {
    this.rootView = rootView;
    this.lRecyclerview = lRecyclerview;
    this.lxcqzToolbar = lxcqzToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLxcqzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLxcqzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view to parent only when attachToParent is true, so bind
    // always receives the new view itself.
    View root = inflater.inflate(R.layout.activity_lxcqz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLxcqzBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.l_recyclerview;
      LRecyclerView lRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (lRecyclerview == null) {
        break missingId;
      }

      id = R.id.lxcqz_toolbar;
      Toolbar lxcqzToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lxcqzToolbar == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout is the last step, so a root of another type throws
      // ClassCastException only after both lookups succeed.
      return new ActivityLxcqzBinding((LinearLayout) rootView, lRecyclerview, lxcqzToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
