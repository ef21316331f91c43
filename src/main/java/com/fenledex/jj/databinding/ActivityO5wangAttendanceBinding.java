/*
 * Binds the activity_o5wang_attendance layout to typed view references for an attendance screen.
 * inflate builds the tree from that layout, and bind resolves eleven child views by id: three
 * RecyclerViews, a back ImageView, three TextViews and four LinearLayout sections. bind then
 * stores them with the root in one immutable holder. getRoot gives back the root for the caller to
 * install as content. Binding only locates views; it sets no text, listener or adapter. If any of
 * the eleven ids is absent, bind throws instead of returning a partial binding.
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

public final class ActivityO5wangAttendanceBinding implements ViewBinding {
  /**
   * The layout's own root; bind casts to LinearLayout, so that must be the top element's type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Three lists, one per student group. The binding sets no adapter or layout manager on them, so
   * the caller has to before they show items.
   */
  @NonNull
  public final RecyclerView attendanceRvAbnormalStudent;

  @NonNull
  public final RecyclerView attendanceRvMarkedStudent;

  @NonNull
  public final RecyclerView attendanceRvNormalStudent;

  @NonNull
  public final ImageView attendanceToolbarIvBack;

  @NonNull
  public final TextView attendanceToolbarTvTitle;

  @NonNull
  public final TextView attendanceTvCalendarYearAndMonth;

  @NonNull
  public final TextView attendanceTvDownload;

  /**
   * Four LinearLayout sections; the abnormal, marked and normal ones sit next to the three lists
   * by name, and the mark one has no list of its own here.
   */
  @NonNull
  public final LinearLayout attendanceVAbnormalStudent;

  @NonNull
  public final LinearLayout attendanceVMarkStudent;

  @NonNull
  public final LinearLayout attendanceVMarkedStudent;

  @NonNull
  public final LinearLayout attendanceVNormalStudent;

  /**
   * Only bind calls this, after checking each reference, so every field is non-null once built.
   */
  private ActivityO5wangAttendanceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView attendanceRvAbnormalStudent,
      @NonNull RecyclerView attendanceRvMarkedStudent,
      @NonNull RecyclerView attendanceRvNormalStudent,
      @NonNull ImageView attendanceToolbarIvBack, @NonNull TextView attendanceToolbarTvTitle,
      @NonNull TextView attendanceTvCalendarYearAndMonth, @NonNull TextView attendanceTvDownload,
      @NonNull LinearLayout attendanceVAbnormalStudent, @NonNull LinearLayout attendanceVMarkStudent,
      @NonNull LinearLayout attendanceVMarkedStudent,
      @NonNull LinearLayout attendanceVNormalStudent) {
    this.rootView = rootView;
    this.attendanceRvAbnormalStudent = attendanceRvAbnormalStudent;
    this.attendanceRvMarkedStudent = attendanceRvMarkedStudent;
    this.attendanceRvNormalStudent = attendanceRvNormalStudent;
    this.attendanceToolbarIvBack = attendanceToolbarIvBack;
    this.attendanceToolbarTvTitle = attendanceToolbarTvTitle;
    this.attendanceTvCalendarYearAndMonth = attendanceTvCalendarYearAndMonth;
    this.attendanceTvDownload = attendanceTvDownload;
    this.attendanceVAbnormalStudent = attendanceVAbnormalStudent;
    this.attendanceVMarkStudent = attendanceVMarkStudent;
    this.attendanceVMarkedStudent = attendanceVMarkedStudent;
    this.attendanceVNormalStudent = attendanceVNormalStudent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the new root, not the parent; the parent still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_o5wang_attendance, parent, false);
    // Needs a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangAttendanceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // With eleven lookups in order, a layout lacking both attendance_tv_download and
    // attendance_v_normal_student fails on attendance_tv_download, the seventh, and never checks
    // the rest.
    missingId: {
      id = R.id.attendance_rv_abnormal_student;
      RecyclerView attendanceRvAbnormalStudent = ViewBindings.findChildViewById(rootView, id);
      if (attendanceRvAbnormalStudent == null) {
        break missingId;
      }

      id = R.id.attendance_rv_marked_student;
      RecyclerView attendanceRvMarkedStudent = ViewBindings.findChildViewById(rootView, id);
      if (attendanceRvMarkedStudent == null) {
        break missingId;
      }

      id = R.id.attendance_rv_normal_student;
      RecyclerView attendanceRvNormalStudent = ViewBindings.findChildViewById(rootView, id);
      if (attendanceRvNormalStudent == null) {
        break missingId;
      }

      id = R.id.attendance_toolbar_iv_back;
      ImageView attendanceToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (attendanceToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.attendance_toolbar_tv_title;
      TextView attendanceToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (attendanceToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.attendance_tv_calendar_year_and_month;
      TextView attendanceTvCalendarYearAndMonth = ViewBindings.findChildViewById(rootView, id);
      if (attendanceTvCalendarYearAndMonth == null) {
        break missingId;
      }

      id = R.id.attendance_tv_download;
      TextView attendanceTvDownload = ViewBindings.findChildViewById(rootView, id);
      if (attendanceTvDownload == null) {
        break missingId;
      }

      id = R.id.attendance_v_abnormal_student;
      LinearLayout attendanceVAbnormalStudent = ViewBindings.findChildViewById(rootView, id);
      if (attendanceVAbnormalStudent == null) {
        break missingId;
      }

      id = R.id.attendance_v_mark_student;
      LinearLayout attendanceVMarkStudent = ViewBindings.findChildViewById(rootView, id);
      if (attendanceVMarkStudent == null) {
        break missingId;
      }

      id = R.id.attendance_v_marked_student;
      LinearLayout attendanceVMarkedStudent = ViewBindings.findChildViewById(rootView, id);
      if (attendanceVMarkedStudent == null) {
        break missingId;
      }

      id = R.id.attendance_v_normal_student;
      LinearLayout attendanceVNormalStudent = ViewBindings.findChildViewById(rootView, id);
      if (attendanceVNormalStudent == null) {
        break missingId;
      }

      // Runs only if none of the eleven lookups broke out; the cast throws ClassCastException for
      // a root that is not a LinearLayout.
      return new ActivityO5wangAttendanceBinding((LinearLayout) rootView,
          attendanceRvAbnormalStudent, attendanceRvMarkedStudent, attendanceRvNormalStudent,
          attendanceToolbarIvBack, attendanceToolbarTvTitle, attendanceTvCalendarYearAndMonth,
          attendanceTvDownload, attendanceVAbnormalStudent, attendanceVMarkStudent,
          attendanceVMarkedStudent, attendanceVNormalStudent);
    }
    // id is whatever the last attempted lookup set; getResourceName maps it to a package:id/entry
    // name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
