/*
 * Binds the second answer-feedback layout: a FrameLayout root carrying twenty-five required child
 * views. These are edit fields, RecyclerViews, nickname choice rows, photo capture sections, two
 * NestedScrollView content areas, a guide area with a ProgressWebView, a RatingStar, a back
 * button, a commit text and a layer view. Both inflate overloads build the view tree and pass its
 * root to bind, which checks each id in turn and builds the instance only when all twenty-five are
 * present. The binding sets no listeners, text or visibility; it only stores references for other
 * code to read.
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
 * All state is fixed at construction, and the same view objects are returned for the life of the
 * binding, so keeping it avoids repeating the twenty-five lookups in bind.
 */
public final class ActivityAnswerFeedback2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The first three fields carry the 5s prefix and the next thirteen the B5s prefix, matching the
   * id prefixes they are looked up by in bind.
   */
  @NonNull
  public final EditText answerFeedback25sEtTalks;

  @NonNull
  public final RecyclerView answerFeedback25sRvGifts;

  @NonNull
  public final TextView answerFeedback25sTvGifts;

  /**
   * Four RecyclerView fields are bound in total. The binding attaches no adapter or layout
   * manager, so each shows nothing until other code sets one.
   */
  @NonNull
  public final RecyclerView answerFeedback2B5sCaptureAnswerRvPhotos;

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
  public final TextView answerFeedback2B5sTvCaptureHomeworkDesc;

  @NonNull
  public final TextView answerFeedback2GuideTvOk;

  @NonNull
  public final FrameLayout answerFeedback2GuideVContent;

  /**
   * ProgressWebView and RatingStar are custom classes. findChildViewById has a generic return
   * type, so if the layout declares a different class for these ids, the failure is a
   * ClassCastException at the assignment in bind, not the NullPointerException at the end.
   */
  @NonNull
  public final ProgressWebView answerFeedback2GuideWv;

  /**
   * Both scroll containers are always bound together. The binding chooses neither, so showing one
   * over the other is left to the caller.
   */
  @NonNull
  public final NestedScrollView answerFeedback2Nsv5sContent;

  @NonNull
  public final NestedScrollView answerFeedback2NsvB5sContent;

  @NonNull
  public final RatingStar answerFeedback2RsScore;

  @NonNull
  public final ImageView answerFeedback2ToolbarIvBack;

  @NonNull
  public final TextView answerFeedback2TvCommit;

  /**
   * A plain View with no narrower type, so any view class declared under this id satisfies the
   * lookup.
   */
  @NonNull
  public final View answerFeedback2VLayer;

  /**
   * The argument order must match the order of bind's final constructor call. Several parameters
   * share a type, so swapping, for example, the two NestedScrollView arguments would still
   * compile.
   */
  private ActivityAnswerFeedback2Binding(@NonNull FrameLayout rootView,
      @NonNull EditText answerFeedback25sEtTalks, @NonNull RecyclerView answerFeedback25sRvGifts,
      @NonNull TextView answerFeedback25sTvGifts,
      @NonNull RecyclerView answerFeedback2B5sCaptureAnswerRvPhotos,
      @NonNull RecyclerView answerFeedback2B5sCaptureHomeworkRvPhotos,
      @NonNull EditText answerFeedback2B5sEtFeedbackAdditionalQuestion,
      @NonNull EditText answerFeedback2B5sEtNickCustom,
      @NonNull ImageView answerFeedback2B5sIvNickAnonymous,
      @NonNull ImageView answerFeedback2B5sIvNickCustom,
      @NonNull LinearLayout answerFeedback2B5sLlCaptureAnswer,
      @NonNull LinearLayout answerFeedback2B5sLlCaptureHomework,
      @NonNull LinearLayout answerFeedback2B5sLlNickAnonymous,
      @NonNull LinearLayout answerFeedback2B5sLlNickCustom,
      @NonNull RecyclerView answerFeedback2B5sRvFeedbackItems,
      @NonNull TextView answerFeedback2B5sTvCaptureAnswerDesc,
      @NonNull TextView answerFeedback2B5sTvCaptureHomeworkDesc,
      @NonNull TextView answerFeedback2GuideTvOk,
      @NonNull FrameLayout answerFeedback2GuideVContent, @NonNull ProgressWebView answerFeedback2GuideWv,
      @NonNull NestedScrollView answerFeedback2Nsv5sContent,
      @NonNull NestedScrollView answerFeedback2NsvB5sContent,
      @NonNull RatingStar answerFeedback2RsScore, @NonNull ImageView answerFeedback2ToolbarIvBack,
      @NonNull TextView answerFeedback2TvCommit, @NonNull View answerFeedback2VLayer) {
    // Only assignments happen here and no view is changed. Binding again on the same root yields a
    // second instance pointing at the same views.
    this.rootView = rootView;
    this.answerFeedback25sEtTalks = answerFeedback25sEtTalks;
    this.answerFeedback25sRvGifts = answerFeedback25sRvGifts;
    this.answerFeedback25sTvGifts = answerFeedback25sTvGifts;
    this.answerFeedback2B5sCaptureAnswerRvPhotos = answerFeedback2B5sCaptureAnswerRvPhotos;
    this.answerFeedback2B5sCaptureHomeworkRvPhotos = answerFeedback2B5sCaptureHomeworkRvPhotos;
    this.answerFeedback2B5sEtFeedbackAdditionalQuestion = answerFeedback2B5sEtFeedbackAdditionalQuestion;
    this.answerFeedback2B5sEtNickCustom = answerFeedback2B5sEtNickCustom;
    this.answerFeedback2B5sIvNickAnonymous = answerFeedback2B5sIvNickAnonymous;
    this.answerFeedback2B5sIvNickCustom = answerFeedback2B5sIvNickCustom;
    this.answerFeedback2B5sLlCaptureAnswer = answerFeedback2B5sLlCaptureAnswer;
    this.answerFeedback2B5sLlCaptureHomework = answerFeedback2B5sLlCaptureHomework;
    this.answerFeedback2B5sLlNickAnonymous = answerFeedback2B5sLlNickAnonymous;
    this.answerFeedback2B5sLlNickCustom = answerFeedback2B5sLlNickCustom;
    this.answerFeedback2B5sRvFeedbackItems = answerFeedback2B5sRvFeedbackItems;
    this.answerFeedback2B5sTvCaptureAnswerDesc = answerFeedback2B5sTvCaptureAnswerDesc;
    this.answerFeedback2B5sTvCaptureHomeworkDesc = answerFeedback2B5sTvCaptureHomeworkDesc;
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

  @NonNull
  @Override
  public FrameLayout getRoot() {
    // Returns the same object that was passed to bind, typed as FrameLayout rather than View.
    return rootView;
  }

  @NonNull
  public static ActivityAnswerFeedback2Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerFeedback2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the result is always the layout root, which bind needs.
    // Passing the parent here only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_answer_feedback2, parent, false);
    // A null parent with attachToParent true reaches addView on null, so callers must pass a
    // parent when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerFeedback2Binding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    // Lookups follow field order and stop at the first absent id. For example, if the first
    // twenty-four succeed and answer_feedback2_v_layer is absent, id ends as
    // R.id.answer_feedback2_v_layer and the message names that entry.
    missingId: {
      id = R.id.answer_feedback2_5s_et_talks;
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

      id = R.id.answer_feedback2_b5s_capture_answer_rv_photos;
      RecyclerView answerFeedback2B5sCaptureAnswerRvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2B5sCaptureAnswerRvPhotos == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_b5s_capture_homework_rv_photos;
      RecyclerView answerFeedback2B5sCaptureHomeworkRvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2B5sCaptureHomeworkRvPhotos == null) {
        break missingId;
      }

      // Three EditText ids are bound in this layout. Lookup order does not change which view is
      // found, only which id is reported when several are absent.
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

      id = R.id.answer_feedback2_b5s_tv_capture_homework_desc;
      TextView answerFeedback2B5sTvCaptureHomeworkDesc = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2B5sTvCaptureHomeworkDesc == null) {
        break missingId;
      }

      id = R.id.answer_feedback2_guide_tv_ok;
      TextView answerFeedback2GuideTvOk = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2GuideTvOk == null) {
        break missingId;
      }

      // The guide content FrameLayout is bound separately from the root FrameLayout. The root is
      // never looked up by id; it arrives as rootView.
      id = R.id.answer_feedback2_guide_v_content;
      FrameLayout answerFeedback2GuideVContent = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2GuideVContent == null) {
        break missingId;
      }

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

      // answer_feedback2_v_layer is checked last, so it is reported only when every other id was
      // found.
      id = R.id.answer_feedback2_v_layer;
      View answerFeedback2VLayer = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2VLayer == null) {
        break missingId;
      }

      // Casts rootView to FrameLayout, throwing ClassCastException if the layout root is another
      // type, after all lookups have passed.
      return new ActivityAnswerFeedback2Binding((FrameLayout) rootView, answerFeedback25sEtTalks,
          answerFeedback25sRvGifts, answerFeedback25sTvGifts,
          answerFeedback2B5sCaptureAnswerRvPhotos, answerFeedback2B5sCaptureHomeworkRvPhotos,
          answerFeedback2B5sEtFeedbackAdditionalQuestion, answerFeedback2B5sEtNickCustom,
          answerFeedback2B5sIvNickAnonymous, answerFeedback2B5sIvNickCustom,
          answerFeedback2B5sLlCaptureAnswer, answerFeedback2B5sLlCaptureHomework,
          answerFeedback2B5sLlNickAnonymous, answerFeedback2B5sLlNickCustom,
          answerFeedback2B5sRvFeedbackItems, answerFeedback2B5sTvCaptureAnswerDesc,
          answerFeedback2B5sTvCaptureHomeworkDesc, answerFeedback2GuideTvOk,
          answerFeedback2GuideVContent, answerFeedback2GuideWv, answerFeedback2Nsv5sContent,
          answerFeedback2NsvB5sContent, answerFeedback2RsScore, answerFeedback2ToolbarIvBack,
          answerFeedback2TvCommit, answerFeedback2VLayer);
    }
    // The name comes from getResourceName in package:type/entry form. That call throws
    // Resources.NotFoundException rather than returning null for an id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required id fails here at bind, with its resolved name in the message,
    // rather than later at first field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
