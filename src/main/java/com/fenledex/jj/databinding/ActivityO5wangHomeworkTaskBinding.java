/*
 * Gives typed access to the views of a second screen's layout through the same inflate-then-bind
 * path: either inflate overload inflates the layout and passes its root to bind. bind looks up 11
 * child views by id in a fixed order and throws, naming the id, at the first one it cannot find.
 * The root must be a LinearLayout. It is stored twice, once as the private root and once as the
 * public main field.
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

import com.jj.o5wang.classroom.widget.CalendarView2;
import com.fenledex.jj.R;

public final class ActivityO5wangHomeworkTaskBinding implements ViewBinding {
  /**
   * The bound root that getRoot returns. It is the same object as main.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView2 homeworkTaskCv2Calendar;

  @NonNull
  public final ImageView homeworkTaskIvCollapse;

  @NonNull
  public final RecyclerView homeworkTaskRvHomeworks;

  @NonNull
  public final ImageView homeworkTaskToolbarIvBack;

  @NonNull
  public final TextView homeworkTaskToolbarTvAddHomework;

  @NonNull
  public final TextView homeworkTaskTvDate;

  @NonNull
  public final TextView homeworkTaskTvToToday;

  @NonNull
  public final LinearLayout homeworkTaskVDate;

  @NonNull
  public final LinearLayout homeworkTaskVNoHomeworkTask;

  @NonNull
  public final TextView homeworkTaskVNoHomeworkTaskTvAdd;

  @NonNull
  public final TextView homeworkTaskVNoHomeworkTaskTvDesc;

  /**
   * Not found by id: bind sets it from the root itself. It can never be missing, and it always
   * equals rootView.
   */
  @NonNull
  public final LinearLayout main;

  private ActivityO5wangHomeworkTaskBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarView2 homeworkTaskCv2Calendar,
      @NonNull ImageView homeworkTaskIvCollapse,
      @NonNull RecyclerView homeworkTaskRvHomeworks,
      @NonNull ImageView homeworkTaskToolbarIvBack,
      @NonNull TextView homeworkTaskToolbarTvAddHomework, @NonNull TextView homeworkTaskTvDate,
      @NonNull TextView homeworkTaskTvToToday, @NonNull LinearLayout homeworkTaskVDate,
      @NonNull LinearLayout homeworkTaskVNoHomeworkTask,
      @NonNull TextView homeworkTaskVNoHomeworkTaskTvAdd,
      @NonNull TextView homeworkTaskVNoHomeworkTaskTvDesc, @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.homeworkTaskCv2Calendar = homeworkTaskCv2Calendar;
    this.homeworkTaskIvCollapse = homeworkTaskIvCollapse;
    this.homeworkTaskRvHomeworks = homeworkTaskRvHomeworks;
    this.homeworkTaskToolbarIvBack = homeworkTaskToolbarIvBack;
    this.homeworkTaskToolbarTvAddHomework = homeworkTaskToolbarTvAddHomework;
    this.homeworkTaskTvDate = homeworkTaskTvDate;
    this.homeworkTaskTvToToday = homeworkTaskTvToToday;
    this.homeworkTaskVDate = homeworkTaskVDate;
    this.homeworkTaskVNoHomeworkTask = homeworkTaskVNoHomeworkTask;
    this.homeworkTaskVNoHomeworkTaskTvAdd = homeworkTaskVNoHomeworkTaskTvAdd;
    this.homeworkTaskVNoHomeworkTaskTvDesc = homeworkTaskVNoHomeworkTaskTvDesc;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangHomeworkTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangHomeworkTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the result is the inflated root, not the parent. When
    // attachToParent is true, the parent must be non-null before it is attached by hand.
    View root = inflater.inflate(R.layout.activity_o5wang_homework_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangHomeworkTaskBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    // The id is reassigned before each of the 11 lookups, so a break leaves it holding the first
    // id that failed. For example, a layout lacking both the calendar and the date text reports
    // homework_task_cv2_calendar, because that check runs first.
    missingId: {
      id = R.id.homework_task_cv2_calendar;
      CalendarView2 homeworkTaskCv2Calendar = ViewBindings.findChildViewById(rootView, id);
      if (homeworkTaskCv2Calendar == null) {
        break missingId;
      }

      id = R.id.homework_task_iv_collapse;
      ImageView homeworkTaskIvCollapse = ViewBindings.findChildViewById(rootView, id);
      if (homeworkTaskIvCollapse == null) {
        break missingId;
      }

      id = R.id.homework_task_rv_homeworks;
      RecyclerView homeworkTaskRvHomeworks = ViewBindings.findChildViewById(rootView, id);
      if (homeworkTaskRvHomeworks == null) {
        break missingId;
      }

      id = R.id.homework_task_toolbar_iv_back;
      ImageView homeworkTaskToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (homeworkTaskToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.homework_task_toolbar_tv_add_homework;
      TextView homeworkTaskToolbarTvAddHomework = ViewBindings.findChildViewById(rootView, id);
      if (homeworkTaskToolbarTvAddHomework == null) {
        break missingId;
      }

      id = R.id.homework_task_tv_date;
      TextView homeworkTaskTvDate = ViewBindings.findChildViewById(rootView, id);
      if (homeworkTaskTvDate == null) {
        break missingId;
      }

      id = R.id.homework_task_tv_to_today;
      TextView homeworkTaskTvToToday = ViewBindings.findChildViewById(rootView, id);
      if (homeworkTaskTvToToday == null) {
        break missingId;
      }

      id = R.id.homework_task_v_date;
      LinearLayout homeworkTaskVDate = ViewBindings.findChildViewById(rootView, id);
      if (homeworkTaskVDate == null) {
        break missingId;
      }

      id = R.id.homework_task_v_no_homework_task;
      LinearLayout homeworkTaskVNoHomeworkTask = ViewBindings.findChildViewById(rootView, id);
      if (homeworkTaskVNoHomeworkTask == null) {
        break missingId;
      }

      id = R.id.homework_task_v_no_homework_task_tv_add;
      TextView homeworkTaskVNoHomeworkTaskTvAdd = ViewBindings.findChildViewById(rootView, id);
      if (homeworkTaskVNoHomeworkTaskTvAdd == null) {
        break missingId;
      }

      id = R.id.homework_task_v_no_homework_task_tv_desc;
      TextView homeworkTaskVNoHomeworkTaskTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (homeworkTaskVNoHomeworkTaskTvDesc == null) {
        break missingId;
      }

      // main is simply the root cast to LinearLayout. This cast, and the one passed to the
      // constructor, throw a ClassCastException if the layout root is of any other type.
      LinearLayout main = (LinearLayout) rootView;

      return new ActivityO5wangHomeworkTaskBinding((LinearLayout) rootView,
          homeworkTaskCv2Calendar, homeworkTaskIvCollapse, homeworkTaskRvHomeworks,
          homeworkTaskToolbarIvBack, homeworkTaskToolbarTvAddHomework, homeworkTaskTvDate,
          homeworkTaskTvToToday, homeworkTaskVDate, homeworkTaskVNoHomeworkTask,
          homeworkTaskVNoHomeworkTaskTvAdd, homeworkTaskVNoHomeworkTaskTvDesc, main);
    }
    // Builds the message from the failing id's full resource name. Callers of either inflate
    // overload see this exception too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
