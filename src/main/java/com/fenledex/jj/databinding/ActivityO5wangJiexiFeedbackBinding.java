/*
 * Holds typed references to every required view of the activity_o5wang_jiexi_feedback layout, so
 * callers can reach each one without their own lookups. Callers either pass a LayoutInflater to
 * inflate, which builds the layout and hands its root to bind, or pass an existing root straight
 * to bind. bind looks up every required id in a fixed order, stops at the first absent one and
 * throws, and calls the private constructor only when all are found, so any instance has every
 * field set. The root must be a FrameLayout, and getRoot returns that same object.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jj.o5wang.bookinfo.widget.RatingStar;
import com.fenledex.jj.R;

/**
 * Every field is final and assigned once in the private constructor, and bind is the only shown
 * caller of that constructor, so a binding never changes which views it points to.
 */
public final class ActivityO5wangJiexiFeedbackBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to FrameLayout and exposed only through getRoot. bind
   * therefore succeeds only on a layout whose top view is a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Field order here matches the constructor parameters and the lookup order in bind. Adding a
   * view means adding a field, a parameter, an assignment and a lookup step in matching positions,
   * because arguments are passed by position.
   */
  @NonNull
  public final EditText answerFeedback25sEtTalks;

  @NonNull
  public final RecyclerView answerFeedback25sRvGifts;

  @NonNull
  public final TextView answerFeedback25sTvGifts;

  @NonNull
  public final FrameLayout answerFeedback2B5sCaptureAnswerFlChooseQuestion;

  @NonNull
  public final ImageView answerFeedback2B5sCaptureAnswerIvChooseQuestionAdd;

  @NonNull
  public final ImageView answerFeedback2B5sCaptureAnswerIvChooseQuestionDelete;

  @NonNull
  public final ImageView answerFeedback2B5sCaptureAnswerIvChooseQuestionImage;

  @NonNull
  public final RecyclerView answerFeedback2B5sCaptureAnswerRvPhotos;

  /**
   * RvPhotos and RvPhotos2 are both RecyclerView. Swapping them in the constructor call would
   * still compile and would silently bind each field to the other list; the same holds for every
   * pair of fields sharing a type.
   */
  @NonNull
  public final RecyclerView answerFeedback2B5sCaptureAnswerRvPhotos2;

  @NonNull
  public final FrameLayout answerFeedback2B5sCaptureAnswerVChooseQuestionImage;

  @NonNull
  public final RecyclerView answerFeedback2B5sCaptureHomeworkRvPhotos;

  @NonNull
  public final EditText answerFeedback2B5sEtFeedbackAdditionalQuestion;

  @NonNull
  public final EditText answerFeedback2B5sEtNickCustom;

  @NonNull
  public final ImageView answerFeedback2B5sIvNickAnonymous;

  @NonNull
  public final ImageView answerFeedback2B5sIvNickCustom;

  @NonNull
  public final LinearLayout answerFeedback2B5sLlCaptureAnswer;

  /**
   * LlCaptureAnswer and LlCaptureAnswer2 share the LinearLayout type, so only their ids in bind
   * keep them apart.
   */
  @NonNull
  public final LinearLayout answerFeedback2B5sLlCaptureAnswer2;

  @NonNull
  public final LinearLayout answerFeedback2B5sLlCaptureHomework;

  @NonNull
  public final LinearLayout answerFeedback2B5sLlNickAnonymous;

  @NonNull
  public final LinearLayout answerFeedback2B5sLlNickCustom;

  @NonNull
  public final RecyclerView answerFeedback2B5sRvFeedbackItems;

  @NonNull
  public final TextView answerFeedback2B5sTvCaptureAnswerDesc;

  @NonNull
  public final TextView answerFeedback2B5sTvCaptureAnswerDesc2;

  @NonNull
  public final TextView answerFeedback2B5sTvCaptureHomeworkDesc;

  @NonNull
  public final FrameLayout answerFeedback2B5sVCaptureAnswer;

  @NonNull
  public final TextView answerFeedback2GuideTvOk;

  @NonNull
  public final FrameLayout answerFeedback2GuideVContent;

  @NonNull
  public final WebView answerFeedback2GuideWv;

  @NonNull
  public final NestedScrollView answerFeedback2Nsv5sContent;

  /**
   * Both NestedScrollView fields have the same type, so the constructor cannot catch a mix-up
   * between them; only the matching lookup ids in bind keep them distinct.
   */
  @NonNull
  public final NestedScrollView answerFeedback2NsvB5sContent;

  /**
   * bind only checks that a view with this id exists; the assignment to a RatingStar variable is
   * what enforces the type.
   */
  @NonNull
  public final RatingStar answerFeedback2RsScore;

  @NonNull
  public final ImageView answerFeedback2ToolbarIvBack;

  @NonNull
  public final TextView answerFeedback2TvCommit;

  /**
   * This field is typed as plain View, so any view class carrying this id satisfies bind without a
   * cast failure.
   */
  @NonNull
  public final View answerFeedback2VLayer;

  private ActivityO5wangJiexiFeedbackBinding(@NonNull FrameLayout rootView,
      @NonNull EditText answerFeedback25sEtTalks, @NonNull RecyclerView answerFeedback25sRvGifts,
      @NonNull TextView answerFeedback25sTvGifts,
      @NonNull FrameLayout answerFeedback2B5sCaptureAnswerFlChooseQuestion,
      @NonNull ImageView answerFeedback2B5sCaptureAnswerIvChooseQuestionAdd,
      @NonNull ImageView answerFeedback2B5sCaptureAnswerIvChooseQuestionDelete,
      @NonNull ImageView answerFeedback2B5sCaptureAnswerIvChooseQuestionImage,
      @NonNull RecyclerView answerFeedback2B5sCaptureAnswerRvPhotos,
      @NonNull RecyclerView answerFeedback2B5sCaptureAnswerRvPhotos2,
      @NonNull FrameLayout answerFeedback2B5sCaptureAnswerVChooseQuestionImage,
      @NonNull RecyclerView answerFeedback2B5sCaptureHomeworkRvPhotos,
      @NonNull EditText answerFeedback2B5sEtFeedbackAdditionalQuestion,
      @NonNull EditText answerFeedback2B5sEtNickCustom,
      @NonNull ImageView answerFeedback2B5sIvNickAnonymous,
      @NonNull ImageView answerFeedback2B5sIvNickCustom,
      @NonNull LinearLayout answerFeedback2B5sLlCaptureAnswer,
      @NonNull LinearLayout answerFeedback2B5sLlCaptureAnswer2,
      @NonNull LinearLayout answerFeedback2B5sLlCaptureHomework,
      @NonNull LinearLayout answerFeedback2B5sLlNickAnonymous,
      @NonNull LinearLayout answerFeedback2B5sLlNickCustom,
      @NonNull RecyclerView answerFeedback2B5sRvFeedbackItems,
      @NonNull TextView answerFeedback2B5sTvCaptureAnswerDesc,
      @NonNull TextView answerFeedback2B5sTvCaptureAnswerDesc2,
      @NonNull TextView answerFeedback2B5sTvCaptureHomeworkDesc,
      @NonNull FrameLayout answerFeedback2B5sVCaptureAnswer,
      @NonNull TextView answerFeedback2GuideTvOk, @NonNull FrameLayout answerFeedback2GuideVContent,
      @NonNull WebView answerFeedback2GuideWv, @NonNull NestedScrollView answerFeedback2Nsv5sContent,
      @NonNull NestedScrollView answerFeedback2NsvB5sContent,
      @NonNull RatingStar answerFeedback2RsScore,
      @NonNull ImageView answerFeedback2ToolbarIvBack, @NonNull TextView answerFeedback2TvCommit,
      @NonNull View answerFeedback2VLayer) {
    // These assignments only store references; no view is configured or changed here.
    this.rootView = rootView;
    this.answerFeedback25sEtTalks = answerFeedback25sEtTalks;
    this.answerFeedback25sRvGifts = answerFeedback25sRvGifts;
    this.answerFeedback25sTvGifts = answerFeedback25sTvGifts;
    this.answerFeedback2B5sCaptureAnswerFlChooseQuestion = answerFeedback2B5sCaptureAnswerFlChooseQuestion;
    this.answerFeedback2B5sCaptureAnswerIvChooseQuestionAdd = answerFeedback2B5sCaptureAnswerIvChooseQuestionAdd;
    this.answerFeedback2B5sCaptureAnswerIvChooseQuestionDelete = answerFeedback2B5sCaptureAnswerIvChooseQuestionDelete;
    this.answerFeedback2B5sCaptureAnswerIvChooseQuestionImage = answerFeedback2B5sCaptureAnswerIvChooseQuestionImage;
    this.answerFeedback2B5sCaptureAnswerRvPhotos = answerFeedback2B5sCaptureAnswerRvPhotos;
    this.answerFeedback2B5sCaptureAnswerRvPhotos2 = answerFeedback2B5sCaptureAnswerRvPhotos2;
    this.answerFeedback2B5sCaptureAnswerVChooseQuestionImage = answerFeedback2B5sCaptureAnswerVChooseQuestionImage;
    this.answerFeedback2B5sCaptureHomeworkRvPhotos = answerFeedback2B5sCaptureHomeworkRvPhotos;
    this.answerFeedback2B5sEtFeedbackAdditionalQuestion = answerFeedback2B5sEtFeedbackAdditionalQuestion;
    this.answerFeedback2B5sEtNickCustom = answerFeedback2B5sEtNickCustom;
    this.answerFeedback2B5sIvNickAnonymous = answerFeedback2B5sIvNickAnonymous;
    this.answerFeedback2B5sIvNickCustom = answerFeedback2B5sIvNickCustom;
    this.answerFeedback2B5sLlCaptureAnswer = answerFeedback2B5sLlCaptureAnswer;
    this.answerFeedback2B5sLlCaptureAnswer2 = answerFeedback2B5sLlCaptureAnswer2;
    this.answerFeedback2B5sLlCaptureHomework = answerFeedback2B5sLlCaptureHomework;
    this.answerFeedback2B5sLlNickAnonymous = answerFeedback2B5sLlNickAnonymous;
    this.answerFeedback2B5sLlNickCustom = answerFeedback2B5sLlNickCustom;
    this.answerFeedback2B5sRvFeedbackItems = answerFeedback2B5sRvFeedbackItems;
    this.answerFeedback2B5sTvCaptureAnswerDesc = answerFeedback2B5sTvCaptureAnswerDesc;
    this.answerFeedback2B5sTvCaptureAnswerDesc2 = answerFeedback2B5sTvCaptureAnswerDesc2;
    this.answerFeedback2B5sTvCaptureHomeworkDesc = answerFeedback2B5sTvCaptureHomeworkDesc;
    this.answerFeedback2B5sVCaptureAnswer = answerFeedback2B5sVCaptureAnswer;
    this.answerFeedback2GuideTvOk = answerFeedback2GuideTvOk;
    this.answerFeedback2GuideVContent = answerFeedback2GuideVContent;
    this.answerFeedback2GuideWv = answerFeedback2GuideWv;
    this.answerFeedback2Nsv5sContent = answerFeedback2Nsv5sContent;
    this.answerFeedback2NsvB5sContent = answerFeedback2NsvB5sContent;
    this.answerFeedback2RsScore = answerFeedback2RsScore;
    this.answerFeedback2ToolbarIvBack = answerFeedback2ToolbarIvBack;
    this.answerFeedback2TvCommit = answerFeedback2TvCommit;
    this.answerFeedback2VLayer = answerFeedback2VLayer;
  }

  /**
   * This covariant override of ViewBinding.getRoot returns the FrameLayout that bind received, so
   * callers get the narrower type without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with no parent, so nothing is attached and layout attributes on the
   * root that need a parent are not applied. The caller must add or set the returned root itself.
   */
  @NonNull
  public static ActivityO5wangJiexiFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called
   * directly. When it is false, parent may be null and only lets the inflater build LayoutParams
   * for the root.
   */
  @NonNull
  public static ActivityO5wangJiexiFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false and the root is added by hand afterwards, so
    // the value given to bind is the inflated root itself. LayoutInflater.inflate with attach true
    // would return the parent instead.
    View root = inflater.inflate(R.layout.activity_o5wang_jiexi_feedback, parent, false);
    if (attachToParent) {
      // addView runs before bind, so if bind then throws for a missing view, the inflated root
      // stays attached to parent.
      parent.addView(root);
    }
    // A layout that lacks any required view surfaces here as the NullPointerException from bind,
    // after inflation has already happened.
    return bind(root);
  }

  /**
   * bind works on any view whose descendants carry the required ids, including a root inflated
   * elsewhere. A layout that does not match fails with an exception instead of returning null.
   */
  @NonNull
  public static ActivityO5wangJiexiFeedbackBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing ends the lookup and is reported.
    int id;
    // The labeled block lets each failed check jump straight to the error path with break, leaving
    // id set to the view that was not found. Control cannot fall off the end of the block, because
    // its last statement returns.
    missingId: {
      // id is assigned before each lookup so that after a break it names the view being searched
      // for. For example, if the layout has the talks EditText but no
      // answer_feedback2_5s_rv_gifts, the first check passes and the second finds null. id still
      // holds R.id.answer_feedback2_5s_rv_gifts, and the exception names that id.
      id = R.id.answer_feedback2_5s_et_talks;
      // findChildViewById is generic, so the cast happens at this assignment. A view with the
      // right id but an unrelated class throws ClassCastException here instead of being reported
      // as missing.
      EditText answerFeedback25sEtTalks = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback25sEtTalks == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_5s_rv_gifts;
      RecyclerView answerFeedback25sRvGifts = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback25sRvGifts == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_5s_tv_gifts;
      TextView answerFeedback25sTvGifts = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback25sTvGifts == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_b5s_capture_answer_fl_choose_question;
      FrameLayout answerFeedback2B5sCaptureAnswerFlChooseQuestion = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2B5sCaptureAnswerFlChooseQuestion == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_b5s_capture_answer_iv_choose_question_add;
      ImageView answerFeedback2B5sCaptureAnswerIvChooseQuestionAdd = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2B5sCaptureAnswerIvChooseQuestionAdd == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_b5s_capture_answer_iv_choose_question_delete;
      ImageView answerFeedback2B5sCaptureAnswerIvChooseQuestionDelete = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2B5sCaptureAnswerIvChooseQuestionDelete == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_b5s_capture_answer_iv_choose_question_image;
      ImageView answerFeedback2B5sCaptureAnswerIvChooseQuestionImage = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2B5sCaptureAnswerIvChooseQuestionImage == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_b5s_capture_answer_rv_photos;
      RecyclerView answerFeedback2B5sCaptureAnswerRvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2B5sCaptureAnswerRvPhotos == null) {
        break missingId;
      }

      // The order of these checks decides which id is reported when several are absent. Only the
      // first absent id in this sequence is named, so one failure can hide further missing views.
      id = R.id.answer_feedback2_b5s_capture_answer_rv_photos2;
      RecyclerView answerFeedback2B5sCaptureAnswerRvPhotos2 = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2B5sCaptureAnswerRvPhotos2 == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_b5s_capture_answer_v_choose_question_image;
      FrameLayout answerFeedback2B5sCaptureAnswerVChooseQuestionImage = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2B5sCaptureAnswerVChooseQuestionImage == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_b5s_capture_homework_rv_photos;
      RecyclerView answerFeedback2B5sCaptureHomeworkRvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2B5sCaptureHomeworkRvPhotos == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_b5s_et_feedback_additional_question;
      EditText answerFeedback2B5sEtFeedbackAdditionalQuestion = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2B5sEtFeedbackAdditionalQuestion == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_b5s_et_nick_custom;
      EditText answerFeedback2B5sEtNickCustom = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2B5sEtNickCustom == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_b5s_iv_nick_anonymous;
      ImageView answerFeedback2B5sIvNickAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2B5sIvNickAnonymous == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_b5s_iv_nick_custom;
      ImageView answerFeedback2B5sIvNickCustom = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2B5sIvNickCustom == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_b5s_ll_capture_answer;
      LinearLayout answerFeedback2B5sLlCaptureAnswer = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2B5sLlCaptureAnswer == null) {
        break missingId;
      }

      // Each lookup is independent of the others, so inserting or removing a step only changes
      // which id is reported first, as long as the constructor call below is kept in step.
      id = R.id.answer_feedback2_b5s_ll_capture_answer2;
      LinearLayout answerFeedback2B5sLlCaptureAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2B5sLlCaptureAnswer2 == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_b5s_ll_capture_homework;
      LinearLayout answerFeedback2B5sLlCaptureHomework = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2B5sLlCaptureHomework == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_b5s_ll_nick_anonymous;
      LinearLayout answerFeedback2B5sLlNickAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2B5sLlNickAnonymous == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_b5s_ll_nick_custom;
      LinearLayout answerFeedback2B5sLlNickCustom = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2B5sLlNickCustom == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_b5s_rv_feedback_items;
      RecyclerView answerFeedback2B5sRvFeedbackItems = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2B5sRvFeedbackItems == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_b5s_tv_capture_answer_desc;
      TextView answerFeedback2B5sTvCaptureAnswerDesc = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2B5sTvCaptureAnswerDesc == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_b5s_tv_capture_answer_desc2;
      TextView answerFeedback2B5sTvCaptureAnswerDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2B5sTvCaptureAnswerDesc2 == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_b5s_tv_capture_homework_desc;
      TextView answerFeedback2B5sTvCaptureHomeworkDesc = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2B5sTvCaptureHomeworkDesc == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_b5s_v_capture_answer;
      FrameLayout answerFeedback2B5sVCaptureAnswer = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2B5sVCaptureAnswer == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_guide_tv_ok;
      TextView answerFeedback2GuideTvOk = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2GuideTvOk == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_guide_v_content;
      FrameLayout answerFeedback2GuideVContent = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2GuideVContent == null) {
        break missingId;
      }

      // This only locates the existing WebView; no settings or content are applied here.
      id = R.id.answer_feedback2_guide_wv;
      WebView answerFeedback2GuideWv = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2GuideWv == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_nsv_5s_content;
      NestedScrollView answerFeedback2Nsv5sContent = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2Nsv5sContent == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_nsv_b5s_content;
      NestedScrollView answerFeedback2NsvB5sContent = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2NsvB5sContent == null) {
        break missingId;
      }

      // RatingStar is checked the same way as the platform widgets: presence by id, then type by
      // the assignment cast.
      id = R.id.answer_feedback2_rs_score;
      RatingStar answerFeedback2RsScore = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2RsScore == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_toolbar_iv_back;
      ImageView answerFeedback2ToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2ToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_tv_commit;
      TextView answerFeedback2TvCommit = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2TvCommit == null) {
        break missingId;
      }

      // Because this lookup uses plain View, this final check can fail only when the id is absent,
      // never on type.
      id = R.id.answer_feedback2_v_layer;
      View answerFeedback2VLayer = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2VLayer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every lookup has succeeded. A root of another
      // class with all ids present therefore throws ClassCastException here, not the missing-view
      // error. The arguments must follow the constructor's parameter order exactly.
      return new ActivityO5wangJiexiFeedbackBinding((FrameLayout) rootView,
          answerFeedback25sEtTalks, answerFeedback25sRvGifts, answerFeedback25sTvGifts,
          answerFeedback2B5sCaptureAnswerFlChooseQuestion,
          answerFeedback2B5sCaptureAnswerIvChooseQuestionAdd,
          answerFeedback2B5sCaptureAnswerIvChooseQuestionDelete,
          answerFeedback2B5sCaptureAnswerIvChooseQuestionImage,
          answerFeedback2B5sCaptureAnswerRvPhotos, answerFeedback2B5sCaptureAnswerRvPhotos2,
          answerFeedback2B5sCaptureAnswerVChooseQuestionImage,
          answerFeedback2B5sCaptureHomeworkRvPhotos,
          answerFeedback2B5sEtFeedbackAdditionalQuestion, answerFeedback2B5sEtNickCustom,
          answerFeedback2B5sIvNickAnonymous, answerFeedback2B5sIvNickCustom,
          answerFeedback2B5sLlCaptureAnswer, answerFeedback2B5sLlCaptureAnswer2,
          answerFeedback2B5sLlCaptureHomework, answerFeedback2B5sLlNickAnonymous,
          answerFeedback2B5sLlNickCustom, answerFeedback2B5sRvFeedbackItems,
          answerFeedback2B5sTvCaptureAnswerDesc, answerFeedback2B5sTvCaptureAnswerDesc2,
          answerFeedback2B5sTvCaptureHomeworkDesc, answerFeedback2B5sVCaptureAnswer,
          answerFeedback2GuideTvOk, answerFeedback2GuideVContent, answerFeedback2GuideWv,
          answerFeedback2Nsv5sContent, answerFeedback2NsvB5sContent, answerFeedback2RsScore,
          answerFeedback2ToolbarIvBack, answerFeedback2TvCommit, answerFeedback2VLayer);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, and it throws Resources.NotFoundException if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate are not forced to handle
    // it. The message joins the fixed prefix and the resource name, for example the name of
    // answer_feedback2_5s_rv_gifts from the case above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
