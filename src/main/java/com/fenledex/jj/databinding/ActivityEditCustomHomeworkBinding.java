/*
 * Holds the LinearLayout root of the activity_edit_custom_homework layout together with six views
 * found inside it. These are a RecyclerView, a RelativeLayout used as the toolbar, and an
 * ImageView and three TextViews. inflate creates the tree and passes the root to bind, which
 * checks the six IDs in order. bind builds the object only if all six exist. A missing view ends
 * binding with a NullPointerException that carries its resource name.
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

public final class ActivityEditCustomHomeworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView editCustomHomeworkDetailRvHomeworks;

  /**
   * Typed as RelativeLayout, so the layout must declare a RelativeLayout under this ID, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout editCustomHomeworkDetailToolbar;

  @NonNull
  public final ImageView editCustomHomeworkDetailToolbarIvBack;

  @NonNull
  public final TextView editCustomHomeworkDetailToolbarTvDelete;

  @NonNull
  public final TextView editCustomHomeworkDetailTvCommit;

  @NonNull
  public final TextView editCustomHomeworkDetailTvTitle;

  /**
   * Only bind calls this constructor, after confirming that every argument is non-null.
   */
  private ActivityEditCustomHomeworkBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView editCustomHomeworkDetailRvHomeworks,
      @NonNull RelativeLayout editCustomHomeworkDetailToolbar,
      @NonNull ImageView editCustomHomeworkDetailToolbarIvBack,
      @NonNull TextView editCustomHomeworkDetailToolbarTvDelete,
      @NonNull TextView editCustomHomeworkDetailTvCommit,
      @NonNull TextView editCustomHomeworkDetailTvTitle) {
    this.rootView = rootView;
    this.editCustomHomeworkDetailRvHomeworks = editCustomHomeworkDetailRvHomeworks;
    this.editCustomHomeworkDetailToolbar = editCustomHomeworkDetailToolbar;
    this.editCustomHomeworkDetailToolbarIvBack = editCustomHomeworkDetailToolbarIvBack;
    this.editCustomHomeworkDetailToolbarTvDelete = editCustomHomeworkDetailToolbarTvDelete;
    this.editCustomHomeworkDetailTvCommit = editCustomHomeworkDetailTvCommit;
    this.editCustomHomeworkDetailTvTitle = editCustomHomeworkDetailTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditCustomHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditCustomHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is the layout's own root view. Passing parent only
    // lets the inflater shape its layout params.
    View root = inflater.inflate(R.layout.activity_edit_custom_homework, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true. Otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditCustomHomeworkBinding bind(@NonNull View rootView) {
    // Rewritten before each lookup, so at the break it names the view that was not found.
    int id;
    missingId: {
      // The six searches run top to bottom and the first null ends them. Example: if only the
      // commit TextView is missing, the four earlier views are found, the title is never searched,
      // and the error names edit_custom_homework_detail_tv_commit.
      id = R.id.edit_custom_homework_detail_rv_homeworks;
      RecyclerView editCustomHomeworkDetailRvHomeworks = ViewBindings.findChildViewById(rootView, id);
      if (editCustomHomeworkDetailRvHomeworks == null) {
        break missingId;
      }

      id = R.id.edit_custom_homework_detail_toolbar;
      RelativeLayout editCustomHomeworkDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editCustomHomeworkDetailToolbar == null) {
        break missingId;
      }

      id = R.id.edit_custom_homework_detail_toolbar_iv_back;
      ImageView editCustomHomeworkDetailToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (editCustomHomeworkDetailToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.edit_custom_homework_detail_toolbar_tv_delete;
      TextView editCustomHomeworkDetailToolbarTvDelete = ViewBindings.findChildViewById(rootView, id);
      if (editCustomHomeworkDetailToolbarTvDelete == null) {
        break missingId;
      }

      id = R.id.edit_custom_homework_detail_tv_commit;
      TextView editCustomHomeworkDetailTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (editCustomHomeworkDetailTvCommit == null) {
        break missingId;
      }

      id = R.id.edit_custom_homework_detail_tv_title;
      TextView editCustomHomeworkDetailTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (editCustomHomeworkDetailTvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new ActivityEditCustomHomeworkBinding((LinearLayout) rootView,
          editCustomHomeworkDetailRvHomeworks, editCustomHomeworkDetailToolbar,
          editCustomHomeworkDetailToolbarIvBack, editCustomHomeworkDetailToolbarTvDelete,
          editCustomHomeworkDetailTvCommit, editCustomHomeworkDetailTvTitle);
    }
    // Resource name of the missing ID, e.g. "<package>:id/edit_custom_homework_detail_tv_commit",
    // added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
