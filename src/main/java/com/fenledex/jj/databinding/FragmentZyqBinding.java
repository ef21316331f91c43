/*
 * Gives typed access to the fragment_zyq layout: a FrameLayout root holding a MyEditView, two
 * LinearLayouts, a TextView, a ProgressBar and an AlxRefreshLoadMoreRecyclerView. Each inflate
 * overload inflates the layout and hands the root to bind, which resolves the six children by id
 * and throws on the first one missing. The root is exposed twice, through getRoot and through the
 * public root field, and both are the same object.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.AlxRefreshLoadMoreRecyclerView;
import com.fenledex.jj.widget.MyEditView;

public final class FragmentZyqBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MyEditView commentEditView;

  @NonNull
  public final LinearLayout commentPosition;

  @NonNull
  public final TextView commitReplay;

  @NonNull
  public final LinearLayout includeShare;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final AlxRefreshLoadMoreRecyclerView recyclerView;

  /**
   * Same object as rootView, taken from the view passed to bind rather than by an id lookup.
   */
  @NonNull
  public final FrameLayout root;

  private FragmentZyqBinding(@NonNull FrameLayout rootView,
      @NonNull MyEditView commentEditView, @NonNull LinearLayout commentPosition,
      @NonNull TextView commitReplay, @NonNull LinearLayout includeShare,
      @NonNull ProgressBar loading, @NonNull AlxRefreshLoadMoreRecyclerView recyclerView,
      @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.commentEditView = commentEditView;
    this.commentPosition = commentPosition;
    this.commitReplay = commitReplay;
    this.includeShare = includeShare;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZyqBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZyqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. When it is true the view is added
    // afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_zyq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZyqBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup ends the block with id holding that view's id, so only one missing
    // view is reported per call. For example, if include_share and loading are absent, the first
    // three lookups succeed and R.id.include_share is the one named.
    missingId: {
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

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      AlxRefreshLoadMoreRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a FrameLayout, and the same cast
      // repeats in the constructor call below.
      FrameLayout root = (FrameLayout) rootView;

      return new FragmentZyqBinding((FrameLayout) rootView, commentEditView, commentPosition,
          commitReplay, includeShare, loading, recyclerView, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
