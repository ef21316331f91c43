/*
 * Gives typed access to the views of the question search result layout and checks that the layout
 * has all of them. Both inflate overloads end in bind, which looks up 27 child views by id in a
 * fixed order and passes them, with the root, to the private constructor. If any lookup comes back
 * empty, bind throws an exception naming the first missing id, so a returned instance never holds
 * a null view. Every field is final and set once, so an instance matches one inflated view tree
 * and nothing is re-read after binding.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.WarpLinearLayout;

/**
 * One instance per inflated tree; rebinding a fresh tree means calling inflate or bind again
 * rather than reusing an old instance.
 */
public final class ActivityQuestionSearchResultBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to LinearLayout there; getRoot returns exactly this
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name follows the resource id quesion_search_result_toolbar as spelled, so renaming
   * one without the other breaks the lookup in bind.
   */
  @NonNull
  public final Toolbar quesionSearchResultToolbar;

  @NonNull
  public final CheckBox questionResultCbReward;

  @NonNull
  public final EditText questionResultEtQuestionDesc;

  @NonNull
  public final ImageView questionResultIvQuestionImage;

  @NonNull
  public final LinearLayout questionResultLlDisplaySubject;

  @NonNull
  public final LinearLayout questionResultLlNo;

  @NonNull
  public final LinearLayout questionResultLlNoRightAnswer;

  @NonNull
  public final LinearLayout questionResultLlQuestionDesc;

  @NonNull
  public final LinearLayout questionResultLlReward;

  @NonNull
  public final LinearLayout questionResultLlYes;

  @NonNull
  public final ImageView questionResultNoIvMakePhoto;

  @NonNull
  public final TextView questionResultNoMatching;

  @NonNull
  public final RecyclerView questionResultNoRvDisplaySubject;

  @NonNull
  public final Spinner questionResultNoSpChooseBook;

  @NonNull
  public final TextView questionResultNoTvNotice;

  @NonNull
  public final Spinner questionResultSpReward;

  @NonNull
  public final TextView questionResultToolbarCommit;

  @NonNull
  public final ImageView questionResultYesIvAnswer;

  @NonNull
  public final ImageView questionResultYesIvAnswerDetail;

  /**
   * WarpLinearLayout is a project widget; because findChildViewById's result is cast where it is
   * assigned, the layout must declare this exact type (or a subclass) at this id or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final WarpLinearLayout questionResultYesKnowledgePointContainer;

  @NonNull
  public final LinearLayout questionResultYesLlAnswer;

  @NonNull
  public final LinearLayout questionResultYesLlAnswerDetail;

  @NonNull
  public final LinearLayout questionResultYesLlKnowledgePoint;

  @NonNull
  public final ImageView questionResultYesQuestion;

  @NonNull
  public final RelativeLayout questionResultYesRlAdContainer;

  @NonNull
  public final TextView questionResultYesTvRight;

  @NonNull
  public final TextView questionResultYesTvWrong;

  private ActivityQuestionSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar quesionSearchResultToolbar, @NonNull CheckBox questionResultCbReward,
      @NonNull EditText questionResultEtQuestionDesc, @NonNull ImageView questionResultIvQuestionImage,
      @NonNull LinearLayout questionResultLlDisplaySubject, @NonNull LinearLayout questionResultLlNo,
      @NonNull LinearLayout questionResultLlNoRightAnswer,
      @NonNull LinearLayout questionResultLlQuestionDesc,
      @NonNull LinearLayout questionResultLlReward, @NonNull LinearLayout questionResultLlYes,
      @NonNull ImageView questionResultNoIvMakePhoto, @NonNull TextView questionResultNoMatching,
      @NonNull RecyclerView questionResultNoRvDisplaySubject,
      @NonNull Spinner questionResultNoSpChooseBook, @NonNull TextView questionResultNoTvNotice,
      @NonNull Spinner questionResultSpReward, @NonNull TextView questionResultToolbarCommit,
      @NonNull ImageView questionResultYesIvAnswer, @NonNull ImageView questionResultYesIvAnswerDetail,
      @NonNull WarpLinearLayout questionResultYesKnowledgePointContainer,
      @NonNull LinearLayout questionResultYesLlAnswer,
      @NonNull LinearLayout questionResultYesLlAnswerDetail,
      @NonNull LinearLayout questionResultYesLlKnowledgePoint,
      @NonNull ImageView questionResultYesQuestion,
      @NonNull RelativeLayout questionResultYesRlAdContainer, @NonNull TextView questionResultYesTvRight,
      @NonNull TextView questionResultYesTvWrong) {
    this.rootView = rootView;
    this.quesionSearchResultToolbar = quesionSearchResultToolbar;
    this.questionResultCbReward = questionResultCbReward;
    this.questionResultEtQuestionDesc = questionResultEtQuestionDesc;
    this.questionResultIvQuestionImage = questionResultIvQuestionImage;
    this.questionResultLlDisplaySubject = questionResultLlDisplaySubject;
    this.questionResultLlNo = questionResultLlNo;
    this.questionResultLlNoRightAnswer = questionResultLlNoRightAnswer;
    this.questionResultLlQuestionDesc = questionResultLlQuestionDesc;
    this.questionResultLlReward = questionResultLlReward;
    this.questionResultLlYes = questionResultLlYes;
    this.questionResultNoIvMakePhoto = questionResultNoIvMakePhoto;
    this.questionResultNoMatching = questionResultNoMatching;
    this.questionResultNoRvDisplaySubject = questionResultNoRvDisplaySubject;
    this.questionResultNoSpChooseBook = questionResultNoSpChooseBook;
    this.questionResultNoTvNotice = questionResultNoTvNotice;
    this.questionResultSpReward = questionResultSpReward;
    this.questionResultToolbarCommit = questionResultToolbarCommit;
    this.questionResultYesIvAnswer = questionResultYesIvAnswer;
    this.questionResultYesIvAnswerDetail = questionResultYesIvAnswerDetail;
    this.questionResultYesKnowledgePointContainer = questionResultYesKnowledgePointContainer;
    this.questionResultYesLlAnswer = questionResultYesLlAnswer;
    this.questionResultYesLlAnswerDetail = questionResultYesLlAnswerDetail;
    this.questionResultYesLlKnowledgePoint = questionResultYesLlKnowledgePoint;
    this.questionResultYesQuestion = questionResultYesQuestion;
    this.questionResultYesRlAdContainer = questionResultYesRlAdContainer;
    this.questionResultYesTvRight = questionResultYesTvRight;
    this.questionResultYesTvWrong = questionResultYesTvWrong;
  }

  /**
   * Returns the same root on every call, the view to use as the screen's content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout_ attributes have no parent to be resolved against, so
   * its size comes from whatever container it is later added to.
   */
  @NonNull
  public static ActivityQuestionSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false; with true, LayoutInflater would return the parent
    // instead of the layout root, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.activity_question_search_result, parent, false);
    // Attaching is done by hand, so passing true with a null parent throws a NullPointerException
    // here instead of being ignored.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a failed lookup still leaves the inflated root added to
    // the parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout, since it is cast on return, and must contain a
   * view for each of the 27 ids below; it is also usable on a view tree inflated elsewhere.
   */
  @NonNull
  public static ActivityQuestionSearchResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error below.
    int id;
    // Labelled block: each null check breaks out to the code after the block, skipping the return,
    // while id still holds the id that failed.
    missingId: {
      id = R.id.quesion_search_result_toolbar;
      // The lookup searches the views under rootView; the result type is inferred from the local's
      // declared type.
      Toolbar quesionSearchResultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (quesionSearchResultToolbar == null) {
        break missingId;
      }

      // Lookup order decides which id is reported when several are missing: if both the toolbar
      // and this checkbox are absent, only the toolbar's id appears in the error, because the
      // first break ends the search.
      id = R.id.question_result_cb_reward;
      CheckBox questionResultCbReward = ViewBindings.findChildViewById(rootView, id);
      if (questionResultCbReward == null) {
        break missingId;
      }

      id = R.id.question_result_et_question_desc;
      EditText questionResultEtQuestionDesc = ViewBindings.findChildViewById(rootView, id);
      if (questionResultEtQuestionDesc == null) {
        break missingId;
      }

      id = R.id.question_result_iv_question_image;
      ImageView questionResultIvQuestionImage = ViewBindings.findChildViewById(rootView, id);
      if (questionResultIvQuestionImage == null) {
        break missingId;
      }

      id = R.id.question_result_ll_display_subject;
      LinearLayout questionResultLlDisplaySubject = ViewBindings.findChildViewById(rootView, id);
      if (questionResultLlDisplaySubject == null) {
        break missingId;
      }

      id = R.id.question_result_ll_no;
      LinearLayout questionResultLlNo = ViewBindings.findChildViewById(rootView, id);
      if (questionResultLlNo == null) {
        break missingId;
      }

      id = R.id.question_result_ll_no_right_answer;
      LinearLayout questionResultLlNoRightAnswer = ViewBindings.findChildViewById(rootView, id);
      if (questionResultLlNoRightAnswer == null) {
        break missingId;
      }

      id = R.id.question_result_ll_question_desc;
      LinearLayout questionResultLlQuestionDesc = ViewBindings.findChildViewById(rootView, id);
      if (questionResultLlQuestionDesc == null) {
        break missingId;
      }

      id = R.id.question_result_ll_reward;
      LinearLayout questionResultLlReward = ViewBindings.findChildViewById(rootView, id);
      if (questionResultLlReward == null) {
        break missingId;
      }

      id = R.id.question_result_ll_yes;
      LinearLayout questionResultLlYes = ViewBindings.findChildViewById(rootView, id);
      if (questionResultLlYes == null) {
        break missingId;
      }

      id = R.id.question_result_no_iv_makePhoto;
      ImageView questionResultNoIvMakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (questionResultNoIvMakePhoto == null) {
        break missingId;
      }

      id = R.id.question_result_no_matching;
      TextView questionResultNoMatching = ViewBindings.findChildViewById(rootView, id);
      if (questionResultNoMatching == null) {
        break missingId;
      }

      id = R.id.question_result_no_rv_display_subject;
      RecyclerView questionResultNoRvDisplaySubject = ViewBindings.findChildViewById(rootView, id);
      if (questionResultNoRvDisplaySubject == null) {
        break missingId;
      }

      id = R.id.question_result_no_sp_choose_book;
      Spinner questionResultNoSpChooseBook = ViewBindings.findChildViewById(rootView, id);
      if (questionResultNoSpChooseBook == null) {
        break missingId;
      }

      id = R.id.question_result_no_tv_notice;
      TextView questionResultNoTvNotice = ViewBindings.findChildViewById(rootView, id);
      if (questionResultNoTvNotice == null) {
        break missingId;
      }

      id = R.id.question_result_sp_reward;
      Spinner questionResultSpReward = ViewBindings.findChildViewById(rootView, id);
      if (questionResultSpReward == null) {
        break missingId;
      }

      id = R.id.question_result_toolbar_commit;
      TextView questionResultToolbarCommit = ViewBindings.findChildViewById(rootView, id);
      if (questionResultToolbarCommit == null) {
        break missingId;
      }

      id = R.id.question_result_yes_iv_answer;
      ImageView questionResultYesIvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (questionResultYesIvAnswer == null) {
        break missingId;
      }

      id = R.id.question_result_yes_iv_answerDetail;
      ImageView questionResultYesIvAnswerDetail = ViewBindings.findChildViewById(rootView, id);
      if (questionResultYesIvAnswerDetail == null) {
        break missingId;
      }

      // Like every other lookup, a view with the right id but a different class is not reported as
      // missing; it fails on the cast instead.
      id = R.id.question_result_yes_knowledge_point_container;
      WarpLinearLayout questionResultYesKnowledgePointContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionResultYesKnowledgePointContainer == null) {
        break missingId;
      }

      id = R.id.question_result_yes_ll_answer;
      LinearLayout questionResultYesLlAnswer = ViewBindings.findChildViewById(rootView, id);
      if (questionResultYesLlAnswer == null) {
        break missingId;
      }

      id = R.id.question_result_yes_ll_answerDetail;
      LinearLayout questionResultYesLlAnswerDetail = ViewBindings.findChildViewById(rootView, id);
      if (questionResultYesLlAnswerDetail == null) {
        break missingId;
      }

      id = R.id.question_result_yes_ll_knowledge_point;
      LinearLayout questionResultYesLlKnowledgePoint = ViewBindings.findChildViewById(rootView, id);
      if (questionResultYesLlKnowledgePoint == null) {
        break missingId;
      }

      id = R.id.question_result_yes_question;
      ImageView questionResultYesQuestion = ViewBindings.findChildViewById(rootView, id);
      if (questionResultYesQuestion == null) {
        break missingId;
      }

      id = R.id.question_result_yes_rl_adContainer;
      RelativeLayout questionResultYesRlAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionResultYesRlAdContainer == null) {
        break missingId;
      }

      id = R.id.question_result_yes_tv_right;
      TextView questionResultYesTvRight = ViewBindings.findChildViewById(rootView, id);
      if (questionResultYesTvRight == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 27 views were found, so the missing-id
      // code after the block runs only through a break.
      id = R.id.question_result_yes_tv_wrong;
      TextView questionResultYesTvWrong = ViewBindings.findChildViewById(rootView, id);
      if (questionResultYesTvWrong == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order. Many share a type (ten
      // LinearLayouts, six ImageViews, five TextViews), so a swap would still compile but wire a
      // field to the wrong view.
      return new ActivityQuestionSearchResultBinding((LinearLayout) rootView,
          quesionSearchResultToolbar, questionResultCbReward, questionResultEtQuestionDesc,
          questionResultIvQuestionImage, questionResultLlDisplaySubject, questionResultLlNo,
          questionResultLlNoRightAnswer, questionResultLlQuestionDesc, questionResultLlReward,
          questionResultLlYes, questionResultNoIvMakePhoto, questionResultNoMatching,
          questionResultNoRvDisplaySubject, questionResultNoSpChooseBook, questionResultNoTvNotice,
          questionResultSpReward, questionResultToolbarCommit, questionResultYesIvAnswer,
          questionResultYesIvAnswerDetail, questionResultYesKnowledgePointContainer,
          questionResultYesLlAnswer, questionResultYesLlAnswerDetail,
          questionResultYesLlKnowledgePoint, questionResultYesQuestion,
          questionResultYesRlAdContainer, questionResultYesTvRight, questionResultYesTvWrong);
    }
    // Example: if only question_result_sp_reward is absent, the fifteen earlier lookups succeed,
    // id is set to it, the null check breaks, and getResourceName turns the int into its full name
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, not the raw int, so the missing view can be found in
    // the layout; bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
