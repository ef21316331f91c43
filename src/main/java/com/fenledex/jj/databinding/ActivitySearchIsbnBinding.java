/*
 * Binds the activity_search_isbn layout, whose root is cast to LinearLayout, to typed references
 * for its three required children: the recycler, the tips text and the toolbar. inflate always
 * ends in bind, which either returns a binding with every field set or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.AlxRefreshLoadMoreRecyclerView;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

public final class ActivitySearchIsbnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlxRefreshLoadMoreRecyclerView isbnRecycler;

  @NonNull
  public final TextView tips;

  @NonNull
  public final NormalToolBar toolBar;

  private ActivitySearchIsbnBinding(@NonNull LinearLayout rootView,
      @NonNull AlxRefreshLoadMoreRecyclerView isbnRecycler, @NonNull TextView tips,
      @NonNull NormalToolBar toolBar) {
    this.rootView = rootView;
    this.isbnRecycler = isbnRecycler;
    this.tips = tips;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchIsbnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchIsbnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; with attachToParent true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.activity_search_isbn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchIsbnBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order below, so with both tips and tool_bar missing the message names
    // tips; a view of the wrong class at one of these ids throws ClassCastException instead.
    missingId: {
      id = R.id.isbn_recycler;
      AlxRefreshLoadMoreRecyclerView isbnRecycler = ViewBindings.findChildViewById(rootView, id);
      if (isbnRecycler == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      NormalToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The root cast runs only after all three children were found.
      return new ActivitySearchIsbnBinding((LinearLayout) rootView, isbnRecycler, tips, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
