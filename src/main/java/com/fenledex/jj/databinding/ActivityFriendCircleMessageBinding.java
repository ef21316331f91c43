/*
 * Binds the friend-circle message layout, a LinearLayout root whose ProgressBar, RecyclerView,
 * SmartRefreshLayout, RelativeLayout, Toolbar and TextView are found by id and exposed as fields.
 * inflate creates the view tree and passes it to bind. bind looks up the six views in declaration
 * order, stops at the first absent one and throws with its resource name, so a returned binding
 * has every field set.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityFriendCircleMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar message2PbLoading;

  @NonNull
  public final RecyclerView message2RecyclerView;

  @NonNull
  public final SmartRefreshLayout message2RefreshLayout;

  @NonNull
  public final RelativeLayout message2RlLoading;

  @NonNull
  public final Toolbar message2Toolbar;

  @NonNull
  public final TextView message2TvNodata;

  /**
   * Only bind reaches this constructor, and only after all six lookups have succeeded.
   */
  private ActivityFriendCircleMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar message2PbLoading, @NonNull RecyclerView message2RecyclerView,
      @NonNull SmartRefreshLayout message2RefreshLayout,
      @NonNull RelativeLayout message2RlLoading, @NonNull Toolbar message2Toolbar,
      @NonNull TextView message2TvNodata) {
    this.rootView = rootView;
    this.message2PbLoading = message2PbLoading;
    this.message2RecyclerView = message2RecyclerView;
    this.message2RefreshLayout = message2RefreshLayout;
    this.message2RlLoading = message2RlLoading;
    this.message2Toolbar = message2Toolbar;
    this.message2TvNodata = message2TvNodata;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendCircleMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendCircleMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent provide layout parameters without adding
    // the view. The explicit addView below runs only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_friend_circle_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendCircleMessageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // Order matters only for the report. With message2_refreshLayout missing, the two earlier
    // lookups succeed, id is left at message2_refreshLayout when the block breaks, and later ids
    // are never checked.
    missingId: {
      id = R.id.message2_pb_loading;
      ProgressBar message2PbLoading = ViewBindings.findChildViewById(rootView, id);
      if (message2PbLoading == null) {
        break missingId;
      }

      id = R.id.message2_recyclerView;
      RecyclerView message2RecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (message2RecyclerView == null) {
        break missingId;
      }

      id = R.id.message2_refreshLayout;
      SmartRefreshLayout message2RefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (message2RefreshLayout == null) {
        break missingId;
      }

      id = R.id.message2_rl_loading;
      RelativeLayout message2RlLoading = ViewBindings.findChildViewById(rootView, id);
      if (message2RlLoading == null) {
        break missingId;
      }

      id = R.id.message2_toolbar;
      Toolbar message2Toolbar = ViewBindings.findChildViewById(rootView, id);
      if (message2Toolbar == null) {
        break missingId;
      }

      id = R.id.message2_tv_nodata;
      TextView message2TvNodata = ViewBindings.findChildViewById(rootView, id);
      if (message2TvNodata == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root must be a LinearLayout for this
      // cast to pass.
      return new ActivityFriendCircleMessageBinding((LinearLayout) rootView, message2PbLoading,
          message2RecyclerView, message2RefreshLayout, message2RlLoading, message2Toolbar,
          message2TvNodata);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception text
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
