/*
 * Binds the six views of the activity_question_history layout to final fields. inflate creates the
 * tree and delegates to bind. bind looks up each id beneath the given root and throws a
 * NullPointerException naming the first one missing, so a returned binding never holds a null
 * view.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityQuestionHistoryBinding implements ViewBinding {
  /**
   * Root of the layout, stored after bind casts it to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two radio buttons and their group are looked up separately by id; bind neither checks that
   * the buttons sit inside the group nor links them.
   */
  @NonNull
  public final RadioButton questionHistoryRbQuestionTypePending;

  @NonNull
  public final RadioButton questionHistoryRbQuestionTypeReplied;

  @NonNull
  public final RadioGroup questionHistoryRgQuestionType;

  @NonNull
  public final RecyclerView questionHistoryRvPendingQuestionList;

  @NonNull
  public final RecyclerView questionHistoryRvRepliedQuestionList;

  @NonNull
  public final ImageView questionHistoryToolbarIvBack;

  /**
   * Private, so that bind is the sole entry point and every argument has already passed a null
   * check.
   */
  private ActivityQuestionHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton questionHistoryRbQuestionTypePending,
      @NonNull RadioButton questionHistoryRbQuestionTypeReplied,
      @NonNull RadioGroup questionHistoryRgQuestionType,
      @NonNull RecyclerView questionHistoryRvPendingQuestionList,
      @NonNull RecyclerView questionHistoryRvRepliedQuestionList,
      @NonNull ImageView questionHistoryToolbarIvBack) {
    this.rootView = rootView;
    this.questionHistoryRbQuestionTypePending = questionHistoryRbQuestionTypePending;
    this.questionHistoryRbQuestionTypeReplied = questionHistoryRbQuestionTypeReplied;
    this.questionHistoryRgQuestionType = questionHistoryRgQuestionType;
    this.questionHistoryRvPendingQuestionList = questionHistoryRvPendingQuestionList;
    this.questionHistoryRvRepliedQuestionList = questionHistoryRvRepliedQuestionList;
    this.questionHistoryToolbarIvBack = questionHistoryToolbarIvBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment; the caller must add the returned root to a
   * view tree itself.
   */
  @NonNull
  public static ActivityQuestionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is always the layout root; a non-null parent
    // is used only to derive its layout params.
    View root = inflater.inflate(R.layout.activity_question_history, parent, false);
    // Calls addView on the parent directly, so passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump straight to the throw below, with id still
    // set to the view that was not found.
    missingId: {
      id = R.id.question_history_rb_question_type_pending;
      RadioButton questionHistoryRbQuestionTypePending = ViewBindings.findChildViewById(rootView, id);
      if (questionHistoryRbQuestionTypePending == null) {
        break missingId;
      }

      id = R.id.question_history_rb_question_type_replied;
      RadioButton questionHistoryRbQuestionTypeReplied = ViewBindings.findChildViewById(rootView, id);
      if (questionHistoryRbQuestionTypeReplied == null) {
        break missingId;
      }

      id = R.id.question_history_rg_question_type;
      RadioGroup questionHistoryRgQuestionType = ViewBindings.findChildViewById(rootView, id);
      if (questionHistoryRgQuestionType == null) {
        break missingId;
      }

      id = R.id.question_history_rv_pending_question_list;
      RecyclerView questionHistoryRvPendingQuestionList = ViewBindings.findChildViewById(rootView, id);
      if (questionHistoryRvPendingQuestionList == null) {
        break missingId;
      }

      id = R.id.question_history_rv_replied_question_list;
      RecyclerView questionHistoryRvRepliedQuestionList = ViewBindings.findChildViewById(rootView, id);
      if (questionHistoryRvRepliedQuestionList == null) {
        break missingId;
      }

      id = R.id.question_history_toolbar_iv_back;
      ImageView questionHistoryToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (questionHistoryToolbarIvBack == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must be a LinearLayout, or this cast
      // throws a ClassCastException.
      return new ActivityQuestionHistoryBinding((LinearLayout) rootView,
          questionHistoryRbQuestionTypePending, questionHistoryRbQuestionTypeReplied,
          questionHistoryRgQuestionType, questionHistoryRvPendingQuestionList,
          questionHistoryRvRepliedQuestionList, questionHistoryToolbarIvBack);
    }
    // Builds the message from the resource name of the failing id; if the back button were the
    // only view missing, the name would end in id/question_history_toolbar_iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
