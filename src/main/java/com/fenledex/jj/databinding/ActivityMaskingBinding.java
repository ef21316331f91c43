/*
 * Binds activity_masking: a TwinklingRefreshLayout, a RecyclerView and a NormalToolBar below a
 * LinearLayout root. Both inflate overloads end in bind, which checks busywork_refresh,
 * recycler_view and tool_bar in that order. It stops at the first absent one and throws a
 * NullPointerException carrying its resource name. Otherwise the private constructor stores the
 * three views and the root.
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

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenledex.jj.R;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

public final class ActivityMaskingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * TwinklingRefreshLayout comes from com.lcodecore.tkrefreshlayout. It is found by id like any
   * other child, with no special handling.
   */
  @NonNull
  public final TwinklingRefreshLayout busyworkRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NormalToolBar toolBar;

  private ActivityMaskingBinding(@NonNull LinearLayout rootView,
      @NonNull TwinklingRefreshLayout busyworkRefresh, @NonNull RecyclerView recyclerView,
      @NonNull NormalToolBar toolBar) {
    this.rootView = rootView;
    this.busyworkRefresh = busyworkRefresh;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaskingBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflate(inflater, null, false): nothing is attached, and no layout params for
    // the root are created from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaskingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_masking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaskingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.busywork_refresh;
      TwinklingRefreshLayout busyworkRefresh = ViewBindings.findChildViewById(rootView, id);
      if (busyworkRefresh == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // tool_bar is also the id of the toolbar in ActivityJxAnswerListBinding. Each binding
      // resolves it only within the view tree it was given.
      id = R.id.tool_bar;
      NormalToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. A root that is not a LinearLayout then fails
      // with ClassCastException.
      return new ActivityMaskingBinding((LinearLayout) rootView, busyworkRefresh, recyclerView,
          toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
