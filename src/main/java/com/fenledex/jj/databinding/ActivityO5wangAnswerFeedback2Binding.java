/*
 * Gives typed access to the views of the activity_o5wang_answer_feedback2 layout, whose root is a
 * FrameLayout. Both inflate overloads build the view tree from that layout and pass its root to
 * bind. bind looks up each required child by resource id in a fixed order and calls the private
 * constructor only when every lookup succeeds, so an instance exists only for a complete tree. A
 * missing child ends binding with a NullPointerException naming the first absent id. A child of
 * the wrong class fails with a ClassCastException at its typed local. After binding, callers read
 * the public final fields and getRoot, and nothing is looked up again.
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

public final class ActivityO5wangAnswerFeedback2Binding implements ViewBinding {
  /**
   * The layout's top view, typed as FrameLayout because bind casts the root it receives to that
   * type; getRoot returns this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A field's type must match the class of the view carrying its id, or bind fails with a
   * ClassCastException before the constructor runs; the field, the constructor parameter and the
   * local in bind share one type and must change together.
   */
  @NonNull
  public final EditText answerFeedback25sEtTalks;

  @NonNull
  public final RecyclerView answerFeedback25sRvGifts;

  @NonNull
  public final TextView answerFeedback25sTvGifts;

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

  @NonNull
  public final WebView answerFeedback2GuideWv;

  @NonNull
  public final NestedScrollView answerFeedback2Nsv5sContent;

  @NonNull
  public final NestedScrollView answerFeedback2NsvB5sContent;

  /**
   * The lookup only checks this view by casting it, so whatever view carries this id must be a
   * RatingStar or binding fails.
   */
  @NonNull
  public final RatingStar answerFeedback2RsScore;

  @NonNull
  public final ImageView answerFeedback2ToolbarIvBack;

  @NonNull
  public final TextView answerFeedback2TvCommit;

  @NonNull
  public final View answerFeedback2VLayer;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already been
   * checked non-null; parameter order must match the argument order in bind's return statement,
   * because several neighbouring parameters share a type and a swap would still compile while
   * wiring the wrong views.
   */
  private ActivityO5wangAnswerFeedback2Binding(@NonNull FrameLayout rootView,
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
      @NonNull TextView answerFeedback2GuideTvOk, @NonNull FrameLayout answerFeedback2GuideVContent,
      @NonNull WebView answerFeedback2GuideWv, @NonNull NestedScrollView answerFeedback2Nsv5sContent,
      @NonNull NestedScrollView answerFeedback2NsvB5sContent,
      @NonNull RatingStar answerFeedback2RsScore, @NonNull ImageView answerFeedback2ToolbarIvBack,
      @NonNull TextView answerFeedback2TvCommit, @NonNull View answerFeedback2VLayer) {
    // References are stored as given with no checks here; the non-null guarantee comes entirely
    // from bind.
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

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers can use FrameLayout methods on
   * the root without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for a root with no parent: passing null and false creates a detached tree
   * that is not added anywhere.
   */
  @NonNull
  public static ActivityO5wangAnswerFeedback2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches by hand afterwards, so root is the
   * layout's own top view, which bind needs, rather than the parent; a non-null parent still lets
   * the inflater build layout params of the parent's type for that view. When attachToParent is
   * true the parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static ActivityO5wangAnswerFeedback2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_o5wang_answer_feedback2, parent, false);
    if (attachToParent) {
      // Adding after inflation keeps root pointing at the inflated view; the lookups in bind start
      // from root, so attaching first does not change what they find.
      parent.addView(root);
    }
    // If bind throws, a root that was already added to parent stays attached there.
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as its root is a FrameLayout and every
   * required id can be found from it.
   */
  @NonNull
  public static ActivityO5wangAnswerFeedback2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block acts as a forward jump: each step stores its id before the lookup, so a
    // break leaves exactly the failing id, and the return inside the block is reached only when
    // every lookup produced a view.
    missingId: {
      id = R.id.answer_feedback2_5s_et_talks;
      // The generic lookup takes its type from this local, so a view with this id but another
      // class throws ClassCastException here instead of yielding null.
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

      id = R.id.answer_feedback2_guide_v_content;
      FrameLayout answerFeedback2GuideVContent = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2GuideVContent == null) {
        break missingId;
      }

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

      // Only the first failure is reported: if both answer_feedback2_5s_tv_gifts and this id were
      // absent, the message would name answer_feedback2_5s_tv_gifts, because its check runs
      // earlier and breaks out first.
      id = R.id.answer_feedback2_tv_commit;
      TextView answerFeedback2TvCommit = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2TvCommit == null) {
        break missingId;
      }

      // The field is a plain View, so a view of any class carrying this id passes; only its
      // absence stops binding.
      id = R.id.answer_feedback2_v_layer;
      View answerFeedback2VLayer = ViewBindings.findChildViewById(rootView, id);
      if (answerFeedback2VLayer == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after all child lookups succeed, so a root of another
      // type still fails, with a ClassCastException, even when every child exists.
      return new ActivityO5wangAnswerFeedback2Binding((FrameLayout) rootView,
          answerFeedback25sEtTalks, answerFeedback25sRvGifts, answerFeedback25sTvGifts,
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
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message and throws Resources.NotFoundException if rootView's
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding means no caller ever sees a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
