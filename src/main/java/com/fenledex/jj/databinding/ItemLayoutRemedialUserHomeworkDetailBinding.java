/*
 * Binds the item_layout_remedial_user_homework_detail layout to six typed view fields plus its
 * RelativeLayout root. The two inflate methods only create the view tree from the layout resource
 * and delegate to bind. bind also works on a tree that was inflated elsewhere. bind looks up each
 * required child by ID in a fixed order, stops at the first one missing and reports it by resource
 * name. Only when all six are found does it call the private constructor. The PhotoView field
 * comes from the PhotoView library, and QuadrilateralView from the app's own widget package.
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
import com.fenledex.jj.widget.QuadrilateralView;

public final class ItemLayoutRemedialUserHomeworkDetailBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. It is always the same object that was passed to bind,
   * cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView answerDetail2AnswerLlAnswerJiexiIvAnswer;

  @NonNull
  public final RelativeLayout answerDetail2AnswerLlAnswerJiexiRlErrorLayout;

  @NonNull
  public final RelativeLayout answerDetail2AnswerLlAnswerJiexiRlLoading;

  @NonNull
  public final QuadrilateralView answerDetail2AnswerLlAnswerJiexiRlQuestionContainer;

  @NonNull
  public final TextView answerDetail2AnswerLlAnswerJiexiTvErrReload;

  @NonNull
  public final TextView answerDetail2AnswerLlAnswerJiexiTvErrorMsg;

  /**
   * Only bind calls this, after it has checked every argument for null. The parameter order must
   * match the call at the end of bind, because several parameters share a type and would not be
   * caught if swapped.
   */
  private ItemLayoutRemedialUserHomeworkDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull PhotoView answerDetail2AnswerLlAnswerJiexiIvAnswer,
      @NonNull RelativeLayout answerDetail2AnswerLlAnswerJiexiRlErrorLayout,
      @NonNull RelativeLayout answerDetail2AnswerLlAnswerJiexiRlLoading,
      @NonNull QuadrilateralView answerDetail2AnswerLlAnswerJiexiRlQuestionContainer,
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
  public static ItemLayoutRemedialUserHomeworkDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The root then has no layout params from a
    // container until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutRemedialUserHomeworkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. bind needs that root to find the children and to cast it.
    View root = inflater.inflate(R.layout.item_layout_remedial_user_homework_detail, parent, false);
    // Requires a non-null parent whenever attachToParent is true. Otherwise addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutRemedialUserHomeworkDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. After a break it therefore names exactly the view that
    // failed, and the code after the block relies on this.
    missingId: {
      id = R.id.answer_detail2_answer_ll_answer_jiexi_iv_answer;
      // Returns null when no descendant of the root carries this ID, which sends control to the
      // error path. A view with this ID but a class other than PhotoView would throw
      // ClassCastException instead.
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
      // The field is typed as QuadrilateralView, so the layout element with this ID must be that
      // class or a subclass of it.
      QuadrilateralView answerDetail2AnswerLlAnswerJiexiRlQuestionContainer = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only if none of the six checks above broke out of the block. The cast to
      // RelativeLayout throws ClassCastException if the layout's root is some other type.
      return new ItemLayoutRemedialUserHomeworkDetailBinding((RelativeLayout) rootView,
          answerDetail2AnswerLlAnswerJiexiIvAnswer, answerDetail2AnswerLlAnswerJiexiRlErrorLayout,
          answerDetail2AnswerLlAnswerJiexiRlLoading,
          answerDetail2AnswerLlAnswerJiexiRlQuestionContainer,
          answerDetail2AnswerLlAnswerJiexiTvErrReload, answerDetail2AnswerLlAnswerJiexiTvErrorMsg);
    }
    // Turns the last ID tried into a name of the form package:id/entry. For example, a layout
    // without the error message view gives
    // com.fenledex.jj:id/answer_detail2_answer_ll_answer_jiexi_tv_error_msg.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used to report a missing view, so callers see the failure at binding
    // time rather than later, at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
