/*
 * Binds the question detail layout: a LinearLayout root holding a toolbar with a title and a text
 * action, a LazyViewPager, a marking area with two text views, a text input with a send view, and
 * a CircleImageView. inflate builds the tree and hands it to bind, which looks up all twelve
 * required IDs in declaration order under the same root. Lookup stops at the first absent ID and
 * throws a NullPointerException naming it, so a returned binding never holds a null field. IDs
 * with different prefixes, such as ll_input and pigai_chat_et_content, are all searched under the
 * same root.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.LazyViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Each public field is final and set once by the constructor, so callers read views here rather
 * than calling findViewById again.
 */
public final class ActivityHomeworkQuestionDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView homeworkQuestionDetailCivQq;

  @NonNull
  public final LinearLayout homeworkQuestionDetailLlMarkAnalysis;

  @NonNull
  public final RelativeLayout homeworkQuestionDetailRlInput;

  @NonNull
  public final TextView homeworkQuestionDetailTvAnalysisIsGood;

  @NonNull
  public final TextView homeworkQuestionDetailTvAnalysisIsTerrible;

  /**
   * The field type is the project's own LazyViewPager, so the view declared with this ID in the
   * layout must be that class or a subclass.
   */
  @NonNull
  public final LazyViewPager homeworkQuestionDetailVp;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final EditText pigaiChatEtContent;

  @NonNull
  public final TextView pigaiChatTvSend;

  @NonNull
  public final Toolbar questionDetailToolbar;

  @NonNull
  public final TextView questionDetailToolbarTitle;

  @NonNull
  public final TextView toolbarAddWrongQuestion;

  /**
   * Only bind calls this constructor, after confirming each of the twelve child views exists;
   * argument order must match the field list exactly, since several parameters share the TextView
   * type and a swap would still compile.
   */
  private ActivityHomeworkQuestionDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView homeworkQuestionDetailCivQq,
      @NonNull LinearLayout homeworkQuestionDetailLlMarkAnalysis,
      @NonNull RelativeLayout homeworkQuestionDetailRlInput,
      @NonNull TextView homeworkQuestionDetailTvAnalysisIsGood,
      @NonNull TextView homeworkQuestionDetailTvAnalysisIsTerrible,
      @NonNull LazyViewPager homeworkQuestionDetailVp, @NonNull LinearLayout llInput,
      @NonNull EditText pigaiChatEtContent, @NonNull TextView pigaiChatTvSend,
      @NonNull Toolbar questionDetailToolbar, @NonNull TextView questionDetailToolbarTitle,
      @NonNull TextView toolbarAddWrongQuestion) {
    this.rootView = rootView;
    this.homeworkQuestionDetailCivQq = homeworkQuestionDetailCivQq;
    this.homeworkQuestionDetailLlMarkAnalysis = homeworkQuestionDetailLlMarkAnalysis;
    this.homeworkQuestionDetailRlInput = homeworkQuestionDetailRlInput;
    this.homeworkQuestionDetailTvAnalysisIsGood = homeworkQuestionDetailTvAnalysisIsGood;
    this.homeworkQuestionDetailTvAnalysisIsTerrible = homeworkQuestionDetailTvAnalysisIsTerrible;
    this.homeworkQuestionDetailVp = homeworkQuestionDetailVp;
    this.llInput = llInput;
    this.pigaiChatEtContent = pigaiChatEtContent;
    this.pigaiChatTvSend = pigaiChatTvSend;
    this.questionDetailToolbar = questionDetailToolbar;
    this.questionDetailToolbarTitle = questionDetailToolbarTitle;
    this.toolbarAddWrongQuestion = toolbarAddWrongQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeworkQuestionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeworkQuestionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the caller's choice is applied by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_homework_question_detail, parent, false);
    // parent may only be null when attachToParent is false; otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeworkQuestionDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit for all twelve failed checks; id is reassigned before
    // every lookup so the code after the block can report exactly which one failed.
    missingId: {
      id = R.id.homework_question_detail_civ_qq;
      // findChildViewById returns the found view cast to the declared variable type, so a view
      // with this ID but an unrelated class fails with a ClassCastException rather than returning
      // null.
      CircleImageView homeworkQuestionDetailCivQq = ViewBindings.findChildViewById(rootView, id);
      if (homeworkQuestionDetailCivQq == null) {
        break missingId;
      }

      id = R.id.homework_question_detail_ll_mark_analysis;
      LinearLayout homeworkQuestionDetailLlMarkAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (homeworkQuestionDetailLlMarkAnalysis == null) {
        break missingId;
      }

      id = R.id.homework_question_detail_rl_input;
      RelativeLayout homeworkQuestionDetailRlInput = ViewBindings.findChildViewById(rootView, id);
      if (homeworkQuestionDetailRlInput == null) {
        break missingId;
      }

      id = R.id.homework_question_detail_tv_analysis_is_good;
      TextView homeworkQuestionDetailTvAnalysisIsGood = ViewBindings.findChildViewById(rootView, id);
      if (homeworkQuestionDetailTvAnalysisIsGood == null) {
        break missingId;
      }

      id = R.id.homework_question_detail_tv_analysis_is_terrible;
      TextView homeworkQuestionDetailTvAnalysisIsTerrible = ViewBindings.findChildViewById(rootView, id);
      if (homeworkQuestionDetailTvAnalysisIsTerrible == null) {
        break missingId;
      }

      id = R.id.homework_question_detail_vp;
      LazyViewPager homeworkQuestionDetailVp = ViewBindings.findChildViewById(rootView, id);
      if (homeworkQuestionDetailVp == null) {
        break missingId;
      }

      // Checks run in this fixed order, so when several views are missing only the earliest one in
      // the sequence is named in the exception.
      id = R.id.ll_input;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.pigai_chat_et_content;
      EditText pigaiChatEtContent = ViewBindings.findChildViewById(rootView, id);
      if (pigaiChatEtContent == null) {
        break missingId;
      }

      id = R.id.pigai_chat_tv_send;
      TextView pigaiChatTvSend = ViewBindings.findChildViewById(rootView, id);
      if (pigaiChatTvSend == null) {
        break missingId;
      }

      id = R.id.question_detail_toolbar;
      Toolbar questionDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (questionDetailToolbar == null) {
        break missingId;
      }

      id = R.id.question_detail_toolbar_title;
      TextView questionDetailToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionDetailToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_add_wrong_question;
      TextView toolbarAddWrongQuestion = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAddWrongQuestion == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root cast to LinearLayout fails if the
      // bound root is any other type.
      return new ActivityHomeworkQuestionDetailBinding((LinearLayout) rootView,
          homeworkQuestionDetailCivQq, homeworkQuestionDetailLlMarkAnalysis,
          homeworkQuestionDetailRlInput, homeworkQuestionDetailTvAnalysisIsGood,
          homeworkQuestionDetailTvAnalysisIsTerrible, homeworkQuestionDetailVp, llInput,
          pigaiChatEtContent, pigaiChatTvSend, questionDetailToolbar, questionDetailToolbarTitle,
          toolbarAddWrongQuestion);
    }
    // Converts the ID of the first missing view into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
