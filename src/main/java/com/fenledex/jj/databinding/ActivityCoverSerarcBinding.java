/*
 * Gives typed access to the activity_cover_serarc layout: a notice area, a text view, a
 * RecyclerView, a no-data text view and a NormalToolBar under a LinearLayout root. inflate creates
 * the tree and hands its root to bind, which resolves the five children by ID in a fixed order.
 * The first missing child aborts binding with a NullPointerException that names it. Callers then
 * use the public final fields directly.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

/**
 * Immutable holder for one inflated copy of the layout. It can be built only through bind, because
 * the constructor is private.
 */
public final class ActivityCoverSerarcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout coverSearchNotice;

  @NonNull
  public final TextView coverSearchTvUseQrCode;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView searchCoverTvNodata;

  @NonNull
  public final NormalToolBar toolBar;

  private ActivityCoverSerarcBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout coverSearchNotice, @NonNull TextView coverSearchTvUseQrCode,
      @NonNull RecyclerView recyclerView, @NonNull TextView searchCoverTvNodata,
      @NonNull NormalToolBar toolBar) {
    this.rootView = rootView;
    this.coverSearchNotice = coverSearchNotice;
    this.coverSearchTvUseQrCode = coverSearchTvUseQrCode;
    this.recyclerView = recyclerView;
    this.searchCoverTvNodata = searchCoverTvNodata;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoverSerarcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent LayoutParams and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoverSerarcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false so that it returns the layout root itself. Adding the root
    // manually afterwards still gives the attach behaviour without losing the root.
    View root = inflater.inflate(R.layout.activity_cover_serarc, parent, false);
    // With attachToParent true, a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoverSerarcBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, and the first null exits the block with id naming that
    // view. If more than one view is missing, only the first one checked is reported.
    missingId: {
      id = R.id.cover_search_notice;
      LinearLayout coverSearchNotice = ViewBindings.findChildViewById(rootView, id);
      if (coverSearchNotice == null) {
        break missingId;
      }

      id = R.id.cover_search_tv_useQrCode;
      TextView coverSearchTvUseQrCode = ViewBindings.findChildViewById(rootView, id);
      if (coverSearchTvUseQrCode == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_cover_tv_nodata;
      TextView searchCoverTvNodata = ViewBindings.findChildViewById(rootView, id);
      if (searchCoverTvNodata == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      NormalToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Casting requires the layout's top element to be a LinearLayout. Any other root type throws
      // ClassCastException.
      return new ActivityCoverSerarcBinding((LinearLayout) rootView, coverSearchNotice,
          coverSearchTvUseQrCode, recyclerView, searchCoverTvNodata, toolBar);
    }
    // Resolves the failed int ID to its resource name for the error message, for example one
    // ending in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
