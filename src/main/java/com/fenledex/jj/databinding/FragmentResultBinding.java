/*
 * Holds typed references to the nine child views of the fragment_result layout: three
 * LinearLayouts, a FrameLayout, two RecyclerViews, two ProgressWebViews and a TextView, all under
 * a FrameLayout root. Both inflate overloads build the view tree and end in bind, and bind may
 * also be called directly on a view already inflated from this layout. bind fills the private
 * constructor only after every lookup succeeds, so no public field is null on a returned binding.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.ProgressWebView;

public final class FragmentResultBinding implements ViewBinding {
  /**
   * Private, so callers reach it through getRoot, which returns it typed as FrameLayout rather
   * than View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout resultFlJiexiContainer;

  @NonNull
  public final LinearLayout resultLlAnswerRoot;

  @NonNull
  public final LinearLayout resultLlJiexiRoot;

  @NonNull
  public final LinearLayout resultLlQuestionRoot;

  @NonNull
  public final RecyclerView resultRvAnswer;

  @NonNull
  public final RecyclerView resultRvJiexi;

  @NonNull
  public final ProgressWebView resultTvAnswer;

  @NonNull
  public final ProgressWebView resultTvJiexi;

  @NonNull
  public final TextView resultTvQuestion;

  private FragmentResultBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout resultFlJiexiContainer, @NonNull LinearLayout resultLlAnswerRoot,
      @NonNull LinearLayout resultLlJiexiRoot, @NonNull LinearLayout resultLlQuestionRoot,
      @NonNull RecyclerView resultRvAnswer, @NonNull RecyclerView resultRvJiexi,
      @NonNull ProgressWebView resultTvAnswer, @NonNull ProgressWebView resultTvJiexi,
      @NonNull TextView resultTvQuestion) {
    this.rootView = rootView;
    this.resultFlJiexiContainer = resultFlJiexiContainer;
    this.resultLlAnswerRoot = resultLlAnswerRoot;
    this.resultLlJiexiRoot = resultLlJiexiRoot;
    this.resultLlQuestionRoot = resultLlQuestionRoot;
    this.resultRvAnswer = resultRvAnswer;
    this.resultRvJiexi = resultRvJiexi;
    this.resultTvAnswer = resultTvAnswer;
    this.resultTvJiexi = resultTvJiexi;
    this.resultTvQuestion = resultTvQuestion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the root's layout params are not derived from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from it without attaching.
    // Attaching is done by hand below and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order below, each assigning id first, and the first null exits the block
    // with id still set to it. For example, if result_rv_jiexi and result_tv_question are both
    // missing, the first five lookups succeed and id is R.id.result_rv_jiexi at the break.
    // result_tv_question is then never checked or reported.
    missingId: {
      id = R.id.result_fl_jiexi_container;
      // findChildViewById searches the root's descendants, so a view whose id sits on the root
      // itself is not found.
      FrameLayout resultFlJiexiContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultFlJiexiContainer == null) {
        break missingId;
      }

      id = R.id.result_ll_answer_root;
      LinearLayout resultLlAnswerRoot = ViewBindings.findChildViewById(rootView, id);
      if (resultLlAnswerRoot == null) {
        break missingId;
      }

      id = R.id.result_ll_jiexi_root;
      LinearLayout resultLlJiexiRoot = ViewBindings.findChildViewById(rootView, id);
      if (resultLlJiexiRoot == null) {
        break missingId;
      }

      id = R.id.result_ll_question_root;
      LinearLayout resultLlQuestionRoot = ViewBindings.findChildViewById(rootView, id);
      if (resultLlQuestionRoot == null) {
        break missingId;
      }

      id = R.id.result_rv_answer;
      RecyclerView resultRvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (resultRvAnswer == null) {
        break missingId;
      }

      id = R.id.result_rv_jiexi;
      RecyclerView resultRvJiexi = ViewBindings.findChildViewById(rootView, id);
      if (resultRvJiexi == null) {
        break missingId;
      }

      id = R.id.result_tv_answer;
      ProgressWebView resultTvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (resultTvAnswer == null) {
        break missingId;
      }

      id = R.id.result_tv_jiexi;
      ProgressWebView resultTvJiexi = ViewBindings.findChildViewById(rootView, id);
      if (resultTvJiexi == null) {
        break missingId;
      }

      id = R.id.result_tv_question;
      TextView resultTvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (resultTvQuestion == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException instead of the
      // missing-view error.
      return new FragmentResultBinding((FrameLayout) rootView, resultFlJiexiContainer,
          resultLlAnswerRoot, resultLlJiexiRoot, resultLlQuestionRoot, resultRvAnswer,
          resultRvJiexi, resultTvAnswer, resultTvJiexi, resultTvQuestion);
    }
    // getResourceName turns the numeric id into its full name for the message, e.g.
    // "com.fenledex.jj:id/result_tv_jiexi".
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at bind time means a layout that lacks a required view crashes at once, instead of
    // leaving a null field for later code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
