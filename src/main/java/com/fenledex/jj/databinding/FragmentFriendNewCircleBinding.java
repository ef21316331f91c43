/*
 * Gives typed access to the views of the fragment_friend_new_circle layout so callers need no
 * repeated id lookups. Both inflate overloads build the view tree and pass it to bind, which can
 * also wrap a view already inflated from this layout. bind resolves five child views in a fixed
 * order and throws on the first one it cannot find, so a returned binding has every field set.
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
import com.fenledex.jj.widget.ExtAnimRFRecyclerView;
import com.fenledex.jj.widget.MyEditView;
import com.fenledex.jj.widget.Toolbars.FriendCircleToolbar;

public final class FragmentFriendNewCircleBinding implements ViewBinding {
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

  @NonNull
  public final ExtAnimRFRecyclerView mRecyclerView;

  /**
   * Refers to the same FrameLayout as rootView, because bind passes the one root view for both.
   */
  @NonNull
  public final FrameLayout root;

  private FragmentFriendNewCircleBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout commentPosition, @NonNull TextView commitReplay,
      @NonNull MyEditView et, @NonNull FriendCircleToolbar ftb,
      @NonNull ExtAnimRFRecyclerView mRecyclerView, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.commentPosition = commentPosition;
    this.commitReplay = commitReplay;
    this.et = et;
    this.ftb = ftb;
    this.mRecyclerView = mRecyclerView;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendNewCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container, so the root gets no layout params from one and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendNewCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and parent only supplies layout params. When
    // attachToParent is true the view is added with addView afterwards, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_friend_new_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendNewCircleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so on the first null the block exits with id naming
    // that view and later views go unchecked. For example, if only et is absent, comment_position
    // and commit_replay resolve, id becomes R.id.et and the exception reports it.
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
      MyEditView et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.ftb;
      FriendCircleToolbar ftb = ViewBindings.findChildViewById(rootView, id);
      if (ftb == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      ExtAnimRFRecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      return new FragmentFriendNewCircleBinding((FrameLayout) rootView, commentPosition,
          commitReplay, et, ftb, mRecyclerView, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
