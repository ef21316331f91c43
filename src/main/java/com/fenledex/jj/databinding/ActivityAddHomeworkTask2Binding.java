/*
 * Binds each view of the activity_add_homework_task2 layout to a typed field, so callers can reach
 * the task list, the photo and text input rows and the student section without calling
 * findViewById. The inflate overloads inflate the layout, optionally add it to a parent, and then
 * hand the root to bind. bind looks up every required id beneath the root in a fixed order and, if
 * all are found, passes them to the private constructor. If any lookup comes back null, bind
 * throws with that view's resource name, so a caller never gets an instance with a missing field.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityAddHomeworkTask2Binding implements ViewBinding {
  /**
   * The view that was passed to bind, cast to LinearLayout; getRoot returns it, so the layout's
   * top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView addHomeworkTask2RvTasks;

  @NonNull
  public final ImageView addHomeworkTask2ToolbarIvBack;

  @NonNull
  public final TextView addHomeworkTask2TvAdd;

  @NonNull
  public final FrameLayout addHomeworkTask2TvAddTask;

  @NonNull
  public final TextView addHomeworkTask2TvCancel;

  @NonNull
  public final LinearLayout addHomeworkTask2VInputPhoto;

  @NonNull
  public final ImageView addHomeworkTask2VInputPhotoIvInput;

  @NonNull
  public final FrameLayout addHomeworkTask2VInputPhotoVInput;

  @NonNull
  public final LinearLayout addHomeworkTask2VInputPhotoVShowInput;

  @NonNull
  public final ImageView addHomeworkTask2VInputPhotoVShowInputIv;

  @NonNull
  public final TextView addHomeworkTask2VInputPhotoVShowInputTv;

  @NonNull
  public final LinearLayout addHomeworkTask2VInputText;

  @NonNull
  public final TextView addHomeworkTask2VInputTextTvInput;

  @NonNull
  public final LinearLayout addHomeworkTask2VInputTextVShowInput;

  @NonNull
  public final ImageView addHomeworkTask2VInputTextVShowInputIv;

  @NonNull
  public final TextView addHomeworkTask2VInputTextVShowInputTv;

  @NonNull
  public final TextView addHomeworkTaskTvHomeworkCount;

  @NonNull
  public final LinearLayout addHomeworkTaskVStudent;

  @NonNull
  public final RecyclerView addHomeworkTaskVStudentRv;

  @NonNull
  public final TextView addHomeworkTaskVStudentTvCount;

  @NonNull
  public final TextView addHomeworkTaskVStudentTvSetGroup;

  /**
   * Holds the same object as rootView, because bind fills both by casting the root view rather
   * than by looking up an id.
   */
  @NonNull
  public final LinearLayout main;

  private ActivityAddHomeworkTask2Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView addHomeworkTask2RvTasks,
      @NonNull ImageView addHomeworkTask2ToolbarIvBack, @NonNull TextView addHomeworkTask2TvAdd,
      @NonNull FrameLayout addHomeworkTask2TvAddTask, @NonNull TextView addHomeworkTask2TvCancel,
      @NonNull LinearLayout addHomeworkTask2VInputPhoto,
      @NonNull ImageView addHomeworkTask2VInputPhotoIvInput,
      @NonNull FrameLayout addHomeworkTask2VInputPhotoVInput,
      @NonNull LinearLayout addHomeworkTask2VInputPhotoVShowInput,
      @NonNull ImageView addHomeworkTask2VInputPhotoVShowInputIv,
      @NonNull TextView addHomeworkTask2VInputPhotoVShowInputTv,
      @NonNull LinearLayout addHomeworkTask2VInputText,
      @NonNull TextView addHomeworkTask2VInputTextTvInput,
      @NonNull LinearLayout addHomeworkTask2VInputTextVShowInput,
      @NonNull ImageView addHomeworkTask2VInputTextVShowInputIv,
      @NonNull TextView addHomeworkTask2VInputTextVShowInputTv,
      @NonNull TextView addHomeworkTaskTvHomeworkCount,
      @NonNull LinearLayout addHomeworkTaskVStudent,
      @NonNull RecyclerView addHomeworkTaskVStudentRv,
      @NonNull TextView addHomeworkTaskVStudentTvCount,
      @NonNull TextView addHomeworkTaskVStudentTvSetGroup, @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.addHomeworkTask2RvTasks = addHomeworkTask2RvTasks;
    this.addHomeworkTask2ToolbarIvBack = addHomeworkTask2ToolbarIvBack;
    this.addHomeworkTask2TvAdd = addHomeworkTask2TvAdd;
    this.addHomeworkTask2TvAddTask = addHomeworkTask2TvAddTask;
    this.addHomeworkTask2TvCancel = addHomeworkTask2TvCancel;
    this.addHomeworkTask2VInputPhoto = addHomeworkTask2VInputPhoto;
    this.addHomeworkTask2VInputPhotoIvInput = addHomeworkTask2VInputPhotoIvInput;
    this.addHomeworkTask2VInputPhotoVInput = addHomeworkTask2VInputPhotoVInput;
    this.addHomeworkTask2VInputPhotoVShowInput = addHomeworkTask2VInputPhotoVShowInput;
    this.addHomeworkTask2VInputPhotoVShowInputIv = addHomeworkTask2VInputPhotoVShowInputIv;
    this.addHomeworkTask2VInputPhotoVShowInputTv = addHomeworkTask2VInputPhotoVShowInputTv;
    this.addHomeworkTask2VInputText = addHomeworkTask2VInputText;
    this.addHomeworkTask2VInputTextTvInput = addHomeworkTask2VInputTextTvInput;
    this.addHomeworkTask2VInputTextVShowInput = addHomeworkTask2VInputTextVShowInput;
    this.addHomeworkTask2VInputTextVShowInputIv = addHomeworkTask2VInputTextVShowInputIv;
    this.addHomeworkTask2VInputTextVShowInputTv = addHomeworkTask2VInputTextVShowInputTv;
    this.addHomeworkTaskTvHomeworkCount = addHomeworkTaskTvHomeworkCount;
    this.addHomeworkTaskVStudent = addHomeworkTaskVStudent;
    this.addHomeworkTaskVStudentRv = addHomeworkTaskVStudentRv;
    this.addHomeworkTaskVStudentTvCount = addHomeworkTaskVStudentTvCount;
    this.addHomeworkTaskVStudentTvSetGroup = addHomeworkTaskVStudentTvSetGroup;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddHomeworkTask2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container against which to resolve the root element's
    // layout attributes, so those from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddHomeworkTask2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only supplies layout parameters here,
    // and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_add_homework_task2, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a required view is missing, the root has already
    // been added to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityAddHomeworkTask2Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each lookup that comes back null breaks out of this block, and a full success returns from
    // inside it, so reaching the code after the block always means a view was missing.
    missingId: {
      // The id is assigned before each lookup, so whichever lookup fails first in this order is
      // the one reported; later ids are never checked in that case.
      id = R.id.add_homework_task2_rv_tasks;
      // findChildViewById searches beneath rootView and infers the result type from the variable,
      // so a view whose XML type doesn't fit RecyclerView fails with a ClassCastException here
      // instead of returning null.
      RecyclerView addHomeworkTask2RvTasks = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTask2RvTasks == null) {
        break missingId;
      }

      id = R.id.add_homework_task2_toolbar_iv_back;
      ImageView addHomeworkTask2ToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTask2ToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.add_homework_task2_tv_add;
      TextView addHomeworkTask2TvAdd = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTask2TvAdd == null) {
        break missingId;
      }

      id = R.id.add_homework_task2_tv_add_task;
      FrameLayout addHomeworkTask2TvAddTask = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTask2TvAddTask == null) {
        break missingId;
      }

      id = R.id.add_homework_task2_tv_cancel;
      TextView addHomeworkTask2TvCancel = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTask2TvCancel == null) {
        break missingId;
      }

      id = R.id.add_homework_task2_v_input_photo;
      LinearLayout addHomeworkTask2VInputPhoto = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTask2VInputPhoto == null) {
        break missingId;
      }

      id = R.id.add_homework_task2_v_input_photo_iv_input;
      ImageView addHomeworkTask2VInputPhotoIvInput = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTask2VInputPhotoIvInput == null) {
        break missingId;
      }

      id = R.id.add_homework_task2_v_input_photo_v_input;
      FrameLayout addHomeworkTask2VInputPhotoVInput = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTask2VInputPhotoVInput == null) {
        break missingId;
      }

      id = R.id.add_homework_task2_v_input_photo_v_show_input;
      LinearLayout addHomeworkTask2VInputPhotoVShowInput = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTask2VInputPhotoVShowInput == null) {
        break missingId;
      }

      id = R.id.add_homework_task2_v_input_photo_v_show_input_iv;
      ImageView addHomeworkTask2VInputPhotoVShowInputIv = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTask2VInputPhotoVShowInputIv == null) {
        break missingId;
      }

      id = R.id.add_homework_task2_v_input_photo_v_show_input_tv;
      TextView addHomeworkTask2VInputPhotoVShowInputTv = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTask2VInputPhotoVShowInputTv == null) {
        break missingId;
      }

      id = R.id.add_homework_task2_v_input_text;
      LinearLayout addHomeworkTask2VInputText = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTask2VInputText == null) {
        break missingId;
      }

      id = R.id.add_homework_task2_v_input_text_tv_input;
      TextView addHomeworkTask2VInputTextTvInput = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTask2VInputTextTvInput == null) {
        break missingId;
      }

      id = R.id.add_homework_task2_v_input_text_v_show_input;
      LinearLayout addHomeworkTask2VInputTextVShowInput = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTask2VInputTextVShowInput == null) {
        break missingId;
      }

      id = R.id.add_homework_task2_v_input_text_v_show_input_iv;
      ImageView addHomeworkTask2VInputTextVShowInputIv = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTask2VInputTextVShowInputIv == null) {
        break missingId;
      }

      id = R.id.add_homework_task2_v_input_text_v_show_input_tv;
      TextView addHomeworkTask2VInputTextVShowInputTv = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTask2VInputTextVShowInputTv == null) {
        break missingId;
      }

      id = R.id.add_homework_task_tv_homework_count;
      TextView addHomeworkTaskTvHomeworkCount = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTaskTvHomeworkCount == null) {
        break missingId;
      }

      // The student section follows the same pattern; its ids use the add_homework_task prefix
      // without the 2, so renaming the layout ids means updating these lines as well.
      id = R.id.add_homework_task_v_student;
      LinearLayout addHomeworkTaskVStudent = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTaskVStudent == null) {
        break missingId;
      }

      id = R.id.add_homework_task_v_student_rv;
      RecyclerView addHomeworkTaskVStudentRv = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTaskVStudentRv == null) {
        break missingId;
      }

      id = R.id.add_homework_task_v_student_tv_count;
      TextView addHomeworkTaskVStudentTvCount = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTaskVStudentTvCount == null) {
        break missingId;
      }

      id = R.id.add_homework_task_v_student_tv_set_group;
      TextView addHomeworkTaskVStudentTvSetGroup = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTaskVStudentTvSetGroup == null) {
        break missingId;
      }

      // The root itself is not matched by the child lookup, so main is taken by casting rootView;
      // a root that isn't a LinearLayout fails here with a ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      // rootView is cast again for the private root field, so main and getRoot() refer to the same
      // view.
      return new ActivityAddHomeworkTask2Binding((LinearLayout) rootView, addHomeworkTask2RvTasks,
          addHomeworkTask2ToolbarIvBack, addHomeworkTask2TvAdd, addHomeworkTask2TvAddTask,
          addHomeworkTask2TvCancel, addHomeworkTask2VInputPhoto, addHomeworkTask2VInputPhotoIvInput,
          addHomeworkTask2VInputPhotoVInput, addHomeworkTask2VInputPhotoVShowInput,
          addHomeworkTask2VInputPhotoVShowInputIv, addHomeworkTask2VInputPhotoVShowInputTv,
          addHomeworkTask2VInputText, addHomeworkTask2VInputTextTvInput,
          addHomeworkTask2VInputTextVShowInput, addHomeworkTask2VInputTextVShowInputIv,
          addHomeworkTask2VInputTextVShowInputTv, addHomeworkTaskTvHomeworkCount,
          addHomeworkTaskVStudent, addHomeworkTaskVStudentRv, addHomeworkTaskVStudentTvCount,
          addHomeworkTaskVStudentTvSetGroup, main);
    }
    // For example, if the layout lacked add_homework_task2_tv_cancel, the first four lookups would
    // succeed, the fifth would break with id still set to that value, and getResourceName would
    // turn it into a name of the form package:id/add_homework_task2_tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to a fixed prefix, so the message names the missing view
    // rather than a bare integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
