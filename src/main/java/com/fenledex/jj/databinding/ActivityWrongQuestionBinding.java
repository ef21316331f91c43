/*
 * Gives typed access to the views of the activity_wrong_question layout, whose root is a
 * LinearLayout. The children include a Toolbar with its container, icon and title, an add-question
 * row with its label, and a content RelativeLayout holding a SmartRefreshLayout, a RecyclerView
 * and a no-data RelativeLayout. Both inflate overloads end in bind. bind resolves ten ids against
 * the inflated tree and hands the results to the private constructor, so a binding exists only
 * when the layout contains every one of them.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityWrongQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar wrongQuesionToolbar;

  @NonNull
  public final LinearLayout wrongQuesionToolbarContainer;

  @NonNull
  public final ImageView wrongQuesionToolbarIvDrop;

  @NonNull
  public final TextView wrongQuesionToolbarTitle;

  @NonNull
  public final LinearLayout wrongQuestionAddQuestion;

  @NonNull
  public final RelativeLayout wrongQuestionContent;

  @NonNull
  public final RecyclerView wrongQuestionRecyclerViewShowWrongQuestion;

  @NonNull
  public final SmartRefreshLayout wrongQuestionRefreshLayout;

  @NonNull
  public final RelativeLayout wrongQuestionRlNodata;

  @NonNull
  public final TextView wrongQuestionTvAddQuestion;

  /**
   * Private; bind is the only caller and passes only views it has already checked for null.
   */
  private ActivityWrongQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar wrongQuesionToolbar, @NonNull LinearLayout wrongQuesionToolbarContainer,
      @NonNull ImageView wrongQuesionToolbarIvDrop, @NonNull TextView wrongQuesionToolbarTitle,
      @NonNull LinearLayout wrongQuestionAddQuestion, @NonNull RelativeLayout wrongQuestionContent,
      @NonNull RecyclerView wrongQuestionRecyclerViewShowWrongQuestion,
      @NonNull SmartRefreshLayout wrongQuestionRefreshLayout,
      @NonNull RelativeLayout wrongQuestionRlNodata, @NonNull TextView wrongQuestionTvAddQuestion) {
    this.rootView = rootView;
    this.wrongQuesionToolbar = wrongQuesionToolbar;
    this.wrongQuesionToolbarContainer = wrongQuesionToolbarContainer;
    this.wrongQuesionToolbarIvDrop = wrongQuesionToolbarIvDrop;
    this.wrongQuesionToolbarTitle = wrongQuesionToolbarTitle;
    this.wrongQuestionAddQuestion = wrongQuestionAddQuestion;
    this.wrongQuestionContent = wrongQuestionContent;
    this.wrongQuestionRecyclerViewShowWrongQuestion = wrongQuestionRecyclerViewShowWrongQuestion;
    this.wrongQuestionRefreshLayout = wrongQuestionRefreshLayout;
    this.wrongQuestionRlNodata = wrongQuestionRlNodata;
    this.wrongQuestionTvAddQuestion = wrongQuestionTvAddQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWrongQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller places getRoot()
    // wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWrongQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. When a parent is given, it only supplies
    // LayoutParams for the root here. Attachment happens through addView below, which requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wrong_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWrongQuestionBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the exception.
    int id;
    // ViewBindings.findChildViewById searches the views under rootView, so a child is found
    // however deeply it is nested. The id variable always holds the id being looked up, so a break
    // leaves it naming the first missing view. For example, if the toolbar views and
    // wrong_question_add_question are present but wrong_question_content is absent, the block
    // exits with id set to that content id, and the last four ids are never tried.
    missingId: {
      id = R.id.wrong_quesion_toolbar;
      Toolbar wrongQuesionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuesionToolbar == null) {
        break missingId;
      }

      id = R.id.wrong_quesion_toolbar_container;
      LinearLayout wrongQuesionToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuesionToolbarContainer == null) {
        break missingId;
      }

      id = R.id.wrong_quesion_toolbar_iv_drop;
      ImageView wrongQuesionToolbarIvDrop = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuesionToolbarIvDrop == null) {
        break missingId;
      }

      id = R.id.wrong_quesion_toolbar_title;
      TextView wrongQuesionToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuesionToolbarTitle == null) {
        break missingId;
      }

      id = R.id.wrong_question_add_question;
      LinearLayout wrongQuestionAddQuestion = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionAddQuestion == null) {
        break missingId;
      }

      id = R.id.wrong_question_content;
      RelativeLayout wrongQuestionContent = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionContent == null) {
        break missingId;
      }

      id = R.id.wrong_question_recyclerView_show_wrong_question;
      RecyclerView wrongQuestionRecyclerViewShowWrongQuestion = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionRecyclerViewShowWrongQuestion == null) {
        break missingId;
      }

      id = R.id.wrong_question_refreshLayout;
      SmartRefreshLayout wrongQuestionRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionRefreshLayout == null) {
        break missingId;
      }

      id = R.id.wrong_question_rl_nodata;
      RelativeLayout wrongQuestionRlNodata = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionRlNodata == null) {
        break missingId;
      }

      id = R.id.wrong_question_tv_add_question;
      TextView wrongQuestionTvAddQuestion = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionTvAddQuestion == null) {
        break missingId;
      }

      // All ten lookups succeeded. The cast assumes the layout root is a LinearLayout and throws
      // ClassCastException otherwise.
      return new ActivityWrongQuestionBinding((LinearLayout) rootView, wrongQuesionToolbar,
          wrongQuesionToolbarContainer, wrongQuesionToolbarIvDrop, wrongQuesionToolbarTitle,
          wrongQuestionAddQuestion, wrongQuestionContent, wrongQuestionRecyclerViewShowWrongQuestion,
          wrongQuestionRefreshLayout, wrongQuestionRlNodata, wrongQuestionTvAddQuestion);
    }
    // Converts the saved id into its package:type/entry resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A partial binding is never returned; the first missing view aborts the whole bind with this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
