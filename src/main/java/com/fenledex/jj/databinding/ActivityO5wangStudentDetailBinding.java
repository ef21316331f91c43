/*
 * Binds the seven views of the activity_o5wang_student_detail layout to final fields. Callers
 * reach bind either through inflate, which builds the tree and hands its root to bind, or by
 * calling bind on a tree built elsewhere. bind checks each id in declaration order and throws on
 * the first one it cannot find, so a constructed instance never has a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityO5wangStudentDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the id daily_report_toolbar_tv_title. That id must exist in this layout like the
   * other six.
   */
  @NonNull
  public final TextView dailyReportToolbarTvTitle;

  @NonNull
  public final ImageView studentDetailToolbarIvBack;

  @NonNull
  public final TextView studentDetailTvExpiredDay;

  @NonNull
  public final TextView studentDetailTvGrade;

  @NonNull
  public final TextView studentDetailTvInviteParent;

  @NonNull
  public final TextView studentDetailTvName;

  /**
   * bind only finds this container. It neither adds nor removes its children.
   */
  @NonNull
  public final LinearLayout studentDetailVParentListContainer;

  /**
   * Called only from bind, after all seven lookups succeed. It stores the references and does no
   * checks of its own.
   */
  private ActivityO5wangStudentDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dailyReportToolbarTvTitle, @NonNull ImageView studentDetailToolbarIvBack,
      @NonNull TextView studentDetailTvExpiredDay, @NonNull TextView studentDetailTvGrade,
      @NonNull TextView studentDetailTvInviteParent, @NonNull TextView studentDetailTvName,
      @NonNull LinearLayout studentDetailVParentListContainer) {
    this.rootView = rootView;
    this.dailyReportToolbarTvTitle = dailyReportToolbarTvTitle;
    this.studentDetailToolbarIvBack = studentDetailToolbarIvBack;
    this.studentDetailTvExpiredDay = studentDetailTvExpiredDay;
    this.studentDetailTvGrade = studentDetailTvGrade;
    this.studentDetailTvInviteParent = studentDetailTvInviteParent;
    this.studentDetailTvName = studentDetailTvName;
    this.studentDetailVParentListContainer = studentDetailVParentListContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the caller must place
   * getRoot() into a window or parent itself.
   */
  @NonNull
  public static ActivityO5wangStudentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangStudentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here. When attachToParent is true the root is added
    // afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_o5wang_student_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout. Otherwise the cast at construction throws ClassCastException,
   * and only after all seven lookups have run.
   */
  @NonNull
  public static ActivityO5wangStudentDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.daily_report_toolbar_tv_title;
      // The lookup result is cast to TextView at this assignment. A view of another class at this
      // id throws ClassCastException rather than breaking out.
      TextView dailyReportToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dailyReportToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.student_detail_toolbar_iv_back;
      ImageView studentDetailToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (studentDetailToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.student_detail_tv_expired_day;
      TextView studentDetailTvExpiredDay = ViewBindings.findChildViewById(rootView, id);
      if (studentDetailTvExpiredDay == null) {
        break missingId;
      }

      id = R.id.student_detail_tv_grade;
      TextView studentDetailTvGrade = ViewBindings.findChildViewById(rootView, id);
      if (studentDetailTvGrade == null) {
        break missingId;
      }

      id = R.id.student_detail_tv_invite_parent;
      TextView studentDetailTvInviteParent = ViewBindings.findChildViewById(rootView, id);
      if (studentDetailTvInviteParent == null) {
        break missingId;
      }

      id = R.id.student_detail_tv_name;
      TextView studentDetailTvName = ViewBindings.findChildViewById(rootView, id);
      if (studentDetailTvName == null) {
        break missingId;
      }

      id = R.id.student_detail_v_parent_list_container;
      LinearLayout studentDetailVParentListContainer = ViewBindings.findChildViewById(rootView, id);
      if (studentDetailVParentListContainer == null) {
        break missingId;
      }

      // Every local here is non-null, because any null result already broke out of the labeled
      // block before this line.
      return new ActivityO5wangStudentDetailBinding((LinearLayout) rootView,
          dailyReportToolbarTvTitle, studentDetailToolbarIvBack, studentDetailTvExpiredDay,
          studentDetailTvGrade, studentDetailTvInviteParent, studentDetailTvName,
          studentDetailVParentListContainer);
    }
    // Reached only through a break. For example, if the first six views are present but
    // student_detail_v_parent_list_container is absent, id still holds that last id and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id is reported, since later lookups never run after the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
