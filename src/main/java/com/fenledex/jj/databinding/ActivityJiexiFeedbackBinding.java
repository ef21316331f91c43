/*
 * Binds the views of the activity_jiexi_feedback layout to typed final fields, so callers reach
 * them without repeated id lookups. Callers either inflate the layout through one of the two
 * inflate methods, both of which end in bind, or pass an already inflated root straight to bind.
 * bind looks up the required ids under the root in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. Otherwise it hands all found views to the private
 * constructor. The instance then holds fixed references into one layout tree and exposes the root
 * through getRoot.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.fenledex.jj.R;
import com.fenledex.jj.widget.ProgressWebView;
import com.taltetia.common.answerfeedback.widget.RatingStar;

/**
 * Holds one reference per required view. Instances come only from bind, so no field of a
 * constructed binding is left null.
 */
public final class ActivityJiexiFeedbackBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind supplies it by casting the view it was given to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field below is final and assigned once in the constructor. It keeps pointing at
   * the view bind found even if the tree later changes, so a view removed from the hierarchy is
   * still referenced here.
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
   * The fields ending in 2 are looked up under their own ids, distinct from the unsuffixed ones.
   * bind requires both views to exist in the layout at the same time.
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

  /**
   * Typed as ProgressWebView, so the layout must hold that class or a subclass at this id. Any
   * other view class at this id fails in bind with a ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final ProgressWebView answerFeedback2GuideWv;

  @NonNull
  public final NestedScrollView answerFeedback2Nsv5sContent;

  @NonNull
  public final NestedScrollView answerFeedback2NsvB5sContent;

  /**
   * Same rule as the ProgressWebView field: the view at this id must be a RatingStar or a
   * subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final RatingStar answerFeedback2RsScore;

  @NonNull
  public final ImageView answerFeedback2ToolbarIvBack;

  @NonNull
  public final TextView answerFeedback2TvCommit;

  /**
   * Declared as a plain View, so any view class at this id passes bind. Callers get only View
   * methods without a cast of their own.
   */
  @NonNull
  public final View answerFeedback2VLayer;

  private ActivityJiexiFeedbackBinding(@NonNull FrameLayout rootView,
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
      @NonNull ProgressWebView answerFeedback2GuideWv,
      @NonNull NestedScrollView answerFeedback2Nsv5sContent,
      @NonNull NestedScrollView answerFeedback2NsvB5sContent,
      @NonNull RatingStar answerFeedback2RsScore, @NonNull ImageView answerFeedback2ToolbarIvBack,
      @NonNull TextView answerFeedback2TvCommit, @NonNull View answerFeedback2VLayer) {
    // Plain reference copies. Many parameters share a type, so the argument order in bind's
    // constructor call must match this parameter list exactly; a swap would still compile and bind
    // the wrong views to fields.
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
   * Returns the same FrameLayout that was given to bind. With the inflate methods this is the
   * inflated layout root, and it is attached to a parent only when attachToParent was true.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJiexiFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so LayoutInflater cannot build LayoutParams from the root element's
    // layout_ attributes. The caller must place getRoot() into a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJiexiFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout root itself rather than
    // parent. A non-null parent still supplies the LayoutParams generated from the root's XML
    // attributes.
    View root = inflater.inflate(R.layout.activity_jiexi_feedback, parent, false);
    // Attaching is done by hand after inflation. A true flag with a null parent throws a
    // NullPointerException at addView, before bind runs.
    if (attachToParent) {
      // The parent that built the LayoutParams is the same one the root is added to, so the root
      // keeps those params.
      parent.addView(root);
    }
    // bind runs after the optional addView. If a required view is missing, the root is already
    // attached to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any root view, but the final step casts it to FrameLayout. All lookups run first, so a
   * missing view is reported before a wrong root type.
   */
  @NonNull
  public static ActivityJiexiFeedbackBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its id.
    int id;
    // The labeled block lets each failed check jump past the return to the error path below. The
    // code after the block is reached only by break, because the success path returns from inside
    // it.
    missingId: {
      // id is assigned before each lookup, so a break always leaves it naming the view that was
      // not found. For example, if rv_gifts is absent, the block breaks at the second check with
      // id equal to R.id.answer_feedback2_5s_rv_gifts, and none of the later lookups run.
      id = R.id.answer_feedback2_5s_et_talks;
      // The result type is inferred from the local's declared type. A view with this id but an
      // unrelated class causes a ClassCastException at this assignment instead of a null.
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

      // These checks run in the same order as the fields. That order decides which id the
      // exception names when several views are missing at once.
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

      // Found by id and cast through the inferred type like the others. A plain WebView or other
      // class at this id fails here with a ClassCastException.
      id = R.id.answer_feedback2_guide_wv;
      ProgressWebView answerFeedback2GuideWv = ViewBindings.findChildViewById(rootView, id);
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

      // Last check. Once it passes, every local above holds a non-null view of its declared type.
      id = R.id.answer_feedback2_v_layer;
      View answerFeedback2VLayer = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2VLayer == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups have succeeded. A root of any class other
      // than FrameLayout or a subclass throws ClassCastException at this point.
      return new ActivityJiexiFeedbackBinding((FrameLayout) rootView, answerFeedback25sEtTalks,
          answerFeedback25sRvGifts, answerFeedback25sTvGifts,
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
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the layout id rather than a bare number. The local reuses the label's name, which Java
    // allows because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is thrown as an exception rather than returned as null, so callers of bind
    // and of both inflate methods never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
