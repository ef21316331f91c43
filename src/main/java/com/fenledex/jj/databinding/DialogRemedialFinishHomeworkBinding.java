/*
 * Binds the dialog_remedial_finish_homework layout to seven typed fields: a container
 * LinearLayout, a RelativeLayout and five TextViews, under a LinearLayout root. Both inflate
 * overloads inflate the layout and funnel into bind. bind resolves every id in a fixed order
 * before any object is created, so a caller either gets a fully populated binding or an exception,
 * never a partly filled one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogRemedialFinishHomeworkBinding implements ViewBinding {
  /**
   * The root passed to bind, kept as a LinearLayout. It is what getRoot hands back for use as the
   * dialog's content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogRemedialFinishHomeworkLlFinishedHomeworkContainer;

  @NonNull
  public final RelativeLayout dialogRemedialFinishHomeworkRlRemain;

  @NonNull
  public final TextView dialogRemedialFinishHomeworkTvCostTime;

  @NonNull
  public final TextView dialogRemedialFinishHomeworkTvFinishedHomeworkCount;

  @NonNull
  public final TextView dialogRemedialFinishHomeworkTvOk;

  @NonNull
  public final TextView dialogRemedialFinishHomeworkTvRemain;

  @NonNull
  public final TextView dialogRemedialFinishHomeworkTvTitle;

  /**
   * Called from bind alone, with views that bind has already checked for null. Each is stored once
   * in a final field.
   */
  private DialogRemedialFinishHomeworkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogRemedialFinishHomeworkLlFinishedHomeworkContainer,
      @NonNull RelativeLayout dialogRemedialFinishHomeworkRlRemain,
      @NonNull TextView dialogRemedialFinishHomeworkTvCostTime,
      @NonNull TextView dialogRemedialFinishHomeworkTvFinishedHomeworkCount,
      @NonNull TextView dialogRemedialFinishHomeworkTvOk,
      @NonNull TextView dialogRemedialFinishHomeworkTvRemain,
      @NonNull TextView dialogRemedialFinishHomeworkTvTitle) {
    this.rootView = rootView;
    this.dialogRemedialFinishHomeworkLlFinishedHomeworkContainer = dialogRemedialFinishHomeworkLlFinishedHomeworkContainer;
    this.dialogRemedialFinishHomeworkRlRemain = dialogRemedialFinishHomeworkRlRemain;
    this.dialogRemedialFinishHomeworkTvCostTime = dialogRemedialFinishHomeworkTvCostTime;
    this.dialogRemedialFinishHomeworkTvFinishedHomeworkCount = dialogRemedialFinishHomeworkTvFinishedHomeworkCount;
    this.dialogRemedialFinishHomeworkTvOk = dialogRemedialFinishHomeworkTvOk;
    this.dialogRemedialFinishHomeworkTvRemain = dialogRemedialFinishHomeworkTvRemain;
    this.dialogRemedialFinishHomeworkTvTitle = dialogRemedialFinishHomeworkTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemedialFinishHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is a detached view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemedialFinishHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, the view is added to
    // parent in the next step, so parent must not be null in that case. When it is false, parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_remedial_finish_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemedialFinishHomeworkBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported below.
    int id;
    // Each lookup writes its id before searching, so at a break id names exactly the view that was
    // not found.
    missingId: {
      id = R.id.dialog_remedial_finish_homework_ll_finished_homework_container;
      // The search covers the whole tree beneath the root, so views nested inside this container,
      // or inside the RelativeLayout looked up next, are found too.
      LinearLayout dialogRemedialFinishHomeworkLlFinishedHomeworkContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogRemedialFinishHomeworkLlFinishedHomeworkContainer == null) {
        break missingId;
      }

      id = R.id.dialog_remedial_finish_homework_rl_remain;
      RelativeLayout dialogRemedialFinishHomeworkRlRemain = ViewBindings.findChildViewById(rootView, id);
      if (dialogRemedialFinishHomeworkRlRemain == null) {
        break missingId;
      }

      id = R.id.dialog_remedial_finish_homework_tv_cost_time;
      TextView dialogRemedialFinishHomeworkTvCostTime = ViewBindings.findChildViewById(rootView, id);
      if (dialogRemedialFinishHomeworkTvCostTime == null) {
        break missingId;
      }

      id = R.id.dialog_remedial_finish_homework_tv_finished_homework_count;
      TextView dialogRemedialFinishHomeworkTvFinishedHomeworkCount = ViewBindings.findChildViewById(rootView, id);
      if (dialogRemedialFinishHomeworkTvFinishedHomeworkCount == null) {
        break missingId;
      }

      id = R.id.dialog_remedial_finish_homework_tv_ok;
      TextView dialogRemedialFinishHomeworkTvOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogRemedialFinishHomeworkTvOk == null) {
        break missingId;
      }

      id = R.id.dialog_remedial_finish_homework_tv_remain;
      TextView dialogRemedialFinishHomeworkTvRemain = ViewBindings.findChildViewById(rootView, id);
      if (dialogRemedialFinishHomeworkTvRemain == null) {
        break missingId;
      }

      id = R.id.dialog_remedial_finish_homework_tv_title;
      TextView dialogRemedialFinishHomeworkTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogRemedialFinishHomeworkTvTitle == null) {
        break missingId;
      }

      // Runs only when all seven views exist. The root cast is the last check, and a root that is
      // not a LinearLayout throws ClassCastException here.
      return new DialogRemedialFinishHomeworkBinding((LinearLayout) rootView,
          dialogRemedialFinishHomeworkLlFinishedHomeworkContainer,
          dialogRemedialFinishHomeworkRlRemain, dialogRemedialFinishHomeworkTvCostTime,
          dialogRemedialFinishHomeworkTvFinishedHomeworkCount, dialogRemedialFinishHomeworkTvOk,
          dialogRemedialFinishHomeworkTvRemain, dialogRemedialFinishHomeworkTvTitle);
    }
    // Say the layout lacks dialog_remedial_finish_homework_tv_ok. The first four lookups pass, the
    // fifth breaks, and the message carries the resource name of that id. The two later ids are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
