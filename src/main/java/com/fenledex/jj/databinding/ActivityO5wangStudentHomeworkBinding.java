/*
 * Gives typed access to the six views of the activity_o5wang_student_homework layout, including a
 * SmartRefreshLayout and a RecyclerView. inflate builds the tree from that layout and passes its
 * root to bind. bind looks up each required view by id and either constructs the binding or throws
 * with the first missing id's resource name. Fields are final and are set only by the private
 * constructor, which bind calls once every lookup has succeeded.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityO5wangStudentHomeworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as ImageView, so the view carrying this id must be an ImageView or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final ImageView studentHome2TvAddHomework;

  @NonNull
  public final ImageView studentHomeworkIvDelete;

  /**
   * The layout must declare this id on a SmartRefreshLayout or a subclass, or the typed lookup in
   * bind throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout studentHomeworkRefreshLayout;

  @NonNull
  public final RecyclerView studentHomeworkRvHomeworks;

  @NonNull
  public final ImageView studentHomeworkToolbarIvBack;

  @NonNull
  public final TextView studentHomeworkTvTitle;

  private ActivityO5wangStudentHomeworkBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView studentHome2TvAddHomework, @NonNull ImageView studentHomeworkIvDelete,
      @NonNull SmartRefreshLayout studentHomeworkRefreshLayout,
      @NonNull RecyclerView studentHomeworkRvHomeworks,
      @NonNull ImageView studentHomeworkToolbarIvBack, @NonNull TextView studentHomeworkTvTitle) {
    this.rootView = rootView;
    this.studentHome2TvAddHomework = studentHome2TvAddHomework;
    this.studentHomeworkIvDelete = studentHomeworkIvDelete;
    this.studentHomeworkRefreshLayout = studentHomeworkRefreshLayout;
    this.studentHomeworkRvHomeworks = studentHomeworkRvHomeworks;
    this.studentHomeworkToolbarIvBack = studentHomeworkToolbarIvBack;
    this.studentHomeworkTvTitle = studentHomeworkTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangStudentHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangStudentHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root. Attaching is then done by hand,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_o5wang_student_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangStudentHomeworkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order; the first null breaks out with id left on that view's id, and
    // the remaining lookups are skipped.
    missingId: {
      id = R.id.student_home2_tv_add_homework;
      ImageView studentHome2TvAddHomework = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2TvAddHomework == null) {
        break missingId;
      }

      id = R.id.student_homework_iv_delete;
      ImageView studentHomeworkIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (studentHomeworkIvDelete == null) {
        break missingId;
      }

      id = R.id.student_homework_refreshLayout;
      SmartRefreshLayout studentHomeworkRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (studentHomeworkRefreshLayout == null) {
        break missingId;
      }

      id = R.id.student_homework_rv_homeworks;
      RecyclerView studentHomeworkRvHomeworks = ViewBindings.findChildViewById(rootView, id);
      if (studentHomeworkRvHomeworks == null) {
        break missingId;
      }

      id = R.id.student_homework_toolbar_iv_back;
      ImageView studentHomeworkToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (studentHomeworkToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.student_homework_tv_title;
      TextView studentHomeworkTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (studentHomeworkTvTitle == null) {
        break missingId;
      }

      // Reached after all six lookups succeed. The root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new ActivityO5wangStudentHomeworkBinding((LinearLayout) rootView,
          studentHome2TvAddHomework, studentHomeworkIvDelete, studentHomeworkRefreshLayout,
          studentHomeworkRvHomeworks, studentHomeworkToolbarIvBack, studentHomeworkTvTitle);
    }
    // For example, if student_homework_refreshLayout is missing, the first two lookups pass and
    // the third breaks out. The message then names id/student_homework_refreshLayout through
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
