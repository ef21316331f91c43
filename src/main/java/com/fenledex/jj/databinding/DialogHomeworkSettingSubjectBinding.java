/*
 * Wraps the inflated subject-setting dialog layout, a LinearLayout root holding a RecyclerView,
 * three TextViews and a RelativeLayout, and exposes each as a typed final field. Both inflate
 * methods funnel into bind, which can also take a view inflated elsewhere. bind resolves the five
 * children in a fixed order, tracking the id of each attempt. If any lookup returns null, control
 * leaves the labelled block and a NullPointerException names that id. Only a complete set reaches
 * the private constructor, so every public field is non-null once an instance exists.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogHomeworkSettingSubjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView settingSubjectDialogRvSubjects;

  @NonNull
  public final TextView settingSubjectDialogTvCancel;

  @NonNull
  public final TextView settingSubjectDialogTvOk;

  @NonNull
  public final TextView settingSubjectDialogTvTitle;

  @NonNull
  public final RelativeLayout settingSubjectDialogVActions;

  private DialogHomeworkSettingSubjectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView settingSubjectDialogRvSubjects,
      @NonNull TextView settingSubjectDialogTvCancel, @NonNull TextView settingSubjectDialogTvOk,
      @NonNull TextView settingSubjectDialogTvTitle,
      @NonNull RelativeLayout settingSubjectDialogVActions) {
    this.rootView = rootView;
    this.settingSubjectDialogRvSubjects = settingSubjectDialogRvSubjects;
    this.settingSubjectDialogTvCancel = settingSubjectDialogTvCancel;
    this.settingSubjectDialogTvOk = settingSubjectDialogTvOk;
    this.settingSubjectDialogTvTitle = settingSubjectDialogTvTitle;
    this.settingSubjectDialogVActions = settingSubjectDialogVActions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeworkSettingSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no parent-derived layout params and is not
    // attached, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeworkSettingSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; the parent only shapes layout params, and when
    // attachToParent is true the parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_homework_setting_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeworkSettingSubjectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    missingId: {
      // Lookups run in this order, so if several views are absent only the first one hit, starting
      // with the RecyclerView, is named in the exception.
      id = R.id.setting_subject_dialog_rv_subjects;
      RecyclerView settingSubjectDialogRvSubjects = ViewBindings.findChildViewById(rootView, id);
      if (settingSubjectDialogRvSubjects == null) {
        break missingId;
      }

      id = R.id.setting_subject_dialog_tv_cancel;
      TextView settingSubjectDialogTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (settingSubjectDialogTvCancel == null) {
        break missingId;
      }

      id = R.id.setting_subject_dialog_tv_ok;
      TextView settingSubjectDialogTvOk = ViewBindings.findChildViewById(rootView, id);
      if (settingSubjectDialogTvOk == null) {
        break missingId;
      }

      id = R.id.setting_subject_dialog_tv_title;
      TextView settingSubjectDialogTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingSubjectDialogTvTitle == null) {
        break missingId;
      }

      id = R.id.setting_subject_dialog_v_actions;
      RelativeLayout settingSubjectDialogVActions = ViewBindings.findChildViewById(rootView, id);
      if (settingSubjectDialogVActions == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException even though
      // every child was found.
      return new DialogHomeworkSettingSubjectBinding((LinearLayout) rootView,
          settingSubjectDialogRvSubjects, settingSubjectDialogTvCancel, settingSubjectDialogTvOk,
          settingSubjectDialogTvTitle, settingSubjectDialogVActions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
