/*
 * Wraps the activity_post_homework layout, which has a LinearLayout root, and exposes eight
 * descendant views: four TextViews, a LinearLayout, a RecyclerView, a RelativeLayout and an
 * ImageView. The inflate methods build the view tree and hand it to bind. bind resolves the ids
 * one by one in the order the fields are declared. It either calls the private constructor with
 * all eight views or throws, naming the first id it could not find. The fields are final and stay
 * fixed for the life of the binding.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityPostHomeworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first in bind, so if this view and any later one are both absent, the exception
   * names add_homework_toolbar_tv_delete.
   */
  @NonNull
  public final TextView addHomeworkToolbarTvDelete;

  @NonNull
  public final LinearLayout postHomeworkLlUnpost;

  @NonNull
  public final RecyclerView postHomeworkRvHomework;

  /**
   * Typed as RelativeLayout, so bind's assignment fails with ClassCastException if the layout puts
   * this id on a different container class.
   */
  @NonNull
  public final RelativeLayout postHomeworkToolbar;

  @NonNull
  public final ImageView postHomeworkToolbarIvBack;

  @NonNull
  public final TextView postHomeworkTvCommitHomework;

  @NonNull
  public final TextView postHomeworkTvTitle;

  @NonNull
  public final TextView postHomeworkTvUnpost;

  /**
   * Private; bind passes the eight views by position. Four parameters are TextViews, so swapping
   * two of them would compile yet wire the wrong views to the fields.
   */
  private ActivityPostHomeworkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addHomeworkToolbarTvDelete, @NonNull LinearLayout postHomeworkLlUnpost,
      @NonNull RecyclerView postHomeworkRvHomework, @NonNull RelativeLayout postHomeworkToolbar,
      @NonNull ImageView postHomeworkToolbarIvBack, @NonNull TextView postHomeworkTvCommitHomework,
      @NonNull TextView postHomeworkTvTitle, @NonNull TextView postHomeworkTvUnpost) {
    this.rootView = rootView;
    this.addHomeworkToolbarTvDelete = addHomeworkToolbarTvDelete;
    this.postHomeworkLlUnpost = postHomeworkLlUnpost;
    this.postHomeworkRvHomework = postHomeworkRvHomework;
    this.postHomeworkToolbar = postHomeworkToolbar;
    this.postHomeworkToolbarIvBack = postHomeworkToolbarIvBack;
    this.postHomeworkTvCommitHomework = postHomeworkTvCommitHomework;
    this.postHomeworkTvTitle = postHomeworkTvTitle;
    this.postHomeworkTvUnpost = postHomeworkTvUnpost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching, so the root
    // gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout parameters here. Attaching happens in the
    // next step so that the returned root is the inflated layout itself.
    View root = inflater.inflate(R.layout.activity_post_homework, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostHomeworkBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Example: if post_homework_rv_homework and post_homework_tv_title are both absent, lookups
      // one and two succeed, the third breaks with id set to post_homework_rv_homework, and the
      // message names only that id.
      id = R.id.add_homework_toolbar_tv_delete;
      TextView addHomeworkToolbarTvDelete = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkToolbarTvDelete == null) {
        break missingId;
      }

      id = R.id.post_homework_ll_unpost;
      LinearLayout postHomeworkLlUnpost = ViewBindings.findChildViewById(rootView, id);
      if (postHomeworkLlUnpost == null) {
        break missingId;
      }

      id = R.id.post_homework_rv_homework;
      RecyclerView postHomeworkRvHomework = ViewBindings.findChildViewById(rootView, id);
      if (postHomeworkRvHomework == null) {
        break missingId;
      }

      id = R.id.post_homework_toolbar;
      RelativeLayout postHomeworkToolbar = ViewBindings.findChildViewById(rootView, id);
      if (postHomeworkToolbar == null) {
        break missingId;
      }

      id = R.id.post_homework_toolbar_iv_back;
      ImageView postHomeworkToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (postHomeworkToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.post_homework_tv_commit_homework;
      TextView postHomeworkTvCommitHomework = ViewBindings.findChildViewById(rootView, id);
      if (postHomeworkTvCommitHomework == null) {
        break missingId;
      }

      id = R.id.post_homework_tv_title;
      TextView postHomeworkTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (postHomeworkTvTitle == null) {
        break missingId;
      }

      id = R.id.post_homework_tv_unpost;
      TextView postHomeworkTvUnpost = ViewBindings.findChildViewById(rootView, id);
      if (postHomeworkTvUnpost == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new ActivityPostHomeworkBinding((LinearLayout) rootView, addHomeworkToolbarTvDelete,
          postHomeworkLlUnpost, postHomeworkRvHomework, postHomeworkToolbar,
          postHomeworkToolbarIvBack, postHomeworkTvCommitHomework, postHomeworkTvTitle,
          postHomeworkTvUnpost);
    }
    // Reachable only through a break, so id always holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
