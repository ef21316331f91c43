/*
 * Wraps the activity_add_task layout in an object whose final fields point at thirty-one of its
 * child views, so callers can reach them without repeated lookups. Creation goes only through the
 * static methods: either inflate overload builds the view tree and passes it to bind. bind finds
 * each child by id in a fixed order and then calls the private constructor. Once built, the
 * binding never changes, and getRoot returns the LinearLayout root for the caller to display or
 * attach.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * Holds no state beyond the references stored by the constructor; every public field is final and
 * non-null, because bind throws rather than build a binding with a view absent.
 */
public final class ActivityAddTaskBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, as the ViewBinding interface requires; typed as
   * LinearLayout because bind casts the root to that type before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The six EditText fields are found first in bind, so a layout missing one of them fails before
   * any frame or text view is looked up.
   */
  @NonNull
  public final EditText addTaskEtReduce;

  @NonNull
  public final EditText addTaskEtReward;

  @NonNull
  public final EditText addTaskEtTaskDesc;

  @NonNull
  public final EditText addTaskEtTaskName;

  @NonNull
  public final EditText addTaskEtTimePerDay;

  @NonNull
  public final EditText addTaskEtTimePerFocus;

  /**
   * First of seven numbered FrameLayout fields, 1 to 7, each found by its own id,
   * add_task_fl_week_1 for this one up to add_task_fl_week_7.
   */
  @NonNull
  public final FrameLayout addTaskFlWeek1;

  @NonNull
  public final FrameLayout addTaskFlWeek2;

  @NonNull
  public final FrameLayout addTaskFlWeek3;

  @NonNull
  public final FrameLayout addTaskFlWeek4;

  @NonNull
  public final FrameLayout addTaskFlWeek5;

  @NonNull
  public final FrameLayout addTaskFlWeek6;

  @NonNull
  public final FrameLayout addTaskFlWeek7;

  @NonNull
  public final ImageView addTaskIvTaskIcon;

  @NonNull
  public final LinearLayout addTaskLlExpireTime;

  @NonNull
  public final LinearLayout addTaskLlNoticeTime;

  @NonNull
  public final RelativeLayout addTaskToolbar;

  @NonNull
  public final ImageView addTaskToolbarIvBack;

  @NonNull
  public final TextView addTaskToolbarTvTitle;

  @NonNull
  public final TextView addTaskTvCommit;

  @NonNull
  public final TextView addTaskTvExpireTime;

  @NonNull
  public final TextView addTaskTvNoticeTime;

  @NonNull
  public final TextView addTaskTvTaskDescWordCount;

  @NonNull
  public final TextView addTaskTvTaskName;

  /**
   * First of seven numbered TextView fields found by ids add_task_tv_week_1 to add_task_tv_week_7,
   * looked up last in bind.
   */
  @NonNull
  public final TextView addTaskTvWeek1;

  @NonNull
  public final TextView addTaskTvWeek2;

  @NonNull
  public final TextView addTaskTvWeek3;

  @NonNull
  public final TextView addTaskTvWeek4;

  @NonNull
  public final TextView addTaskTvWeek5;

  @NonNull
  public final TextView addTaskTvWeek6;

  @NonNull
  public final TextView addTaskTvWeek7;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; it only stores references and does no lookup of its own.
   */
  private ActivityAddTaskBinding(@NonNull LinearLayout rootView,
      @NonNull EditText addTaskEtReduce, @NonNull EditText addTaskEtReward,
      @NonNull EditText addTaskEtTaskDesc, @NonNull EditText addTaskEtTaskName,
      @NonNull EditText addTaskEtTimePerDay, @NonNull EditText addTaskEtTimePerFocus,
      @NonNull FrameLayout addTaskFlWeek1, @NonNull FrameLayout addTaskFlWeek2,
      @NonNull FrameLayout addTaskFlWeek3, @NonNull FrameLayout addTaskFlWeek4,
      @NonNull FrameLayout addTaskFlWeek5, @NonNull FrameLayout addTaskFlWeek6,
      @NonNull FrameLayout addTaskFlWeek7, @NonNull ImageView addTaskIvTaskIcon,
      @NonNull LinearLayout addTaskLlExpireTime, @NonNull LinearLayout addTaskLlNoticeTime,
      @NonNull RelativeLayout addTaskToolbar, @NonNull ImageView addTaskToolbarIvBack,
      @NonNull TextView addTaskToolbarTvTitle, @NonNull TextView addTaskTvCommit,
      @NonNull TextView addTaskTvExpireTime, @NonNull TextView addTaskTvNoticeTime,
      @NonNull TextView addTaskTvTaskDescWordCount, @NonNull TextView addTaskTvTaskName,
      @NonNull TextView addTaskTvWeek1, @NonNull TextView addTaskTvWeek2,
      @NonNull TextView addTaskTvWeek3, @NonNull TextView addTaskTvWeek4,
      @NonNull TextView addTaskTvWeek5, @NonNull TextView addTaskTvWeek6,
      @NonNull TextView addTaskTvWeek7) {
    this.rootView = rootView;
    this.addTaskEtReduce = addTaskEtReduce;
    this.addTaskEtReward = addTaskEtReward;
    this.addTaskEtTaskDesc = addTaskEtTaskDesc;
    this.addTaskEtTaskName = addTaskEtTaskName;
    this.addTaskEtTimePerDay = addTaskEtTimePerDay;
    this.addTaskEtTimePerFocus = addTaskEtTimePerFocus;
    this.addTaskFlWeek1 = addTaskFlWeek1;
    this.addTaskFlWeek2 = addTaskFlWeek2;
    this.addTaskFlWeek3 = addTaskFlWeek3;
    this.addTaskFlWeek4 = addTaskFlWeek4;
    this.addTaskFlWeek5 = addTaskFlWeek5;
    this.addTaskFlWeek6 = addTaskFlWeek6;
    this.addTaskFlWeek7 = addTaskFlWeek7;
    this.addTaskIvTaskIcon = addTaskIvTaskIcon;
    this.addTaskLlExpireTime = addTaskLlExpireTime;
    this.addTaskLlNoticeTime = addTaskLlNoticeTime;
    this.addTaskToolbar = addTaskToolbar;
    this.addTaskToolbarIvBack = addTaskToolbarIvBack;
    this.addTaskToolbarTvTitle = addTaskToolbarTvTitle;
    this.addTaskTvCommit = addTaskTvCommit;
    this.addTaskTvExpireTime = addTaskTvExpireTime;
    this.addTaskTvNoticeTime = addTaskTvNoticeTime;
    this.addTaskTvTaskDescWordCount = addTaskTvTaskDescWordCount;
    this.addTaskTvTaskName = addTaskTvTaskName;
    this.addTaskTvWeek1 = addTaskTvWeek1;
    this.addTaskTvWeek2 = addTaskTvWeek2;
    this.addTaskTvWeek3 = addTaskTvWeek3;
    this.addTaskTvWeek4 = addTaskTvWeek4;
    this.addTaskTvWeek5 = addTaskTvWeek5;
    this.addTaskTvWeek6 = addTaskTvWeek6;
    this.addTaskTvWeek7 = addTaskTvWeek7;
  }

  /**
   * Returns the same root instance that was passed to bind, not a copy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater has no container to derive the root's layout
   * parameters from, and the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityAddTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards; passing parent still
    // lets LayoutInflater build the root's layout parameters from it.
    View root = inflater.inflate(R.layout.activity_add_task, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required view is missing the exception is thrown
    // while the root is already inside parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a LinearLayout holding all thirty-one ids, whether
   * inflated here or elsewhere; it fails on the first missing id, or with a ClassCastException if
   * every view is found but the root is not a LinearLayout.
   */
  @NonNull
  public static ActivityAddTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break out of this labeled block on the first null lookup skips the constructor call and
    // falls through to the error path below; since the lookups run in field order, that order
    // decides which id gets reported when several are absent.
    missingId: {
      id = R.id.add_task_et_reduce;
      // findChildViewById searches the views beneath rootView and returns null when none has the
      // id; the result is cast to the local's type on assignment, so a view with the right id but
      // another class throws a ClassCastException here.
      EditText addTaskEtReduce = ViewBindings.findChildViewById(rootView, id);
      if (addTaskEtReduce == null) {
        break missingId;
      }

      id = R.id.add_task_et_reward;
      EditText addTaskEtReward = ViewBindings.findChildViewById(rootView, id);
      if (addTaskEtReward == null) {
        break missingId;
      }

      id = R.id.add_task_et_task_desc;
      EditText addTaskEtTaskDesc = ViewBindings.findChildViewById(rootView, id);
      if (addTaskEtTaskDesc == null) {
        break missingId;
      }

      id = R.id.add_task_et_task_name;
      EditText addTaskEtTaskName = ViewBindings.findChildViewById(rootView, id);
      if (addTaskEtTaskName == null) {
        break missingId;
      }

      id = R.id.add_task_et_time_per_day;
      EditText addTaskEtTimePerDay = ViewBindings.findChildViewById(rootView, id);
      if (addTaskEtTimePerDay == null) {
        break missingId;
      }

      id = R.id.add_task_et_time_per_focus;
      EditText addTaskEtTimePerFocus = ViewBindings.findChildViewById(rootView, id);
      if (addTaskEtTimePerFocus == null) {
        break missingId;
      }

      // Seven frame lookups follow for ids add_task_fl_week_1 to add_task_fl_week_7; if, say, week
      // 3 is absent, id holds R.id.add_task_fl_week_3 when the block is left and that name appears
      // in the message.
      id = R.id.add_task_fl_week_1;
      FrameLayout addTaskFlWeek1 = ViewBindings.findChildViewById(rootView, id);
      if (addTaskFlWeek1 == null) {
        break missingId;
      }

      id = R.id.add_task_fl_week_2;
      FrameLayout addTaskFlWeek2 = ViewBindings.findChildViewById(rootView, id);
      if (addTaskFlWeek2 == null) {
        break missingId;
      }

      id = R.id.add_task_fl_week_3;
      FrameLayout addTaskFlWeek3 = ViewBindings.findChildViewById(rootView, id);
      if (addTaskFlWeek3 == null) {
        break missingId;
      }

      id = R.id.add_task_fl_week_4;
      FrameLayout addTaskFlWeek4 = ViewBindings.findChildViewById(rootView, id);
      if (addTaskFlWeek4 == null) {
        break missingId;
      }

      id = R.id.add_task_fl_week_5;
      FrameLayout addTaskFlWeek5 = ViewBindings.findChildViewById(rootView, id);
      if (addTaskFlWeek5 == null) {
        break missingId;
      }

      id = R.id.add_task_fl_week_6;
      FrameLayout addTaskFlWeek6 = ViewBindings.findChildViewById(rootView, id);
      if (addTaskFlWeek6 == null) {
        break missingId;
      }

      id = R.id.add_task_fl_week_7;
      FrameLayout addTaskFlWeek7 = ViewBindings.findChildViewById(rootView, id);
      if (addTaskFlWeek7 == null) {
        break missingId;
      }

      id = R.id.add_task_iv_task_icon;
      ImageView addTaskIvTaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (addTaskIvTaskIcon == null) {
        break missingId;
      }

      id = R.id.add_task_ll_expire_time;
      LinearLayout addTaskLlExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (addTaskLlExpireTime == null) {
        break missingId;
      }

      id = R.id.add_task_ll_notice_time;
      LinearLayout addTaskLlNoticeTime = ViewBindings.findChildViewById(rootView, id);
      if (addTaskLlNoticeTime == null) {
        break missingId;
      }

      // The toolbar container and both of its named children are checked separately, so each must
      // carry its own id in the layout.
      id = R.id.add_task_toolbar;
      RelativeLayout addTaskToolbar = ViewBindings.findChildViewById(rootView, id);
      if (addTaskToolbar == null) {
        break missingId;
      }

      id = R.id.add_task_toolbar_iv_back;
      ImageView addTaskToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (addTaskToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.add_task_toolbar_tv_title;
      TextView addTaskToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (addTaskToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.add_task_tv_commit;
      TextView addTaskTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (addTaskTvCommit == null) {
        break missingId;
      }

      id = R.id.add_task_tv_expire_time;
      TextView addTaskTvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (addTaskTvExpireTime == null) {
        break missingId;
      }

      id = R.id.add_task_tv_notice_time;
      TextView addTaskTvNoticeTime = ViewBindings.findChildViewById(rootView, id);
      if (addTaskTvNoticeTime == null) {
        break missingId;
      }

      id = R.id.add_task_tv_task_desc_word_count;
      TextView addTaskTvTaskDescWordCount = ViewBindings.findChildViewById(rootView, id);
      if (addTaskTvTaskDescWordCount == null) {
        break missingId;
      }

      id = R.id.add_task_tv_task_name;
      TextView addTaskTvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (addTaskTvTaskName == null) {
        break missingId;
      }

      // The seven text view lookups mirror the frame lookups above; a layout that has all seven
      // frames but lacks add_task_tv_week_1 still fails here.
      id = R.id.add_task_tv_week_1;
      TextView addTaskTvWeek1 = ViewBindings.findChildViewById(rootView, id);
      if (addTaskTvWeek1 == null) {
        break missingId;
      }

      id = R.id.add_task_tv_week_2;
      TextView addTaskTvWeek2 = ViewBindings.findChildViewById(rootView, id);
      if (addTaskTvWeek2 == null) {
        break missingId;
      }

      id = R.id.add_task_tv_week_3;
      TextView addTaskTvWeek3 = ViewBindings.findChildViewById(rootView, id);
      if (addTaskTvWeek3 == null) {
        break missingId;
      }

      id = R.id.add_task_tv_week_4;
      TextView addTaskTvWeek4 = ViewBindings.findChildViewById(rootView, id);
      if (addTaskTvWeek4 == null) {
        break missingId;
      }

      id = R.id.add_task_tv_week_5;
      TextView addTaskTvWeek5 = ViewBindings.findChildViewById(rootView, id);
      if (addTaskTvWeek5 == null) {
        break missingId;
      }

      id = R.id.add_task_tv_week_6;
      TextView addTaskTvWeek6 = ViewBindings.findChildViewById(rootView, id);
      if (addTaskTvWeek6 == null) {
        break missingId;
      }

      id = R.id.add_task_tv_week_7;
      TextView addTaskTvWeek7 = ViewBindings.findChildViewById(rootView, id);
      if (addTaskTvWeek7 == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups returned a view; the root's cast to LinearLayout
      // happens only at this point, after every child was found.
      return new ActivityAddTaskBinding((LinearLayout) rootView, addTaskEtReduce, addTaskEtReward,
          addTaskEtTaskDesc, addTaskEtTaskName, addTaskEtTimePerDay, addTaskEtTimePerFocus,
          addTaskFlWeek1, addTaskFlWeek2, addTaskFlWeek3, addTaskFlWeek4, addTaskFlWeek5,
          addTaskFlWeek6, addTaskFlWeek7, addTaskIvTaskIcon, addTaskLlExpireTime,
          addTaskLlNoticeTime, addTaskToolbar, addTaskToolbarIvBack, addTaskToolbarTvTitle,
          addTaskTvCommit, addTaskTvExpireTime, addTaskTvNoticeTime, addTaskTvTaskDescWordCount,
          addTaskTvTaskName, addTaskTvWeek1, addTaskTvWeek2, addTaskTvWeek3, addTaskTvWeek4,
          addTaskTvWeek5, addTaskTvWeek6, addTaskTvWeek7);
    }
    // Runs only after a break, so id is the id of the lookup that failed; getResourceName turns it
    // into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps every public field of any returned binding
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
