/*
 * Gives typed access to the fragment_friend_circle layout, whose FrameLayout root holds a comment
 * row, a reply button, a custom edit view, a custom toolbar and a custom recycler view. inflate
 * creates the tree and calls bind, which looks up five child views by ID and throws with the name
 * of the first one missing. The public root field and getRoot return the same FrameLayout object.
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

public final class FragmentFriendCircleBinding implements ViewBinding {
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
   * Holds the same object as rootView, since bind fills both from one cast of the layout root.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FriendRecyclerView rv;

  /**
   * root and rootView receive the same FrameLayout instance here.
   */
  private FragmentFriendCircleBinding(@NonNull FrameLayout rootView,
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
  public static FragmentFriendCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, so bind searches the
    // fragment's own tree even when a parent is supplied.
    View root = inflater.inflate(R.layout.fragment_friend_circle, parent, false);
    // Requires parent to be non-null whenever attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendCircleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    // Checks stop at the first null, so only one missing ID is reported; if both et and ftb are
    // absent, the message names et.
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

      // The root is not searched for by ID; it is the view bind was given. The cast comes before
      // the rv lookup, so a root that is not a FrameLayout throws ClassCastException even when rv
      // is missing.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.rv;
      FriendRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new FragmentFriendCircleBinding((FrameLayout) rootView, commentPosition, commitReplay,
          et, ftb, root, rv);
    }
    // Converts the failing ID held in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
