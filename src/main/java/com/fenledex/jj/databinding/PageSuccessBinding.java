/*
 * Binds the page_success layout: a FrameLayout root whose only required child is an
 * AlxRefreshLoadMoreRecyclerView with ID arlmrv. Both inflate overloads hand the inflated root to
 * bind, which does the lookup and throws if the child is absent.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.AlxRefreshLoadMoreRecyclerView;

public final class PageSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set once in the constructor from bind's lookup, so it is non-null for every instance.
   */
  @NonNull
  public final AlxRefreshLoadMoreRecyclerView arlmrv;

  private PageSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull AlxRefreshLoadMoreRecyclerView arlmrv) {
    this.rootView = rootView;
    this.arlmrv = arlmrv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflater has no container from which to build the root's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSuccessBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.arlmrv;
      // If nothing with this ID exists under rootView, control jumps past the return with id still
      // set to R.id.arlmrv, so the message names that resource.
      AlxRefreshLoadMoreRecyclerView arlmrv = ViewBindings.findChildViewById(rootView, id);
      if (arlmrv == null) {
        break missingId;
      }

      return new PageSuccessBinding((FrameLayout) rootView, arlmrv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
