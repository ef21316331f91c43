/*
 * Binds the no-head friend-circle fragment layout to a holder exposing a NeverInteruptEventLayout,
 * a TextView, a MyEditView, an inner FrameLayout, the FrameLayout root and an
 * AlxRefreshLoadMoreRecyclerView. bind searches for five of these children by ID in field order
 * and throws, naming the first one that is missing. The sixth, root, is the root view itself and
 * needs no search. Only a fully resolved set reaches the private constructor, so every public
 * field is non-null.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.AlxRefreshLoadMoreRecyclerView;
import com.fenledex.jj.widget.MyEditView;
import com.fenledex.jj.widget.NeverInteruptEventLayout;

public final class FragmentNoHeadFriendCircleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NeverInteruptEventLayout commentPosition;

  @NonNull
  public final TextView commitReplay;

  @NonNull
  public final MyEditView et;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AlxRefreshLoadMoreRecyclerView rv;

  private FragmentNoHeadFriendCircleBinding(@NonNull FrameLayout rootView,
      @NonNull NeverInteruptEventLayout commentPosition, @NonNull TextView commitReplay,
      @NonNull MyEditView et, @NonNull FrameLayout fl, @NonNull FrameLayout root,
      @NonNull AlxRefreshLoadMoreRecyclerView rv) {
    this.rootView = rootView;
    this.commentPosition = commentPosition;
    this.commitReplay = commitReplay;
    this.et = et;
    this.fl = fl;
    this.root = root;
    this.rv = rv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoHeadFriendCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoHeadFriendCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and handled by hand below, so bind always receives the layout root.
    // Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_no_head_friend_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoHeadFriendCircleBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.comment_position;
      NeverInteruptEventLayout commentPosition = ViewBindings.findChildViewById(rootView, id);
      if (commentPosition == null) {
        break missingId;
      }

      id = R.id.commit_replay;
      TextView commitReplay = ViewBindings.findChildViewById(rootView, id);
      if (commitReplay == null) {
        break missingId;
      }

      id = R.id.et;
      MyEditView et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      // This cast sits between lookups and leaves id holding R.id.fl. A root that is not a
      // FrameLayout throws ClassCastException here, not the missing-view error.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.rv;
      AlxRefreshLoadMoreRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new FragmentNoHeadFriendCircleBinding((FrameLayout) rootView, commentPosition,
          commitReplay, et, fl, root, rv);
    }
    // For example, if only rv is absent, id holds R.id.rv once root has been assigned, and the
    // message ends in id/rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
