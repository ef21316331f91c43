/*
 * Binds the item_layout_answer_detail_jiexi_viewpager layout: a RelativeLayout root holding a
 * PhotoView, an AnalysisView container, a loading RelativeLayout, an error RelativeLayout, and two
 * TextViews for an error message and a reload action. Both inflate and bind funnel into bind,
 * which resolves the six children under the root in field order and passes them to the private
 * constructor, so every public field is non-null once a binding exists. The error-layout, reload
 * and error-message ids are shared with ItemLayoutAnswerDetailTextViewpagerBinding's layout, but
 * each lookup is confined to the given root's subtree.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.R;
import com.fenledex.jj.widget.AnalysisView;

public final class ItemLayoutAnswerDetailJiexiViewpagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is typed as the photoview library's PhotoView, so the layout must place that class
   * or a subclass under this id.
   */
  @NonNull
  public final PhotoView answerDetail2AnswerLlAnswerJiexiIvAnswer;

  @NonNull
  public final RelativeLayout answerDetail2AnswerLlAnswerJiexiRlErrorLayout;

  @NonNull
  public final RelativeLayout answerDetail2AnswerLlAnswerJiexiRlLoading;

  @NonNull
  public final AnalysisView answerDetail2AnswerLlAnswerJiexiRlQuestionContainer;

  @NonNull
  public final TextView answerDetail2AnswerLlAnswerJiexiTvErrReload;

  @NonNull
  public final TextView answerDetail2AnswerLlAnswerJiexiTvErrorMsg;

  private ItemLayoutAnswerDetailJiexiViewpagerBinding(@NonNull RelativeLayout rootView,
      @NonNull PhotoView answerDetail2AnswerLlAnswerJiexiIvAnswer,
      @NonNull RelativeLayout answerDetail2AnswerLlAnswerJiexiRlErrorLayout,
      @NonNull RelativeLayout answerDetail2AnswerLlAnswerJiexiRlLoading,
      @NonNull AnalysisView answerDetail2AnswerLlAnswerJiexiRlQuestionContainer,
      @NonNull TextView answerDetail2AnswerLlAnswerJiexiTvErrReload,
      @NonNull TextView answerDetail2AnswerLlAnswerJiexiTvErrorMsg) {
    this.rootView = rootView;
    this.answerDetail2AnswerLlAnswerJiexiIvAnswer = answerDetail2AnswerLlAnswerJiexiIvAnswer;
    this.answerDetail2AnswerLlAnswerJiexiRlErrorLayout = answerDetail2AnswerLlAnswerJiexiRlErrorLayout;
    this.answerDetail2AnswerLlAnswerJiexiRlLoading = answerDetail2AnswerLlAnswerJiexiRlLoading;
    this.answerDetail2AnswerLlAnswerJiexiRlQuestionContainer = answerDetail2AnswerLlAnswerJiexiRlQuestionContainer;
    this.answerDetail2AnswerLlAnswerJiexiTvErrReload = answerDetail2AnswerLlAnswerJiexiTvErrReload;
    this.answerDetail2AnswerLlAnswerJiexiTvErrorMsg = answerDetail2AnswerLlAnswerJiexiTvErrorMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutAnswerDetailJiexiViewpagerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutAnswerDetailJiexiViewpagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate never attaches, so it returns the layout root. When attachToParent is true, parent
    // must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.item_layout_answer_detail_jiexi_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutAnswerDetailJiexiViewpagerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.answer_detail2_answer_ll_answer_jiexi_iv_answer;
      PhotoView answerDetail2AnswerLlAnswerJiexiIvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2AnswerLlAnswerJiexiIvAnswer == null) {
        break missingId;
      }

      id = R.id.answer_detail2_answer_ll_answer_jiexi_rl_errorLayout;
      RelativeLayout answerDetail2AnswerLlAnswerJiexiRlErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2AnswerLlAnswerJiexiRlErrorLayout == null) {
        break missingId;
      }

      id = R.id.answer_detail2_answer_ll_answer_jiexi_rl_loading;
      RelativeLayout answerDetail2AnswerLlAnswerJiexiRlLoading = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2AnswerLlAnswerJiexiRlLoading == null) {
        break missingId;
      }

      id = R.id.answer_detail2_answer_ll_answer_jiexi_rl_questionContainer;
      // findChildViewById is generic, so a view of another class under this id fails with
      // ClassCastException at this assignment rather than returning null.
      AnalysisView answerDetail2AnswerLlAnswerJiexiRlQuestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2AnswerLlAnswerJiexiRlQuestionContainer == null) {
        break missingId;
      }

      id = R.id.answer_detail2_answer_ll_answer_jiexi_tv_err_reload;
      TextView answerDetail2AnswerLlAnswerJiexiTvErrReload = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2AnswerLlAnswerJiexiTvErrReload == null) {
        break missingId;
      }

      id = R.id.answer_detail2_answer_ll_answer_jiexi_tv_error_msg;
      TextView answerDetail2AnswerLlAnswerJiexiTvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2AnswerLlAnswerJiexiTvErrorMsg == null) {
        break missingId;
      }

      // The six arguments follow the constructor's declaration order. The RelativeLayout cast
      // throws ClassCastException if bind receives a root of another type.
      return new ItemLayoutAnswerDetailJiexiViewpagerBinding((RelativeLayout) rootView,
          answerDetail2AnswerLlAnswerJiexiIvAnswer, answerDetail2AnswerLlAnswerJiexiRlErrorLayout,
          answerDetail2AnswerLlAnswerJiexiRlLoading, answerDetail2AnswerLlAnswerJiexiRlQuestionContainer,
          answerDetail2AnswerLlAnswerJiexiTvErrReload, answerDetail2AnswerLlAnswerJiexiTvErrorMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: in a layout lacking the loading view, the lookup stops right after the error layout
    // is found. The message names answer_detail2_answer_ll_answer_jiexi_rl_loading, and the last
    // three views are not searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
