/*
 * Binds the activity_target_friend_circle layout, whose FrameLayout root holds a RelativeLayout, a
 * TextView, a MyEditView, a FriendCircleToolbar and a FriendRecyclerView. Both inflate methods
 * lead to bind, which looks up each child by ID and throws on the first missing one. bind also
 * stores the root twice: as rootView for getRoot and as the public field root.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.FriendRecyclerView;
import com.fenledex.jj.widget.MyEditView;
import com.fenledex.jj.widget.Toolbars.FriendCircleToolbar;

public final class ActivityTargetFriendCircleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout commentPosition;

  @NonNull
  public final TextView commitReplay;

  @NonNull
  public final MyEditView et;

  @NonNull
  public final FriendCircleToolbar ftb;

  /**
   * Same object as rootView, so code using root and code using getRoot act on one view.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FriendRecyclerView rv;

  private ActivityTargetFriendCircleBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout commentPosition, @NonNull TextView commitReplay,
      @NonNull MyEditView et, @NonNull FriendCircleToolbar ftb, @NonNull FrameLayout root,
      @NonNull FriendRecyclerView rv) {
    this.rootView = rootView;
    this.commentPosition = commentPosition;
    this.commitReplay = commitReplay;
    this.et = et;
    this.ftb = ftb;
    this.root = root;
    this.rv = rv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTargetFriendCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTargetFriendCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning parent. The addView call below does the
    // attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_target_friend_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTargetFriendCircleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.comment_position;
      RelativeLayout commentPosition = ViewBindings.findChildViewById(rootView, id);
      if (commentPosition == null) {
        break missingId;
      }

      id = R.id.commit_replay;
      TextView commitReplay = ViewBindings.findChildViewById(rootView, id);
      if (commitReplay == null) {
        break missingId;
      }

      id = R.id.et;
      // The view under R.id.et must be a MyEditView, and the one under R.id.rv a
      // FriendRecyclerView. Any other class fails with a ClassCastException, not the missing-ID
      // exception.
      MyEditView et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.ftb;
      FriendCircleToolbar ftb = ViewBindings.findChildViewById(rootView, id);
      if (ftb == null) {
        break missingId;
      }

      // root is not searched for; it is taken as the cast rootView itself. Placed between the ftb
      // and rv lookups, this cast runs only after the first four children were found.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.rv;
      FriendRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new ActivityTargetFriendCircleBinding((FrameLayout) rootView, commentPosition,
          commitReplay, et, ftb, root, rv);
    }
    // Only lookups break here, so the message names one of comment_position, commit_replay, et,
    // ftb or rv, and never root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
