/*
 * Binds the item_layout_answer_detail_text_viewpager layout: a RelativeLayout root with a
 * ProgressWebView, an error RelativeLayout, and TextViews for an error message and a reload
 * action. Both inflate overloads end in bind, which resolves the four children under the root in
 * field order and only then builds the binding, so its public fields are never null. Three of its
 * ids are also used by ItemLayoutAnswerDetailJiexiViewpagerBinding. This works because each bind
 * searches only the descendants of its own root.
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

import com.fenledex.jj.R;
import com.fenledex.jj.widget.ProgressWebView;

public final class ItemLayoutAnswerDetailTextViewpagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout answerDetail2AnswerLlAnswerJiexiRlErrorLayout;

  @NonNull
  public final TextView answerDetail2AnswerLlAnswerJiexiTvErrReload;

  @NonNull
  public final TextView answerDetail2AnswerLlAnswerJiexiTvErrorMsg;

  @NonNull
  public final ProgressWebView answerDetail2AnswerLlAnswerJiexiWv;

  private ItemLayoutAnswerDetailTextViewpagerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout answerDetail2AnswerLlAnswerJiexiRlErrorLayout,
      @NonNull TextView answerDetail2AnswerLlAnswerJiexiTvErrReload,
      @NonNull TextView answerDetail2AnswerLlAnswerJiexiTvErrorMsg,
      @NonNull ProgressWebView answerDetail2AnswerLlAnswerJiexiWv) {
    this.rootView = rootView;
    this.answerDetail2AnswerLlAnswerJiexiRlErrorLayout = answerDetail2AnswerLlAnswerJiexiRlErrorLayout;
    this.answerDetail2AnswerLlAnswerJiexiTvErrReload = answerDetail2AnswerLlAnswerJiexiTvErrReload;
    this.answerDetail2AnswerLlAnswerJiexiTvErrorMsg = answerDetail2AnswerLlAnswerJiexiTvErrorMsg;
    this.answerDetail2AnswerLlAnswerJiexiWv = answerDetail2AnswerLlAnswerJiexiWv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutAnswerDetailTextViewpagerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutAnswerDetailTextViewpagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so the returned view stays the layout
    // root that bind expects. A value of true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_layout_answer_detail_text_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutAnswerDetailTextViewpagerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.answer_detail2_answer_ll_answer_jiexi_rl_errorLayout;
      RelativeLayout answerDetail2AnswerLlAnswerJiexiRlErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2AnswerLlAnswerJiexiRlErrorLayout == null) {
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

      id = R.id.answer_detail2_answer_ll_answer_jiexi_wv;
      // The declared type is ProgressWebView, so a view of another class under this id fails with
      // ClassCastException on assignment, not with the missing-view error.
      ProgressWebView answerDetail2AnswerLlAnswerJiexiWv = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2AnswerLlAnswerJiexiWv == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeed. The cast throws if the root is
      // not a RelativeLayout.
      return new ItemLayoutAnswerDetailTextViewpagerBinding((RelativeLayout) rootView,
          answerDetail2AnswerLlAnswerJiexiRlErrorLayout, answerDetail2AnswerLlAnswerJiexiTvErrReload,
          answerDetail2AnswerLlAnswerJiexiTvErrorMsg, answerDetail2AnswerLlAnswerJiexiWv);
    }
    // If the error layout is absent, the first lookup already fails and id keeps its value. The
    // message then names answer_detail2_answer_ll_answer_jiexi_rl_errorLayout, and no other view
    // is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
