/*
 * Binds the feedback layout to typed references under a LinearLayout root: an image view, an edit
 * text, a recycler view, a relative layout and a text view. Both inflate overloads funnel into
 * bind. bind resolves every child by id before the private constructor runs, so a binding exists
 * only when all five views were found. Otherwise bind throws a NullPointerException that names the
 * first missing id.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

/**
 * Instances come only from bind, so every public field is non-null and never reassigned.
 */
public final class ActivityJiexiVideoFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView homeworkRecordToolbarIvBack;

  @NonNull
  public final EditText jiexiVideoFeedbackEtFeedbackAdditionalQuestion;

  @NonNull
  public final RecyclerView jiexiVideoFeedbackRvFeedbackItems;

  @NonNull
  public final RelativeLayout jiexiVideoFeedbackToolbar;

  @NonNull
  public final TextView jiexiVideoFeedbackTvOk;

  private ActivityJiexiVideoFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView homeworkRecordToolbarIvBack,
      @NonNull EditText jiexiVideoFeedbackEtFeedbackAdditionalQuestion,
      @NonNull RecyclerView jiexiVideoFeedbackRvFeedbackItems,
      @NonNull RelativeLayout jiexiVideoFeedbackToolbar, @NonNull TextView jiexiVideoFeedbackTvOk) {
    this.rootView = rootView;
    this.homeworkRecordToolbarIvBack = homeworkRecordToolbarIvBack;
    this.jiexiVideoFeedbackEtFeedbackAdditionalQuestion = jiexiVideoFeedbackEtFeedbackAdditionalQuestion;
    this.jiexiVideoFeedbackRvFeedbackItems = jiexiVideoFeedbackRvFeedbackItems;
    this.jiexiVideoFeedbackToolbar = jiexiVideoFeedbackToolbar;
    this.jiexiVideoFeedbackTvOk = jiexiVideoFeedbackTvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJiexiVideoFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and the caller must attach it
    // itself, for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJiexiVideoFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root and not parent. Here
    // parent only supplies layout params, and it must be non-null when attachToParent is true
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_jiexi_video_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJiexiVideoFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. When a lookup returns null and breaks out of this labeled
    // block, id still holds the id that failed.
    missingId: {
      id = R.id.homework_record_toolbar_iv_back;
      // The result type comes from the local variable, so a view of another class at this id ends
      // in a ClassCastException rather than null.
      ImageView homeworkRecordToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.jiexi_video_feedback_et_feedback_additional_question;
      EditText jiexiVideoFeedbackEtFeedbackAdditionalQuestion = ViewBindings.findChildViewById(rootView, id);
      if (jiexiVideoFeedbackEtFeedbackAdditionalQuestion == null) {
        break missingId;
      }

      id = R.id.jiexi_video_feedback_rv_feedback_items;
      RecyclerView jiexiVideoFeedbackRvFeedbackItems = ViewBindings.findChildViewById(rootView, id);
      if (jiexiVideoFeedbackRvFeedbackItems == null) {
        break missingId;
      }

      id = R.id.jiexi_video_feedback_toolbar;
      RelativeLayout jiexiVideoFeedbackToolbar = ViewBindings.findChildViewById(rootView, id);
      if (jiexiVideoFeedbackToolbar == null) {
        break missingId;
      }

      id = R.id.jiexi_video_feedback_tv_ok;
      TextView jiexiVideoFeedbackTvOk = ViewBindings.findChildViewById(rootView, id);
      if (jiexiVideoFeedbackTvOk == null) {
        break missingId;
      }

      return new ActivityJiexiVideoFeedbackBinding((LinearLayout) rootView,
          homeworkRecordToolbarIvBack, jiexiVideoFeedbackEtFeedbackAdditionalQuestion,
          jiexiVideoFeedbackRvFeedbackItems, jiexiVideoFeedbackToolbar, jiexiVideoFeedbackTvOk);
    }
    // Only the first missing id in lookup order is reported. getResourceName turns the number into
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
