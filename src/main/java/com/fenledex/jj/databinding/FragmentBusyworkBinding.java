/*
 * Gives typed access to the fragment_busywork layout, whose root is a FrameLayout. The children
 * include a RecyclerView inside a TwinklingRefreshLayout, a MyEditView, two LinearLayouts and a
 * TextView. The inflate overloads build the tree and pass it to bind. bind looks up six children
 * by id, reuses the root view for the root field, and constructs the binding only when none is
 * missing.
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

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyEditView;

public final class FragmentBusyworkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView busyworkRecyclerview;

  @NonNull
  public final TwinklingRefreshLayout busyworkRefresh;

  @NonNull
  public final MyEditView commentEditView;

  @NonNull
  public final LinearLayout commentPosition;

  @NonNull
  public final TextView commitReplay;

  @NonNull
  public final LinearLayout includeShare;

  /**
   * Not looked up by id: bind assigns it from the root view, so root and getRoot() always refer to
   * the same FrameLayout.
   */
  @NonNull
  public final FrameLayout root;

  /**
   * Private; bind passes only non-null views, with rootView and root given the same object.
   */
  private FragmentBusyworkBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView busyworkRecyclerview,
      @NonNull TwinklingRefreshLayout busyworkRefresh, @NonNull MyEditView commentEditView,
      @NonNull LinearLayout commentPosition, @NonNull TextView commitReplay,
      @NonNull LinearLayout includeShare, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.busyworkRecyclerview = busyworkRecyclerview;
    this.busyworkRefresh = busyworkRefresh;
    this.commentEditView = commentEditView;
    this.commentPosition = commentPosition;
    this.commitReplay = commitReplay;
    this.includeShare = includeShare;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusyworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusyworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, gives the root its LayoutParams but is not attached to. addView
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_busywork, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusyworkBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the exception.
    int id;
    // Each step records its id first, so a break leaves id at the first view not found. For
    // example, if busywork_recyclerview and busywork_refresh resolve but comment_editView does
    // not, the block exits with id set to R.id.comment_editView, and the remaining three ids are
    // skipped.
    missingId: {
      id = R.id.busywork_recyclerview;
      RecyclerView busyworkRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (busyworkRecyclerview == null) {
        break missingId;
      }

      id = R.id.busywork_refresh;
      TwinklingRefreshLayout busyworkRefresh = ViewBindings.findChildViewById(rootView, id);
      if (busyworkRefresh == null) {
        break missingId;
      }

      id = R.id.comment_editView;
      MyEditView commentEditView = ViewBindings.findChildViewById(rootView, id);
      if (commentEditView == null) {
        break missingId;
      }

      id = R.id.comment_position;
      LinearLayout commentPosition = ViewBindings.findChildViewById(rootView, id);
      if (commentPosition == null) {
        break missingId;
      }

      id = R.id.commit_replay;
      TextView commitReplay = ViewBindings.findChildViewById(rootView, id);
      if (commitReplay == null) {
        break missingId;
      }

      id = R.id.include_share;
      LinearLayout includeShare = ViewBindings.findChildViewById(rootView, id);
      if (includeShare == null) {
        break missingId;
      }

      // The root id belongs to the top view itself, and findChildViewById only searches beneath
      // rootView, so it is cast directly. This step never breaks out of the block.
      FrameLayout root = (FrameLayout) rootView;

      // The cast requires a FrameLayout root; any other type throws ClassCastException before the
      // constructor runs.
      return new FragmentBusyworkBinding((FrameLayout) rootView, busyworkRecyclerview,
          busyworkRefresh, commentEditView, commentPosition, commitReplay, includeShare, root);
    }
    // Turns the saved id into its package:type/entry name so the exception identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
